package com.facebook.react.views.view;

import android.content.Context;

/**
 * React Native's view background drawable under the short names BorderBackgroundHelper calls.
 */
public class b extends ReactViewBackgroundDrawable {
    public b(Context context) {
        super(context);
    }

    /** setColor */
    public void x(int color) {
        setColor(color);
    }

    /** setBorderColor(position, rgb, alpha) */
    public void t(int position, float rgb, float alpha) {
        setBorderColor(position, rgb, alpha);
    }

    /** setRadius */
    public void y(float radius) {
        setRadius(radius);
    }

    /** setRadius(radius, position) */
    public void z(float radius, int position) {
        setRadius(radius, position);
    }

    /** setBorderStyle */
    public void v(String style) {
        setBorderStyle(style);
    }

    /** setBorderWidth(position, width) */
    public void w(int position, float width) {
        setBorderWidth(position, width);
    }
}
