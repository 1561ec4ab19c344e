/*
 * A global layout listener on the decor view compares the visible frame height with the last
 * stored height. The first layout only records the baseline. A change over 200 px is reported and
 * then becomes the new baseline, while smaller changes leave the baseline as it was.
 */
package com.ralbedor.healthserviceresident.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible height: a drop of more than 200 px is the soft keyboard shown, a
 * rise of as much is it hidden; both report the keyboard's height.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                } else if (Math.abs(visibleHeight - height) > 200) {
                    if (listener != null) {
                        if (height < visibleHeight) {
                            listener.keyBoardShow(visibleHeight - height);
                        } else {
                            listener.keyBoardHide(height - visibleHeight);
                        }
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is not returned; it stays reachable through the layout listener it
        // registered.
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
