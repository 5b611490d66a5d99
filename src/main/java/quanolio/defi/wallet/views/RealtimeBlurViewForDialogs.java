package quanolio.defi.wallet.views;

import android.view.View;

import com.github.mmin18.widget.RealtimeBlurView;

public class RealtimeBlurViewForDialogs extends RealtimeBlurView {
    protected RealtimeBlurViewForDialogs() {
        super (null, null);
    }

    public View decorView;

    /**
     * When decorView is set, it is used as the blur source instead of the activity's decor view.
     */
    @Override
    public View getActivityDecorView() {
        if (decorView == null) {
            return super.getActivityDecorView();
        }
        return decorView;
    }
}
