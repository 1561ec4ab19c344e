/*
 * Checks the follow-up history list. Rows come newest first, and a row opens the rating screen
 * with its bean. After a rating, the list refreshed on return marks that row rated, and a resident
 * with none sees the empty note.
 */
package com.ralbedor.healthserviceresident.activity.visit;

import android.content.Intent;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;
import com.ralbedor.healthserviceresident.vo.VisitHistoryBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VisitHistoryActivityTest extends Screens {

    @Test
    public void listsTheFollowUpsNewestFirstAndShowsOneRatedAfterRatingIt() {
        signIn(RESIDENT);
        // The controller is kept so the list can be stopped and later restarted, like a screen
        // left and then returned to.
        ActivityController<VisitHistoryActivity> controller = Robolectric.buildActivity(VisitHistoryActivity.class).setup();
        VisitHistoryActivity activity = controller.get();
        waitUntil(() -> rows(activity, R.id.recyclerview) == 2);
        assertEquals("糖尿病随访", rowText(activity, R.id.recyclerview, 0, R.id.tv_formName));
        assertEquals("未评价", rowText(activity, R.id.recyclerview, 0, R.id.tv_isEvaluate));

        clickRow(activity, R.id.recyclerview, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Row 0 is fv2, the newest follow-up, passed whole as a serializable extra.
        assertEquals("fv2", ((VisitHistoryBean) next.getSerializableExtra("VisitHistoryBean")).getId());
        controller.pause().stop();
        VisitEvaluateActivity evaluate = open(next);
        click(evaluate, R.id.btn_commit);
        assertEquals("随访评价成功", awaitToast());
        // Returning must reload the list, since the row only turns 已评价 after the restart.
        controller.restart().resume();
        waitUntil(() -> rowText(activity, R.id.recyclerview, 0, R.id.tv_isEvaluate).equals("已评价"));
    }

    @Test
    public void aResidentWithoutFollowUpsSeesTheEmptyNote() {
        // Signed in with a mobile that has no follow-up records.
        signIn("13911120001");
        VisitHistoryActivity activity = Robolectric.buildActivity(VisitHistoryActivity.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.empty_view_linear).getVisibility() == View.VISIBLE);
        assertEquals("暂无随访记录", text(activity, R.id.empty_view));
    }
}
