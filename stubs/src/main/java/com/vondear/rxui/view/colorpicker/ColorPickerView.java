/*
 * Stand-in for RxTool's color picker view (com.vondear rxui, not served): a view whose wheel is
 * drawn as one of the wheel types c.
 */
package com.vondear.rxui.view.colorpicker;

import android.content.Context;
import android.view.View;

public class ColorPickerView extends View {
    public enum c {
        FLOWER, CIRCLE
    }

    public ColorPickerView(Context context) {
        super(context);
    }
}
