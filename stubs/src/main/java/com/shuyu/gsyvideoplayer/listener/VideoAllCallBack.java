/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (not served): what a player reports about its
 * media. The project's callbacks (com.walletconnect.GSYSampleCallBack) name the reports A, B, C and y.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
