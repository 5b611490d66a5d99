/*
 * Arbitrates a touch gesture between this horizontal scroller and its parent. Once the finger
 * moves more than 10 px sideways from where it went down, the parent is asked not to intercept,
 * while vertical movement can hand the gesture back. dispatchTouchEvent runs first for each event
 * and compares against interceptDownPoint, which onInterceptTouchEvent records at ACTION_DOWN when
 * super.dispatchTouchEvent calls it. Whether a small vertical move releases the parent depends on
 * the static YChangeLayout.open flag, which MainRelativeLayout also reads.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MainHorizontalScrollView extends HorizontalScrollView {

    public MainHorizontalScrollView(Context context) {
        super(context);
    }

    public MainHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN seen by onInterceptTouchEvent; raw
     * coordinates stay comparable while the view's content scrolls.
     */
    public PointF interceptDownPoint = new PointF(); //按下的坐标
    public PointF touchDownPoint = new PointF();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.i("ychange", "viewpager dispatchTouchEvent  " + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture begins with the parent barred from intercepting, so the parent can
                // only take over after a later move clears the request.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchDownPoint.x = ev.getRawX();
                touchDownPoint.y = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The horizontal test uses the point stored by onInterceptTouchEvent; before any
                // ACTION_DOWN has reached it, that point holds (0, 0).
                if (Math.abs(ev.getRawX() - interceptDownPoint.x) > 10 ) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (!YChangeLayout.open && Math.abs(ev.getRawY() - interceptDownPoint.y) > 0 ){
                    Log.i("ychange", "viewpager dispatchTouchEvent  lanjie 1 ");
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        boolean ret = super.dispatchTouchEvent(ev);

        Log.i("ychange", "viewpager dispatchTouchEvent  return  re = " + ret);
        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("ychange", "viewpager onInterceptTouchEvent  " + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownPoint.set(ev.getRawX(), ev.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                //x移动的距离大的时候禁止父级拦截
                if (Math.abs(ev.getRawX() - interceptDownPoint.x) > 10) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    Log.i("ychange", "viewpager onInterceptTouchEvent  lanjie 111");
                    //y移动的距离大的时候不拦截
                } else if (Math.abs(ev.getRawY() - interceptDownPoint.y) > 10) {
                    // Returning false keeps the gesture with the child views instead of starting a
                    // horizontal scroll when the drag is mainly vertical, moving more than 10 px
                    // up or down and at most 10 px sideways.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Smaller moves fall through to the standard HorizontalScrollView decision.
        return super.onInterceptTouchEvent(ev);
    }

}
