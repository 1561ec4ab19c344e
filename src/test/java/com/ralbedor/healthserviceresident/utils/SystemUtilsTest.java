/*
 * Checks SystemUtils.compareVersion, which compares dotted version strings part by part as
 * numbers. A missing trailing part counts as zero, and a null or empty second version ranks below
 * any real one.
 */
package com.ralbedor.healthserviceresident.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SystemUtilsTest {

    @Test
    public void compareVersionComparesEachPartAsANumber() {
        // Compared as text, 9 would beat 10; compared as numbers, 10 wins.
        assertTrue(SystemUtils.compareVersion("1.0.10", "1.0.9") > 0);
        assertTrue(SystemUtils.compareVersion("1.1", "1.10") < 0);
        assertTrue(SystemUtils.compareVersion("2.0", "1.9.9") > 0);
        assertTrue(SystemUtils.compareVersion("1.0.1", "1.0") > 0);
        // The missing third part of 1.2 equals the 0 of 1.2.0.
        assertEquals(0, SystemUtils.compareVersion("1.2", "1.2.0"));
        assertEquals(0, SystemUtils.compareVersion("1.0", "1.0"));
    }

    @Test
    public void anUnknownInstalledVersionCountsAsOldest() {
        assertTrue(SystemUtils.compareVersion("1.0.1", null) > 0);
        assertTrue(SystemUtils.compareVersion("1.0.1", "") > 0);
    }
}
