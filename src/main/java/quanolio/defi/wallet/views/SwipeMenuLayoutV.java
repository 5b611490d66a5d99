/*
 * A vertical sliding panel that snaps between closed (scroll 0) and opened (scroll at scrollRange)
 * when the user drags it. onInterceptTouchEvent records where each gesture starts and takes the
 * gesture from the children once it moves vertically. onTouchEvent then moves the content with the
 * finger, clamped to the range. On release, smoothScrollTo animates to one end through the shared
 * Scroller, which computeScroll advances frame by frame. onMeasure derives scrollRange from the
 * sizes of the first two children and must run before any drag, because the clamp and the snap
 * thresholds read it.
 */
package quanolio.defi.wallet.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import com.walletconnect.DensityUtil;


public class SwipeMenuLayoutV extends LinearLayout {
    public Context context ;
    public Scroller scroller;

    public int scrollRange = 0;
    public boolean touchAble = true;
    public boolean opened = false;


    public SwipeMenuLayoutV(Context context) {
        this(context, null);
    }

    public SwipeMenuLayoutV(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SwipeMenuLayoutV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initScroller(context);
    }


    /**
     * Returns the default display size in pixels as {width, height}; onMeasure uses the height as
     * a fallback range.
     */
    public static int[] getScreenSize(Context c) {
        WindowManager windowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        int[] size = new int[2];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        size[0] = displayMetrics.widthPixels;
        size[1] = displayMetrics.heightPixels;
        return size;
    }

    public final void initScroller(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    /**
     * Scrolls vertically only, from the current scrollY to the target. The duration is a third of
     * the distance in milliseconds, so a 900 px move lasts 300 ms.
     */
    public final void smoothScrollTo(int mScrollX, int mScroller) {
        int dx = 0;
        int dy = mScroller - getScrollY();
        scroller.startScroll(0, getScrollY(), dx, dy, (int) (Math.abs(dy) / 3f));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    public int getmCanScrollH() {
        return scrollRange;
    }

    public int lastX, lastY;

    /**
     * Reset to false on every ACTION_DOWN.
     */
    public boolean consumed = false;

    public PointF rawDownPoint = new PointF();
    public PointF lastPoint = new PointF();

    /**
     * Set to false when a horizontal drag of more than 20 dp happens before any vertical
     * scrolling, which blocks scrolling for the rest of that gesture.
     */
    public boolean scrollable = true;


    /**
     * Becomes true once a vertical scroll has started; after that, horizontal movement can no
     * longer clear scrollable.
     */
    public boolean scrolling = true;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchAble) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            // Starts a fresh gesture: reuses or creates the velocity tracker, resets the flags and
            // stops any snap animation, so a touch freezes the panel where it is. onTouchEvent
            // relies on the tracker and downPoint set here.
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);
                scrollable = true;
                scrolling = false;
                this.downPoint = new PointF(ev.getX(), ev.getY());
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                consumed = false;
                rawDownPoint.set(ev.getRawX(), ev.getRawY());
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                // Uses raw screen coordinates, so the distance does not change as the content
                // scrolls under the finger.
                float diffY = ev.getRawY() - rawDownPoint.y;
                float offsetY = Math.abs(diffY);
                // take over vertical drags from the children
                if (offsetY > 10) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public VelocityTracker velocityTracker = null;

    public PointF downPoint;


    public boolean locked = false;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        scrollRange = getMeasuredHeight();
        View childHeader = getChildAt(1);
        View childContent = getChildAt(0);

        ViewGroup.LayoutParams childHeaderLayoutParam = childHeader.getLayoutParams();
        childHeaderLayoutParam.height = scrollRange- DensityUtil.dp2px(context,130.0f);
        ViewGroup.LayoutParams childCotentlayoutParam = childContent.getLayoutParams();
        childCotentlayoutParam.height = scrollRange - DensityUtil.dp2px(context,196.0f);

        float hei = childHeader.getMeasuredHeight() + childContent.getMeasuredHeight();
        // The range is the children's total height modulo this view's height. For example, with a
        // view height of 2000 and children of 1870 and 1804, the sum is 3674 and the range is
        // 1674. A zero result falls back to the screen height.
        scrollRange = (int) (hei % scrollRange);
        if (scrollRange == 0) {
            scrollRange = getScreenSize(context)[1];
        }
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

    }

    public void setOnOpenChangeLstener(OnOpenChangeListener openChangeLstener) {

    }

    public void setOnSlidingListener(SwipeMenuLayout.SlidingListener slidingListener) {

    }


    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchAble) {
            return false;
        }
        Log.i("swipetouch", "y  " + event.getRawY() + "   sy " + getScrollY() + "   last " + lastY);
        int x = (int) event.getX();
        int y = (int) event.getY();
        int sy = getScrollY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                // Ignores moves within 10 px of the down point, so small jitters neither scroll
                // nor disable scrolling.
                if (Math.abs(downPoint.y - event.getY()) < 10) {
                    break;
                }
                // a horizontal drag before any vertical scroll disables scrolling for this gesture
                if (Math.abs(downPoint.x - event.getX()) > DensityUtil.dp2px(context, 20.0f) && !scrolling) {
                    scrollable = false;
                    break;
                } else if (!scrollable) {
                    break;
                }
                scrolling = true;

                // Dragging the finger upward raises scrollY. For example, with sy = 100, lastY =
                // 500 and y = 480, dy is −20 and ty is 120. The result is then clamped to the
                // range 0 to scrollRange.
                int dy = y - lastY;
                int ty = sy - dy;
                if (dy != 0) {
                    if (ty < 0) {
                        ty = 0;
                    } else if (ty > scrollRange) {
                        ty = scrollRange;
                    }

                    scrollTo(0, ty);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Velocity is measured in pixels per 100 ms, so the threshold of 300 is 3000 px/s.
                // A positive value means the finger moved downward.
                velocityTracker.computeCurrentVelocity(100);
                if (opened) {
                    // An open panel closes if it has been pulled below 70% of the range, or if the
                    // finger was flung downward. With a range of 1000, sy = 650 closes it and sy =
                    // 750 reopens it.
                    if (sy - scrollRange * 0.7f < 0 || velocityTracker.getYVelocity() > 300) {
                        smoothScrollTo(0, 0);
                        opened = false;

                    } else {
                        smoothScrollTo(0, scrollRange);
                        opened = true;
                    }
                } else {
                    // A closed panel opens if it has been pulled past 30% of the range, or if the
                    // finger was flung upward. With a range of 1000, sy = 350 opens it.
                    if (sy - scrollRange * 0.3f > 0 || velocityTracker.getYVelocity() < -300) {
                        smoothScrollTo(0, scrollRange);
                        opened = true;
                    } else {
                        smoothScrollTo(0, 0);
                        opened = false;

                    }
                }
                break;
        }
        // Stored for every event, so the next move computes its delta from this event.
        lastX = x;
        lastY = y;
        return true;
    }

    public interface OnOpenChangeListener {
    }
}
