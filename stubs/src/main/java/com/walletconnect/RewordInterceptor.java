/*
 * Stand-in for Reword's RewordInterceptor (dev.b3nedikt.reword, not served) under the short name
 * the app calls: a view inflated with a string resource as its text or hint gets that text again
 * from its context's resources, which hold the app's downloaded strings (LocalizedResources).
 */
package com.walletconnect;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public final class RewordInterceptor {

    public static final RewordInterceptor a = new RewordInterceptor();

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private RewordInterceptor() {
    }

    public void intercept(View view, AttributeSet attrs) {
        if (!(view instanceof TextView) || attrs == null) {
            return;
        }
        TextView textView = (TextView) view;
        int text = attrs.getAttributeResourceValue(ANDROID, "text", 0);
        if (text != 0) {
            textView.setText(view.getContext().getResources().getText(text));
        }
        int hint = attrs.getAttributeResourceValue(ANDROID, "hint", 0);
        if (hint != 0) {
            textView.setHint(view.getContext().getResources().getText(hint));
        }
    }
}
