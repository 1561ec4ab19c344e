package com.ralbedor.healthserviceresident.activity.familygroup;

import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class FamilyGroupListActivityTest extends Screens {

    @Test
    public void opensWithItsTitle() {
        FamilyGroupListActivity activity = Robolectric.buildActivity(FamilyGroupListActivity.class).setup().get();
        assertEquals("家庭组", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
