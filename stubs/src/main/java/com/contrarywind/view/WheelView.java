/*
 * Stand-in for the Android-PickerView wheel (com.contrarywind, not served): a view that scrolls
 * its items and tells when one is selected; here it keeps the last scroll action and the count of
 * selections.
 */
package com.contrarywind.view;

import android.content.Context;
import android.view.View;

public class WheelView extends View {
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public ACTION lastAction;
    public int selections;

    public WheelView(Context context) {
        super(context);
    }

    public void smoothScroll(ACTION action) {
        lastAction = action;
    }

    public final void onItemSelected() {
        selections++;
    }
}
