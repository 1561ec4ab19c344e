/*
 * Checks the contacts screen. For the seeded resident it waits for the list to fill, then checks
 * the team heading row with its letter section and a doctor's duty line, and checks that choosing
 * a doctor returns that doctor as the result. A resident with no team gets the empty view and no
 * rows.
 */
package com.ralbedor.healthserviceresident.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.vo.DoctorsBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContactsAcitivityTest extends AppTest {

    @Test
    public void listsTheTeamOfTheResidentsStreetAndReturnsTheChosenDoctor() {
        signIn(RESIDENT);
        ContactsAcitivity a = Robolectric.buildActivity(ContactsAcitivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Rows come from a server reply handled on the main looper, so the count is polled here
        // rather than read at once.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        View team = row(list, 0);
        assertEquals("解放碑家庭医生一队", text(team, R.id.tv_group_name));
        assertEquals("J", text(team, R.id.tv_group_letter));
        assertEquals(View.VISIBLE, team.findViewById(R.id.rlty_group_letter).getVisibility());
        assertEquals("(全科主治医师)", text(row(list, 1), R.id.tv_duty));

        // Row 0 is the team heading, and tapping it must leave the screen open. Row 2 is a doctor:
        // tapping it finishes with RESULT_OK and the chosen doctor under contactData.
        row(list, 0).performClick();
        assertEquals(false, a.isFinishing());
        row(list, 2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("李秀英", ((DoctorsBean) shadowOf(a).getResultIntent().getSerializableExtra("contactData")).getName());
    }

    @Test
    public void aResidentWithoutTeamSeesTheEmptyView() {
        signIn("13900000104");
        ContactsAcitivity a = Robolectric.buildActivity(ContactsAcitivity.class).setup().get();
        waitUntil(() -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
