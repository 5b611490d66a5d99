/*
 * Stand-in for RealtimeBlurView (com.github.mmin18, not served): a view that blurs what lies
 * behind it in its activity's window; the blur source is the activity's decor view.
 */
package com.github.mmin18.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getActivityDecorView() {
        Context ctx = getContext();
        while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return ctx instanceof Activity ? ((Activity) ctx).getWindow().getDecorView() : null;
    }
}
