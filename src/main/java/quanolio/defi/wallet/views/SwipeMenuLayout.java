/*
 * Lets a horizontal row be swiped left to reveal menu panels placed after its first child, by
 * scrolling its own content. onInterceptTouchEvent records the down point and takes the gesture
 * once horizontal travel exceeds 10 px; onTouchEvent then follows the finger with scrollTo,
 * clamped by getBforeViewWidth, and on release snaps to a panel edge through the Scroller, which
 * computeScroll advances frame by frame. Child widths are captured in onMeasure and used by both
 * the clamp and the snap. Nested scrolling calls go to a NestedScrollingChildHelper.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import quanolio.defi.wallet.view.APP;

public class SwipeMenuLayout extends LinearLayout implements NestedScrollingChild {

    public Scroller scroller;

    public int[] screenSize;
    public boolean touchAllowed = true;
    /**
     * Reset to false on ACTION_DOWN and set on each move handled by onTouchEvent.
     */
    public boolean moved = true;
    public PointF downPoint;
    public VelocityTracker velocityTracker = null;
    /**
     * Measured child widths: index 0 is the content, later indices are the menu panels.
     */
    public float[] childWidths;
    /**
     * 0 after ACTION_DOWN, 1 when the last move went left, opening the menu, 2 when it went right.
     */
    public int scrollDirection = 0;
    /**
     * Last panel snapped fully open; limits how far the next drag may scroll.
     */
    public int showIndex = 0;
    public boolean openScroll = true;
    public boolean skipChildMeasure = false;
    public PointF rawDownPoint = new PointF();
    public int lastTouchX;
    public int lastTouchY;

    public NestedScrollingChildHelper nestedScrollingHelper;

    public static int[] getScreenSize(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        int[] screenSize = new int[2];

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenSize[0] = outMetrics.widthPixels;
        screenSize[1] = outMetrics.heightPixels;
        return screenSize;
    }

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        // Screen size is read through the application instance, not the passed context.
        screenSize = getScreenSize(APP.getInstance());
        setOrientation(LinearLayout.HORIZONTAL);
        this.scroller = new Scroller(context);
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public void computeScroll() {
        // While the snap animation runs, each frame scrolls to the Scroller's current X and posts
        // another invalidate.
        if (scroller.computeScrollOffset()) {
            this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    private void smoothScrollTo(int destX, int destY) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        // Duration in ms is a third of the distance, e.g. 300 px takes 100 ms; destY is not used.
        scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta / 3));
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!skipChildMeasure) {
            // Runs on every pass unless skipChildMeasure is set, and needs at least one child.
            measureChild(getChildAt(0), -1, -1);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first pass fills childWidths; later passes keep those widths.
        if (childWidths == null) { //避免重复测量
            childWidths = new float[getChildCount()];
            for (int i = 0; i < childWidths.length; i++) {
                childWidths[i] = getChildAt(i).getMeasuredWidth();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!openScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets state, reuses the velocity tracker and stops any running
                // snap, so the finger catches a sliding row.
                rawDownPoint.set(ev.getRawX(), ev.getRawY());

                scrollDirection = 0;
                touchAllowed = true;
                moved = false;
                if (velocityTracker == null)
                    velocityTracker = VelocityTracker.obtain();
                else
                    velocityTracker.clear();
                velocityTracker.addMovement(ev);
                downPoint = new PointF(ev.getX(), ev.getY());
                if (!scroller.isFinished())
                    scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // Over 10 raw px of horizontal travel the parent is barred from intercepting and
                // the gesture is taken, so the remaining events reach onTouchEvent; vertical drags
                // are not taken here.
                if (Math.abs(ev.getRawX() - rawDownPoint.x) > 10) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    Log.i("huadong", "swipe   lanjie 返回true");
                    return true;
                }
                break;
        }
        // Kept current so the first move in onTouchEvent measures its delta from the last seen
        // position.
        lastTouchX = (int) ev.getX();
        lastTouchY = (int) ev.getY();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!openScroll)
            return false;
        Log.i("huadong", "swipe  ontouch " );
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        int startX = this.getScrollX();
        float maxW = getBforeViewWidth();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null)
                    velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                moved = true;
                // dx > 0 means the finger moved right, which lowers the scroll; e.g. lastTouchX
                // 200 and x 180 give dx -20 and dstX = startX + 20.
                int dx = x - lastTouchX;
                int dstX = startX - dx;
                if (dx > 0) {
                    scrollDirection = 2;
                    // Already closed and moving right leaves nothing to scroll.
                    if (startX == 0) {
                        lastTouchX = x;
                        lastTouchY = y;
                        return true;
                    }

                } else {
                    scrollDirection = 1;

                }

                if (dx == 0) {
                    lastTouchX = x;
                    lastTouchY = y;
                    return true;
                }
                // Clamped to 0..maxW; with panel widths 120 and 80 and showIndex 0, maxW is 120,
                // so the drag stops there.
                if (dstX < 0)
                    dstX = 0;
                else if (dstX > maxW)
                    dstX = (int) maxW;
                this.scrollTo(dstX, 0);
                lastTouchX = x;
                lastTouchY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is measured in pixels per 100 ms.
                velocityTracker.computeCurrentVelocity(100);
                int scrollX = this.getScrollX();
                int dstX2 = 0;
                float cd = 0;
                int onWhichView = 1;
                // Finds the panel that scrollX falls in by adding panel widths until they reach
                // it; widths 120 and 80 with scrollX 150 give cd 200 and, after the decrement,
                // panel 2.
                for (int i = 1; i < childWidths.length && scrollX > cd; i++) {
                    cd += childWidths[i];
                    onWhichView++;
                }
                onWhichView--;

                // At scrollX 0 the loop does not run and index 0 is used; every branch then ends
                // at 0 through the clamps below.
                if (onWhichView >= 0) {
                    // Pixels of the found panel already shown: 150 - (200 - 80) = 30.
                    float scrolled = scrollX - (cd - childWidths[onWhichView]);

                    if (scrollDirection == 1) {
                        // A left swipe opens the panel past 15% of its width or above 200 px/100
                        // ms leftward; 30 > 12 here, so it snaps to 200.
                        if (scrolled > childWidths[onWhichView] * 0.15f || velocityTracker.getXVelocity() < -200) {
                            dstX2 = (int) cd;
                            setShowIndex(onWhichView);
                        } else {
                            dstX2 = (int) (cd - childWidths[onWhichView]);
                            setShowIndex(onWhichView - 1);
                        }
                    } else {
                        // A right swipe closes the panel unless more than 85% of it still shows
                        // and the fling is not fast to the right.
                        if (scrolled < childWidths[onWhichView] * 0.85 || velocityTracker.getXVelocity() > 200) {
                            dstX2 = (int) (cd - childWidths[onWhichView]);
                            setShowIndex(onWhichView - 1);
                        } else {
                            setShowIndex(onWhichView);
                            dstX2 = (int) cd;

                        }
                    }

                    // Closing panel 1 or index 0 would give -1 or a negative target, so both are
                    // clamped to 0.
                    if (showIndex < 0)
                        setShowIndex(0);
                    if (dstX2 < 0)
                        dstX2 = 0;
                }
                smoothScrollTo(dstX2, 0);

                lastTouchX = x;
                lastTouchY = y;
                return true;
        }
        lastTouchX = x;
        lastTouchY = y;
        return true;
    }

    public int getShowIndex() {
        return showIndex;
    }

    private void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public void setOnSelectorChangeListener(SelectorChangeListener l) {
    }

    public interface SelectorChangeListener {
    }

    public void setOnSlidingListener(SlidingListener l) {
    }

    public interface SlidingListener {
    }

    public int getScollX() {
        return getScrollX();
    }

    private float getBforeViewWidth() {
        float maxW = 0;
        // Adds panels 1 through showIndex + 1: every opened panel plus the next one.
        for (int i = 1; i < childWidths.length; i++) {
            if (i > showIndex + 1)
                break;
            maxW += childWidths[i];
        }
        return maxW;
    }

    public void setOpenScroll(boolean open) {
        this.openScroll = open;
    }



    /**
     * Nested scrolling state and dispatch are delegated to the helper created in init.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

}
