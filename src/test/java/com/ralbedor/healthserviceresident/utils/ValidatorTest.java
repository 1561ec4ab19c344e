/*
 * Checks Validator.isMobile: eleven digits, starting with 1 and a second digit from 3 to 9. Empty
 * input and null are refused.
 */
package com.ralbedor.healthserviceresident.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ValidatorTest {

    @Test
    public void mobileIsElevenDigitsStartingWithOneThenThreeToNine() {
        assertTrue(Validator.isMobile("13812345678"));
        assertTrue(Validator.isMobile("19912345678"));
        // The second digit 2 falls outside 3 to 9.
        assertFalse(Validator.isMobile("12812345678"));
        assertFalse(Validator.isMobile("1381234567"));
        assertFalse(Validator.isMobile("138123456789"));
        // A country code prefix makes thirteen digits and is refused.
        assertFalse(Validator.isMobile("8613812345678"));
        assertFalse(Validator.isMobile("1381234567a"));
        assertFalse(Validator.isMobile(""));
        assertFalse(Validator.isMobile(null));
    }
}
