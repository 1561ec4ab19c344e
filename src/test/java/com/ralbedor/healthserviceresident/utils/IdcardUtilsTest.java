/*
 * Checks IdcardUtils.validateCard on eighteen- and fifteen-digit numbers. Each must contain a real
 * birth date, eighteen-digit numbers must also match their check digit, and other lengths, stray
 * letters, empty input and null are refused.
 */
package com.ralbedor.healthserviceresident.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IdcardUtilsTest {

    @Test
    public void eighteenDigitNumbersNeedTheirCheckDigitAndARealBirthday() {
        assertTrue(IdcardUtils.validateCard("500103198506151236"));
        assertTrue(IdcardUtils.validateCard("11010519491231002X"));
        // The check character X is accepted in both upper and lower case.
        assertTrue(IdcardUtils.validateCard("11010519491231002x"));
        assertFalse(IdcardUtils.validateCard("500103198506151237"));
        // These are the same first seventeen digits as the X case, so only the check digit makes
        // this one fail.
        assertFalse(IdcardUtils.validateCard("110105194912310021"));
        // 30 February, and a birthday in the future.
        assertFalse(IdcardUtils.validateCard("500103198502301233"));
        // Digits seven to fourteen give the birth date 2990-01-01, which lies in the future.
        assertFalse(IdcardUtils.validateCard("500103299001010019"));
    }

    @Test
    public void fifteenDigitNumbersNeedARealBirthday() {
        assertTrue(IdcardUtils.validateCard("500103850615123"));
        // A fifteen-digit number holds a two-digit year after the six-digit area code, so 851315
        // reads as month 13.
        assertFalse(IdcardUtils.validateCard("500103851315123"));
    }

    @Test
    public void otherLengthsLettersAndNullAreRejected() {
        assertFalse(IdcardUtils.validateCard(null));
        assertFalse(IdcardUtils.validateCard(""));
        assertFalse(IdcardUtils.validateCard("50010319850615123"));
        assertFalse(IdcardUtils.validateCard("5001031985061512360"));
        // Eighteen characters, but the last one is A, and only a digit or X is accepted there.
        assertFalse(IdcardUtils.validateCard("50010319850615123A"));
    }
}
