// Stand-in for the chart library's Utils: number formatting.
package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utils {
    /** Rounds half up to digitCount decimals, optionally grouping thousands with ','. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        f.setMinimumFractionDigits(digitCount);
        f.setMaximumFractionDigits(digitCount);
        f.setGroupingUsed(separateThousands);
        f.setGroupingSize(3);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(new BigDecimal(Float.toString(number)));
    }
}
