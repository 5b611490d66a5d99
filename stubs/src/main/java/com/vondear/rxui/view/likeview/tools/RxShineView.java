/*
 * Stand-in for RxTool's like-button shine view (com.vondear rxui, not served): the view a shine
 * animation plays on.
 */
package com.vondear.rxui.view.likeview.tools;

import android.content.Context;
import android.view.View;

public class RxShineView extends View {
    public RxShineView(Context context) {
        super(context);
    }
}
