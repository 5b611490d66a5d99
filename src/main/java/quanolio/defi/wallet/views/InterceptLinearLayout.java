/*
 * A LinearLayout that keeps its parent from intercepting a touch until the finger moves more than
 * 10 pixels from where it went down. Past the same distance it takes the gesture from its own
 * children. Screen (raw) coordinates are used, and each method records its own start point on
 * ACTION_DOWN.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class InterceptLinearLayout extends LinearLayout {
    public InterceptLinearLayout(Context context) {
        super(context);
    }

    public InterceptLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PointF interceptStart = new PointF();
    public PointF dispatchStart = new PointF();
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // getAction is compared unmasked, so secondary-pointer events match neither case and pass
        // straight on.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //禁止父布局拦截触摸事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                dispatchStart.x = ev.getRawX();
                dispatchStart.y = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: going down at (100,200) and moving to (105,212) gives a vertical change
                // of 12, which is over 10, so the parent may intercept again.
                if(Math.abs(ev.getRawY()-dispatchStart.y)>10
                        ||Math.abs(ev.getRawX()-dispatchStart.x)>10){
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }

                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                interceptStart.set(ev.getRawX(),ev.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Past 10 pixels on either axis this layout takes the events, and its children
                // receive ACTION_CANCEL.
                if(Math.abs(ev.getRawY()-interceptStart.y)>10
                ||Math.abs(ev.getRawX()-interceptStart.x)>10) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
