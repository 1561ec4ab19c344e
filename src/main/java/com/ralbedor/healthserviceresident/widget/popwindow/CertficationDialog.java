/*
 * Assembles the whole prompt in its constructor from the BasePopWindow helpers, with a title, an
 * explanation and a row of two buttons, so a caller only has to create it and show it.
 */
package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedor.healthserviceresident.activity.CertificationActivity;

/**
 * Centred prompt to an account without real-name certification: 去认证 opens the certification
 * screen, 以后再说 closes the prompt.
 */
public class CertficationDialog extends BasePopWindow {

    public CertficationDialog(final Activity activity) {
        super(activity);
        LinearLayout layout = box(LinearLayout.VERTICAL);
        layout.addView(text("实名认证", 18, Color.BLACK));
        layout.addView(text("您还未进行实名认证，认证后才能使用签约、预约等服务。", 15, Color.DKGRAY));
        TextView later = button("以后再说", dismissListener());
        later.setTextColor(Color.GRAY);
        TextView go = button("去认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the prompt is no longer showing when the user comes back
                // from the certification screen to this activity.
                dismiss();
                activity.startActivity(new Intent(activity, CertificationActivity.class));
            }
        });
        layout.addView(buttonRow(later, go));
        setDialogContent(layout);
    }
}
