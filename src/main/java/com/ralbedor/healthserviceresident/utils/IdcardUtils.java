/*
 * Validates resident ID numbers in two forms. An 18-character number must hold a real, non-future
 * birth date at offsets 6–13 and must end with the check character computed from its first 17
 * digits. A 15-digit number only needs a valid date at offsets 6–11, read as 19yy. Input is
 * trimmed and upper-cased first, so a lowercase x check character is accepted.
 */
package com.ralbedor.healthserviceresident.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号码校验：18 位（含校验码）与 15 位
 */
public class IdcardUtils {
    /**
     * One weight per leading digit; checkCode pairs WEIGHTS[i] with character i, so this array
     * must keep exactly 17 entries.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean validateCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String card = idCard.trim().toUpperCase();
        if (card.matches("\\d{17}[\\dX]")) {
            return isBirthday(card.substring(6, 14)) && card.charAt(17) == checkCode(card);
        }
        if (card.matches("\\d{15}")) {
            return isBirthday("19" + card.substring(6, 12));
        }
        return false;
    }

    private static char checkCode(String card) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum mod 11 indexes CHECK_CODES: a sum of 134 gives 134 % 11 = 2, so the
        // expected last character is 'X'.
        return CHECK_CODES.charAt(sum % 11);
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling them
        // over into March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(yyyyMMdd);
            // Today's date parses to midnight, which is not after the current time, so a birthday
            // of today passes and later dates fail.
            return !birthday.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
