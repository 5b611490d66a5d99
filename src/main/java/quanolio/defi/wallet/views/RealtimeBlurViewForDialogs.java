/*
 * Supplies the view the RealtimeBlurView library blurs from: the assigned decorView when set,
 * otherwise the decor view the library finds itself.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mmin18.widget.RealtimeBlurView;

public class RealtimeBlurViewForDialogs extends RealtimeBlurView {
    protected RealtimeBlurViewForDialogs(Context context, AttributeSet attrs) {
        super (context, attrs);
    }

    public View decorView;

    @Override
    public View getActivityDecorView() {
        if (decorView == null) {
            return super.getActivityDecorView();
        }
        return decorView;
    }
}
