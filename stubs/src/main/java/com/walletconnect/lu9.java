/*
 * Stand-in for GSYVideoPlayer's GSYSampleCallBack (not served) under its short name: a
 * VideoAllCallBack whose reports (A, B, C, y: the media url and its details) do nothing until a
 * screen overrides them.
 */
package com.walletconnect;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class lu9 implements VideoAllCallBack {

    public void A(String url, Object... objects) {
    }

    public void B(String url, Object... objects) {
    }

    public void C(String url, Object... objects) {
    }

    public void y(String url, Object... objects) {
    }
}
