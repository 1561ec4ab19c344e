/*
 * Checks WeekPicker's items against DateUtil's weeks. Item 0 is the current Monday-to-Sunday
 * range, written with dots and joined by a long dash. Item n starts n weeks before this week's
 * Monday and spans seven days.
 */
package com.ralbedor.healthserviceresident.widget;

import android.app.Activity;

import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.utils.DateUtil;
import com.ralbedor.healthserviceresident.widget.popwindow.WeekPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeekPickerTest {

    @Test
    public void itemsAreDateUtilWeeksGoingBackFromThisWeek() throws Exception {
        AppTest.awayFromEdges();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Date today = new Date();
        // Item 0 must equal DateUtil's current week with hyphens turned into dots.
        assertEquals((DateUtil.getStartDayOfWeekString(today) + "——" + DateUtil.getLastDayOfWeek(today)).replace("-", "."),
                new WeekPicker(activity, 0).getWeekInterval());

        // Item 3 is split into its start and end dates at the long dash.
        String[] third = new WeekPicker(activity, 3).getWeekInterval().split("——");
        Date start = DateUtil.stringToDate(third[0], "yyyy.MM.dd");
        // The start of the item must be a Monday, since DateUtil maps it to itself.
        assertEquals(third[0].replace(".", "-"), DateUtil.getStartDayOfWeekString(start));
        // The end lies six days after the start, so the item spans a full week.
        assertEquals(DateUtil.getBackOrAddDate(start, 6), third[1].replace(".", "-"));
        // Three weeks of 7 days take the item's start, 21 days later, to this week's Monday.
        assertEquals(DateUtil.getBackOrAddDate(start, 21), DateUtil.getStartDayOfWeekString(today));
    }
}
