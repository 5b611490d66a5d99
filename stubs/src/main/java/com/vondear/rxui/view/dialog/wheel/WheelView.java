/*
 * Stand-in for RxTool's wheel picker view (com.vondear rxui, not served): the type its scroll
 * listeners are told about.
 */
package com.vondear.rxui.view.dialog.wheel;

import android.content.Context;
import android.view.View;

public class WheelView extends View {
    public WheelView(Context context) {
        super(context);
    }
}
