/*
 * Stand-in for GSYVideoOptionBuilder (GSYVideoPlayer, not served) under its short name: collects
 * a player's options and applies to the player, in build, the ones this stand-in player has (the
 * title and playing while caching).
 */
package com.walletconnect;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {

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

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float seekRatio) {
        this.seekRatio = seekRatio;
        return this;
    }

    public GSYVideoOptionBuilder setNeedOrientationUtils(boolean needOrientationUtils) {
        this.needOrientationUtils = needOrientationUtils;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
        return this;
    }

    /**
     * Only the caching flag and the title reach the player in this stub; the other kept options
     * (touch, rotation, locking, full-screen animation, seek ratio, orientation utils, Wi-Fi tip)
     * are ignored, unlike GSYVideoPlayer, whose build passes them to the player.
     */
    public void build(StandardGSYVideoPlayer player) {
        player.cacheWithPlay = cacheWithPlay;
        player.getTitleTextView().setText(videoTitle);
    }
}
