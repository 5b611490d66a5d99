/*
 * Each show method builds a new bubble through build and places it with showAsDropDown relative to
 * the anchor; showAbove first measures the bubble with the same width cap build uses, so it can
 * lift the popup above the anchor. The PopupWindow is returned, so callers can dismiss it
 * themselves.
 */
package com.walletconnect;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Tip bubbles shown next to a view when its info icon is tapped. The bubble closes on the next
 * touch outside it. c shows it below the anchor, d above it, e below it with only a horizontal
 * offset; offsets are in pixels.
 */
public final class TipPopup {

    private TipPopup() {
    }

    public static PopupWindow showBelow(String text, View anchor, int xOffset, int yOffset) {
        PopupWindow popup = build(text, anchor);
        popup.showAsDropDown(anchor, xOffset, yOffset);
        return popup;
    }

    public static PopupWindow showAbove(String text, View anchor, int xOffset, int yOffset) {
        PopupWindow popup = build(text, anchor);
        View content = popup.getContentView();
        // AT_MOST with the same cap as setMaxWidth, so the measured height matches the text as it
        // will wrap when shown.
        content.measure(View.MeasureSpec.makeMeasureSpec(maxWidth(anchor), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown puts the popup's top at the anchor's bottom, so subtracting both heights
        // puts its bottom at the anchor's top: an anchor of 48px, a bubble of 120px and a yOffset
        // of 0 give −168.
        popup.showAsDropDown(anchor, xOffset, yOffset - anchor.getHeight() - content.getMeasuredHeight());
        return popup;
    }

    public static PopupWindow showBelow(String text, View anchor, int xOffset) {
        return showBelow(text, anchor, xOffset, 0);
    }

    private static PopupWindow build(String text, View anchor) {
        TextView content = new TextView(anchor.getContext());
        int padding = DensityUtil.dp2px(anchor.getContext(), 10f);
        content.setPadding(padding, padding, padding, padding);
        content.setTextColor(Color.WHITE);
        content.setTextSize(12f);
        content.setMaxWidth(maxWidth(anchor));
        content.setText(text);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(DensityUtil.dp2px(anchor.getContext(), 6f));
        content.setBackground(background);
        content.setGravity(Gravity.START);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A non-null background is needed for outside touches to dismiss the popup on older
        // platform versions.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        return popup;
    }

    private static int maxWidth(View anchor) {
        // Caps the bubble at the screen width less 40dp, converted to pixels.
        return anchor.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(anchor.getContext(), 40f);
    }
}
