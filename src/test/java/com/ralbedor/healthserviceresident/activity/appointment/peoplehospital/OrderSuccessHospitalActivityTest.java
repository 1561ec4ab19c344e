/*
 * Covers the screen shown after a successful booking. Its navigation button offers installed map
 * apps and starts a directions link to the hospital's coordinates. Pressing back starts the main
 * screen and finishes this one.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;
import com.netease.nim.demo.main.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrderSuccessHospitalActivityTest extends Screens {

    @Test
    public void navigatesToTheHospitalWithAMapAppAndLeavesToTheMainScreen() {
        signIn("13911240001");
        OrderSuccessHospitalActivity a = open(startedBy(OrderSuccessHospitalActivity::startActivity));
        // The map app is installed after the screen opens but before the click, and the offered
        // list has it as its first item.
        installBaiduMap();
        click(a, R.id.btn_navigation);
        assertEquals("百度地图", pickItem(0));
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("baidumap://map/direction?destination=latlng:29.5561,106.566|name:重庆市人民医院"));
        // Back does not just close: it starts the main screen as well as finishing.
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
