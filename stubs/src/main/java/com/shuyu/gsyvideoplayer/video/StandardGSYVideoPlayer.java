/*
 * Stand-in for the video player view of GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not
 * served on Maven Central. It holds what the project's QuanolioVideoPlayer and the NFT detail
 * screen use: the view with its title, back and full-screen buttons, the seek-time popup shown
 * while dragging to seek, the media set up to play and the play state (no media is decoded here:
 * starting, pausing and releasing only move the state), and the full-screen flag.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    /** The player shown full screen, if any (GSYVideoManager leaves it on back). */
    public static StandardGSYVideoPlayer fullScreenPlayer;

    public final TextView seekTimeView;
    public final TextView titleTextView;
    public final ImageView backButton;
    public final ImageView fullscreenButton;

    public String url;
    public boolean cacheWithPlay;
    public int currentState = CURRENT_STATE_NORMAL;
    public boolean fullScreen;
    public VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekTimeView = new TextView(context);
        seekTimeView.setVisibility(View.GONE);
        addView(seekTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** Shows the time a seek drag has reached ("seekTime / totalTime"). */
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        seekTimeView.setText(seekTime + " / " + totalTime);
        seekTimeView.setVisibility(View.VISIBLE);
    }

    /** Sets the media to play; false for an empty url. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        titleTextView.setText(title);
        currentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void startPlayLogic() {
        if (url != null) {
            currentState = CURRENT_STATE_PLAYING;
        }
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            currentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) {
            currentState = CURRENT_STATE_PLAYING;
        }
    }

    public void release() {
        currentState = CURRENT_STATE_NORMAL;
        if (fullScreenPlayer == this) {
            fullScreenPlayer = null;
        }
        fullScreen = false;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void startWindowFullscreen(Context context, boolean hideActionBar, boolean hideStatusBar) {
        fullScreen = true;
        fullScreenPlayer = this;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }
}
