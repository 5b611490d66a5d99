/*
 * Keeps one lazily created, process-wide instance and offers static helpers that pass ad playback
 * events (completion, pause, resume, return from fullscreen) to the listeners held by the
 * inherited base. The fullscreen check looks up the full-screen ad view id in the activity's
 * content view.
 */
package com.walletconnect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public class VideoAdManager
  extends m13
{
  public static final int fullAdViewId = R.id.ad_full_id;
  @SuppressLint({"StaticFieldLeak"})
  public static VideoAdManager instance;
  public static final int smallAdViewId = R.id.ad_small_id;
  public static String TAG = "GSYVideoADManager";
  
  public VideoAdManager()
  {
    o();
  }
  
  /**
   * The completion callback runs before releaseMediaPlayer, and only when a listener is set.
   */
  public static void releaseAdPlayer()
  {
    if (getInstance().listener() != null) {
      getInstance().listener().onCompletion();
    }
    getInstance().releaseMediaPlayer();
  }
  
  public static boolean exitFullscreenIfShown(Context context)
  {
    boolean bool = false;
    // Finds the activity behind the context and searches its content root for the full-screen ad
    // view. Only when that view is present does it hide the navigation keys, notify the last
    // listener and return true. Otherwise it returns false and has no side effects.
    if (((ViewGroup)CommonUtil.scanForActivity(context).findViewById(android.R.id.content)).findViewById(fullAdViewId) != null)
    {
      bool = true;
      CommonUtil.hideNavKey(context);
      if (getInstance().lastListener() != null) {
        getInstance().lastListener().onBackFullscreen();
      }
    }
    return bool;
  }
  
  /**
   * Synchronized, so concurrent first calls cannot each construct an instance.
   */
  public static synchronized VideoAdManager getInstance()
  {
    if (instance == null) {
      instance = new VideoAdManager();
    }
    return instance;
  }
  
  public static void pauseAd()
  {
    if (getInstance().listener() != null) {
      getInstance().listener().onVideoPause();
    }
  }
  
  public static void resumeAd()
  {
    if (getInstance().listener() != null) {
      getInstance().listener().onVideoResume();
    }
  }
}
