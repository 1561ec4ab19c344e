/*
 * Signs in, starts AppointmentHospitalListActivity through Robolectric and waits until its list
 * holds a single hospital, the second flow's hospital. Tapping that row must start
 * AppointmentHospitalActivity with the same name in the "data" extra.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.content.Intent;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.peoplehospital.AppointmentHospitalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentHospitalListActivityTest extends Screens {

    @Test
    public void listsTheSecondFlowsHospitalAndOpensItsClinics() {
        signIn("13911250001");
        AppointmentHospitalListActivity a = Robolectric.buildActivity(AppointmentHospitalListActivity.class).setup().get();
        // Polls because the list fills after setup; exactly one row is expected, so an extra
        // hospital also keeps the condition false.
        waitUntil(() -> rows(a, R.id.recyclerview) == 1);
        assertEquals("重庆市人民医院", rowText(a, R.id.recyclerview, 0, R.id.tv_hospital_name));
        clickRow(a, R.id.recyclerview, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AppointmentHospitalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("重庆市人民医院", next.getStringExtra("data"));
    }
}
