/*
 * Passes every touch event to the normal RelativeLayout dispatch and returns its result unchanged,
 * so it never consumes or blocks anything on its own. At ACTION_DOWN it stores the raw down
 * position and the view's current Y in public fields. On ACTION_MOVE it only logs, choosing which
 * threshold to test from the static YChangeLayout.open flag.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MainRelativeLayout extends RelativeLayout {

    public MainRelativeLayout(Context context) {
        super(context);
    }

    public MainRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Raw screen coordinates of the last ACTION_DOWN, overwritten at each new gesture.
     */
    public PointF downPoint = new PointF();
    public float startY = 0.0F;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.i("ychange", "relative - dispatchTouchEvent " + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = ev.getRawX();
                downPoint.y = ev.getRawY();
                // getY includes any translationY, so this holds the view's vertical position in
                // its parent at the moment the gesture started.
                this.startY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!YChangeLayout.open) {
                    if (downPoint.y - ev.getY() > 10) {
                        Log.i("ychange", "relative - dispatchTouchEvent ----1");
                    }
                } else {
                    if (downPoint.y - ev.getY() < -10) {
                        Log.i("ychange", "relative - dispatchTouchEvent ----3");
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
