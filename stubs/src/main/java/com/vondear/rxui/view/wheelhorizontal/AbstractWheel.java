/*
 * Stand-in for RxTool's horizontal wheel (com.vondear rxui, not served): a view that holds the
 * adapter of its items.
 */
package com.vondear.rxui.view.wheelhorizontal;

import android.content.Context;
import android.view.View;

public class AbstractWheel extends View {
    public Object viewAdapter;

    public AbstractWheel(Context context) {
        super(context);
    }

    public Object getViewAdapter() {
        return viewAdapter;
    }
}
