/*
 * Opens the second hospital's first screen by name and taps both of its tiles. Each tile stores
 * its kind of number in MyApplication's appointmentType, then starts MedicalDepartmentListActivity
 * with the hospital name, so the test reads that shared field straight after each click.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;
import com.ralbedor.healthserviceresident.activity.MyApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentHospitalActivityTest extends Screens {
    private static AppointmentHospitalActivity openHospital() {
        return open(startedBy(host -> AppointmentHospitalActivity.startActivity(host, PEOPLE_HOSPITAL)));
    }

    @Test
    public void eachTileChoosesItsKindOfNumberAndOpensTheDepartments() {
        AppointmentHospitalActivity a = openHospital();
        assertEquals(PEOPLE_HOSPITAL, ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        click(a, R.id.llty_expert);
        // appointmentType is shared state, and the normal tile tapped next overwrites the expert
        // value, so each value is checked right after its own click.
        assertEquals("专家号", MyApplication.newInstance().appointmentType);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MedicalDepartmentListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PEOPLE_HOSPITAL, next.getStringExtra("data"));
        click(a, R.id.llty_normal);
        assertEquals("普通号", MyApplication.newInstance().appointmentType);
        assertEquals(PEOPLE_HOSPITAL, shadowOf(a).getNextStartedActivity().getStringExtra("data"));
    }
}
