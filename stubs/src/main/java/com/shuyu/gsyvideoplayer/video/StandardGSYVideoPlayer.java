/*
 * Stand-in for the video player view of GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not
 * served on Maven Central. It holds what the project's QuanolioVideoPlayer builds on: the view and
 * the seek-time popup shown while dragging to seek.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StandardGSYVideoPlayer extends FrameLayout {

    public final TextView seekTimeView;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekTimeView = new TextView(context);
        seekTimeView.setVisibility(View.GONE);
        addView(seekTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the time a seek drag has reached ("seekTime / totalTime"). */
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        seekTimeView.setText(seekTime + " / " + totalTime);
        seekTimeView.setVisibility(View.VISIBLE);
    }
}
