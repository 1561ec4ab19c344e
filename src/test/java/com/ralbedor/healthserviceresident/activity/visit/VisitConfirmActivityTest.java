package com.ralbedor.healthserviceresident.activity.visit;

import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class VisitConfirmActivityTest extends Screens {

    @Test
    public void eachButtonSaysWhatWasChosen() {
        VisitConfirmActivity activity = Robolectric.buildActivity(VisitConfirmActivity.class).setup().get();
        assertEquals("随访", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        click(activity, R.id.btn_confirm);
        assertEquals("确认", awaitToast());
        click(activity, R.id.btn_not_yet_seen);
        assertEquals("未见", awaitToast());
    }
}
