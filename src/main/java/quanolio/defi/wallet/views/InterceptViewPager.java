/*
 * A ViewPager that decides on each move whether its parent may take the touch. Horizontal movement
 * over 10 pixels keeps the parent locked out. Otherwise, vertical movement hands the gesture to
 * the parent depending on YChangeLayout.open and the static verticalDrag flag. Both methods
 * measure moves from interceptStart, which onInterceptTouchEvent records on ACTION_DOWN.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class InterceptViewPager extends ViewPager {
    public InterceptViewPager(@NonNull Context context) {
        super(context);
    }

    public InterceptViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PointF interceptStart = new PointF();
    public PointF dispatchStart = new PointF();
    /**
     * Static, so one value is shared by every instance of this class.
     */
    public static boolean verticalDrag = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.i("ychange", "viewpager dispatchTouchEvent  "+ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //禁止父布局拦截触摸事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                dispatchStart.x = ev.getRawX();
                dispatchStart.y = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: going down at (300,500) and moving to (315,502) gives dx of 15, so the
                // parent stays locked out.
                if (Math.abs(ev.getRawX() - interceptStart.x) > 10) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);//禁止横向滑动时，父viewgroup拦截touch时间

                } else{
                    // When YChangeLayout.open is false, any vertical change with horizontal
                    // movement of 10 pixels or less releases the parent and returns at once.
                    if(!YChangeLayout.open){
                        if(Math.abs(ev.getRawY()-interceptStart.y)>0) {
                            Log.i("ychange", "viewpager dispatchTouchEvent  lanjie 1 ");
                            this.getParent().requestDisallowInterceptTouchEvent(false);//允许父层拿到消息，viewpager不处理
                            return super.dispatchTouchEvent(ev);
                        }
                    }else{
                        // When it is true, the parent is released only if verticalDrag is set and
                        // the finger is below its start, e.g. moving from 500 to 520. Moving up to
                        // 480 keeps the parent locked out.
                        if(verticalDrag){
                            if(ev.getRawY() - interceptStart.y > 0){
                                Log.i("ychange", "viewpager dispatchTouchEvent  lanjie 2 ");
                                this.getParent().requestDisallowInterceptTouchEvent(false);//允许父层拿到消息，viewpager不处理
                            }
                        }

                    }

                }

                break;

        }
        boolean re = super.dispatchTouchEvent(ev);
        Log.i("ychange", "viewpager dispatchTouchEvent  return  re = "+re);
        return re;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        Log.i("ychange", "viewpager onInterceptTouchEvent  "+ev.getAction());
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                interceptStart.set(ev.getRawX(), ev.getRawY());

                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal drags fall through to ViewPager's own interception so paging still
                // works.
                if (Math.abs(ev.getRawX() - interceptStart.x) > 10) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);//禁止横向滑动时，父viewgroup拦截touch时间
                    Log.i("ychange", "viewpager onInterceptTouchEvent  lanjie 111");
                } else if (Math.abs(ev.getRawY() - interceptStart.y) > 10) {
                    return false;
                }

                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
