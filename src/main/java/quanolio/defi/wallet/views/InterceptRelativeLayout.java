/*
 * A RelativeLayout that blocks parent interception on ACTION_DOWN and releases it as soon as the
 * finger moves downward. It takes the gesture from its own children once vertical movement passes
 * 10 pixels. Horizontal movement is not checked here.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelativeLayout extends RelativeLayout {
    public PointF interceptStart = new PointF();
    public PointF dispatchStart = new PointF();


    public InterceptRelativeLayout(Context context) {
        super(context);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //禁止父布局拦截触摸事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                dispatchStart.x = ev.getRawX();
                dispatchStart.y = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Any downward move, even one pixel, lets the parent intercept, while upward moves
                // keep it blocked. For example, going down at y 400 and moving to y 401 gives dy
                // of 1.
                float dy = ev.getRawY()-dispatchStart.y;
                if(dy>0){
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
                // Both directions count here. Moving from y 400 to y 389 gives 11, so the layout
                // intercepts.
                if(Math.abs(ev.getRawY()-interceptStart.y)>10) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }



}
