/*
 * Opens the follow-up confirm screen bare, with no extras or sign-in, and checks its title and
 * that each button shows a toast naming the choice made.
 */
package com.ralbedor.healthserviceresident.activity.visit;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class VisitConfirmActivityTest extends Screens {

    @Test
    public void eachButtonSaysWhatWasChosen() {
        VisitConfirmActivity activity = Robolectric.buildActivity(VisitConfirmActivity.class).setup().get();
        assertEquals("随访", text(activity, R.id.toolbar_title));
        click(activity, R.id.btn_confirm);
        assertEquals("确认", awaitToast());
        // The second click is checked only after the first toast, so 未见 must come from this
        // button.
        click(activity, R.id.btn_not_yet_seen);
        assertEquals("未见", awaitToast());
    }
}
