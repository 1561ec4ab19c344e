/*
 * Immutable result of a local operation that records only whether it succeeded; the flag is fixed
 * when the object is built.
 */
package com.ralbedor.healthserviceresident.comm;

/**
 * 本地操作的处理结果
 */
public class HandleResult {
    private final boolean success;

    public HandleResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
