/*
 * Checks that the whole string is an 11-digit mobile number; matches needs a full match, so
 * surrounding spaces make it fail.
 */
package com.ralbedor.healthserviceresident.utils;

/**
 * 格式校验
 */
public class Validator {

    /**
     * 11 位手机号：1 开头，第二位 3-9
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
