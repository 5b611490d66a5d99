/*
 * Stand-in for GSYVideoOptionBuilder (GSYVideoPlayer, not served) under its short name: collects
 * a player's options and applies to the player, in build, the ones this stand-in player has (the
 * title and playing while caching).
 */
package com.walletconnect;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class s13 {

    public boolean cacheWithPlay;
    public String videoTitle = "";
    public boolean isTouchWiget;
    public boolean rotateViewAuto;
    public boolean lockLand;
    public boolean showFullAnimation;
    public boolean needLockFull;
    public float seekRatio = 1f;
    public boolean needOrientationUtils;
    public boolean needShowWifiTip;

    public s13 setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public s13 setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public s13 setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public s13 setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public s13 setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public s13 setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public s13 setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public s13 setSeekRatio(float seekRatio) {
        this.seekRatio = seekRatio;
        return this;
    }

    public s13 setNeedOrientationUtils(boolean needOrientationUtils) {
        this.needOrientationUtils = needOrientationUtils;
        return this;
    }

    public s13 setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.cacheWithPlay = cacheWithPlay;
        player.getTitleTextView().setText(videoTitle);
    }
}
