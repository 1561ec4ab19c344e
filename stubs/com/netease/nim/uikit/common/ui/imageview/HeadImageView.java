// Stand-in for the IM UI kit's HeadImageView: an avatar image view that shows the default avatar.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HeadImageView extends ImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No avatar store exists here, so every account shows the default: a grey disc. */
    public void loadBuddyAvatar(String account) {
        GradientDrawable avatar = new GradientDrawable();
        avatar.setShape(GradientDrawable.OVAL);
        avatar.setColor(0xFFB2B2B2);
        setImageDrawable(avatar);
    }
}
