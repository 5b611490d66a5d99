/*
 * Extends the GSY standard video player so that the seek progress dialog shown while dragging
 * appears only when enabled.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class QuanolioVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Defaults to false, so the dialog stays hidden until setShowProgressDialog(true) is called.
     */
    public boolean showProgressDialog;

    public QuanolioVideoPlayer(Context context) {
        super(context);
    }

    public void setShowProgressDialog(boolean showProgressDialog) {
        this.showProgressDialog = showProgressDialog;
    }

    public QuanolioVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        // Returning before the super call suppresses the library's dialog; behavior outside this
        // method is inherited unchanged.
        if (!showProgressDialog) {
            return;
        }

        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
    }
}
