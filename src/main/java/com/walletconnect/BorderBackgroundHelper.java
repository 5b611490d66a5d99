/*
 * Keeps a lazily created b instance on a View's background and forwards border radius, width and
 * color settings to it. Every setter goes through getOrCreateBackground, which installs the
 * instance once and then reuses it. reset detaches it and drops the view, so no setter may be
 * called after reset.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.facebook.react.views.view.b;

public class BorderBackgroundHelper {
    @Nullable
    public b backgroundDrawable;
    public View view;
    public int borderWidth = 0;

    public BorderBackgroundHelper(View view) {
        this.view = view;
    }

    public void reset() {
        ViewCompat.setBackground(view, null);
        backgroundDrawable = null;
        view = null;
    }

    /**
     * Returns the stored field, which stays 0 until a caller assigns it.
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * On first use, any existing background is kept by stacking it in a LayerDrawable above the
     * new instance, which is drawn first. With no existing background, the instance is set
     * directly.
     */
    public final b getOrCreateBackground() {
        if (backgroundDrawable == null) {
            backgroundDrawable = new b(view.getContext());
            Drawable backgroundDrawable = view.getBackground();
            ViewCompat.setBackground(view, null);
            if (backgroundDrawable == null) {
                ViewCompat.setBackground(view, this.backgroundDrawable);
            } else {
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{this.backgroundDrawable, backgroundDrawable});
                ViewCompat.setBackground(view, layerDrawable);
            }
        }
        // The local name above shadows the field only inside the if block, so this returns the
        // field.
        return backgroundDrawable;
    }


    public void setBorderRadius(int borderRadius) {
        // A zero radius on a view with no instance yet is skipped, so no layer is added; any other
        // call creates one.
        if (borderRadius != 0 || backgroundDrawable != null) {
            getOrCreateBackground().x(borderRadius);
        }

    }

    public void setBorderRadiusForCorner(int position, float borderRadius, float borderWidth) {
        getOrCreateBackground().t(position, borderRadius, borderWidth);
    }


    public void setBorderWidthAll(float borderWidth) {
        getOrCreateBackground().y(borderWidth);
    }

    public void setBorderWidthForEdge(float borderWidth, int position) {
        getOrCreateBackground().z(borderWidth, position);
    }

    public void setBorderColor(@Nullable String borderColor) {
        getOrCreateBackground().v(borderColor);
    }

    public void setBorderColorForEdge(int position, float borderColor) {
        getOrCreateBackground().w(position, borderColor);
    }
}
