package com.ralbedor.healthserviceresident.comm;

/**
 * 本地操作的处理结果
 */
public class HandleResult {
    private final boolean success;
    private final String msg;

    public HandleResult(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
