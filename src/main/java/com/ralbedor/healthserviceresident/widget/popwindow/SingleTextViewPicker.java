package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Bottom picker of one text column, starting on the current text (or the first item).
 */
public class SingleTextViewPicker extends BasePopWindow {
    private buttonClickInterface mInterface;

    /** Callers implement the form they need; the picker calls the two-argument one. */
    public interface buttonClickInterface {
        default void submitClick(String data) {
        }

        default void submitClick(String data, int position) {
            submitClick(data);
        }
    }

    public SingleTextViewPicker(Activity activity, final ArrayList<String> items, String current) {
        super(activity);
        final NumberPicker column = picker(0, items.size() - 1, Math.max(0, items.indexOf(current)));
        column.setDisplayedValues(items.toArray(new String[0]));
        column.setWrapSelectorWheel(false);
        setPickerContent(column).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterface != null) {
                    mInterface.submitClick(items.get(column.getValue()), column.getValue());
                }
            }
        });
    }

    public void setMbuttonClickInterface(buttonClickInterface mInterface) {
        this.mInterface = mInterface;
    }
}
