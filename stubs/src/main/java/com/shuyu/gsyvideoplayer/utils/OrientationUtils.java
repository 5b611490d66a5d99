/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (not served): follows the device's rotation to
 * turn a player full screen. Here it keeps the state the NFT detail screen sets and reads (enabled,
 * paused, landscape) and leaves the full screen on back.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    public final Activity activity;
    public final StandardGSYVideoPlayer player;
    public boolean enable = true;
    public boolean pause;
    public int isLand;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player, Object option) {
        this.activity = activity;
        this.player = player;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setIsPause(boolean pause) {
        this.pause = pause;
    }

    /** 0 in portrait, 1 in landscape. */
    public int getIsLand() {
        return isLand;
    }

    /** Back to the portrait, in-page player. */
    public int backToProtVideo() {
        isLand = 0;
        if (player != null) {
            player.fullScreen = false;
        }
        return 0;
    }

    public void releaseListener() {
        enable = false;
    }
}
