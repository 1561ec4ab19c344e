// JSON keys: "ErrorCode" (int, 0 = OK), "ErrorMsg", "RstMsg", "RstData".
package com.ralbedor.healthserviceresident.http;

/**
 * 服务器返回的统一结构
 */
public class ResponseEntity<T> {
    /**
     * These field names must match the JSON keys exactly, because Gson maps by field name here.
     */
    private int ErrorCode;
    private String ErrorMsg;
    private String RstMsg;
    private T RstData;

    /**
     * A response without ErrorCode leaves the int at 0, which counts as success.
     */
    public boolean isOK() {
        return ErrorCode == 0;
    }

    public T getRstData() {
        return RstData;
    }

    public String getErrorMsg() {
        // The message getters never return null and give an empty string instead.
        return ErrorMsg == null ? "" : ErrorMsg;
    }

    public String getRstMsg() {
        return RstMsg == null ? "" : RstMsg;
    }
}
