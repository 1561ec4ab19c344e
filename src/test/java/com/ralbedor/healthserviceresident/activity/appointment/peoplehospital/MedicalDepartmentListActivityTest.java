/*
 * Reaches the department list through the second hospital's expert tile and checks its title,
 * hospital and rows. Tapping a row starts the date screen with an Object[] "data" extra whose
 * first element is the chosen ArrangeDepartment.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.support.v7.widget.Toolbar;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.ArrangeDepartment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MedicalDepartmentListActivityTest extends Screens {
    private static final int LIST = R.id.recyclerview_medical_department;

    @Test
    public void showsTheExpertDepartmentsAndOpensTheChosenOnesDates() {
        signIn("13911190001");
        MedicalDepartmentListActivity a = openDepartments(R.id.llty_expert);
        assertEquals("预约挂号—专家号", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(PEOPLE_HOSPITAL, text(a, R.id.tv_hospital));
        assertEquals("心内科", rowText(a, LIST, 0, R.id.tv_department));
        assertEquals("呼吸内科", rowText(a, LIST, 1, R.id.tv_department));
        clickRow(a, LIST, 1);
        // Row 1 is the second department, whose id is P02.
        Object[] data = (Object[]) shadowOf(a).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("P02", ((ArrangeDepartment) data[0]).getId());
    }
}
