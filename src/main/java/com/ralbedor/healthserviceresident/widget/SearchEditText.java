/*
 * The listener receives every text event through the watcher and every finger lift through
 * onTouchEvent, where the x position decides between the icon and the rest of the box. With no
 * listener set, text and touches behave as in a plain EditText. A hint is added only when the
 * layout gives none.
 */
package com.ralbedor.healthserviceresident.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Search box with a magnifier at its left: a tap on the magnifier is onSearchClick, a tap
 * elsewhere is viewClick, and every text change is passed on. setDefault empties it.
 */
public class SearchEditText extends AppCompatEditText {
    private OnSearchClickListener listener;
    private final Drawable searchIcon;

    public interface OnSearchClickListener {
        void onSearchClick(View view);

        void onTextChanged(String text);

        void beforeTextChanged(String text);

        void afterTextChanged(String text);

        void viewClick();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon side is 1.2 times the text size, and the icon replaces any left compound
        // drawable set in the layout.
        searchIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_search);
        int size = (int) (getTextSize() * 1.2f);
        searchIcon.setBounds(0, 0, size, size);
        setCompoundDrawables(searchIcon, null, null, null);
        if (getHint() == null) {
            setHint("搜索");
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    // All three callbacks pass a String copy of the text, so the listener cannot
                    // edit the box through the value it gets.
                    listener.beforeTextChanged(s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s.toString());
                }
            }
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    /** Back to the untouched box: no text, no focus. */
    public void setDefault() {
        setText("");
        // Clearing the text first sends the text callbacks an empty string before focus is
        // dropped.
        clearFocus();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // A tap within the left padding plus the icon width counts as the icon. Either way the
            // event still reaches the superclass, so focus and cursor handling go on as usual.
            if (event.getX() < getPaddingLeft() + searchIcon.getBounds().width()) {
                listener.onSearchClick(this);
            } else {
                listener.viewClick();
            }
        }
        return super.onTouchEvent(event);
    }
}
