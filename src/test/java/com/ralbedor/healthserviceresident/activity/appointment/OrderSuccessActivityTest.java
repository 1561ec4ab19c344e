/*
 * Opens the booking-success screen with parameters that carry only a hospital code, then checks
 * its navigation button and its back handling. Navigation needs an installed map app and known
 * coordinates for the hospital; if either is missing, the screen shows a toast.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import com.cq.mandala.healthserviceresident.R;
import com.netease.nim.demo.main.activity.MainActivity;
import com.ralbedor.healthserviceresident.vo.appointment.CreateAppiontmentParams;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrderSuccessActivityTest extends Screens {

    private static OrderSuccessActivity openSuccess(String hospital) {
        CreateAppiontmentParams p = new CreateAppiontmentParams();
        p.setHospitalCode(hospital);
        return open(startedBy(host -> OrderSuccessActivity.startActivity(host, p)));
    }

    @Test
    public void navigatesToTheHospitalWithAMapApp() {
        signIn("13911160001");
        OrderSuccessActivity success = openSuccess(HOSPITAL);
        click(success, R.id.btn_navigation);
        assertEquals("请先安装百度地图或高德地图！", awaitToast());
        // Registers the map app's package, so the next tap offers a chooser whose item 0 builds a
        // direction URI to HOSPITAL's latitude and longitude.
        installBaiduMap();
        click(success, R.id.btn_navigation);
        assertEquals("百度地图", pickItem(0));
        String uri = shadowOf(success).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.startsWith("baidumap://map/direction?destination=latlng:29.5337,106.51|name:" + HOSPITAL));
    }

    @Test
    public void withoutCoordinatesThereIsNoNavigationAndLeavingGoesToTheMainScreen() {
        signIn("13911160002");
        installBaiduMap();
        OrderSuccessActivity success = openSuccess("某社区诊所");
        click(success, R.id.btn_navigation);
        assertEquals("缺少经纬度信息，无法导航！", awaitToast());
        // Back starts MainActivity and finishes this screen, rather than returning to the booking
        // form.
        success.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }
}
