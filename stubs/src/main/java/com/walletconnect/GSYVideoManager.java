/*
 * Stand-in for GSYVideoManager (GSYVideoPlayer, not served) under its short name: w leaves the
 * full-screen player, if one is showing, and says whether it did (the screen's back then stays).
 */
package com.walletconnect;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = StandardGSYVideoPlayer.fullScreenPlayer;
        if (player == null || !player.fullScreen) {
            return false;
        }
        player.fullScreen = false;
        StandardGSYVideoPlayer.fullScreenPlayer = null;
        return true;
    }
}
