/*
 * Provides a RelativeLayout that acts as a nested scrolling parent and scrolls itself by up to
 * scrollRange (48dp) before a vertically scrolling child gets the scroll, hiding or revealing its
 * top content. onMeasure makes it taller by the same range, so it still fills its space when fully
 * scrolled.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import com.walletconnect.DensityUtil;


public class RelativeScrollLayout extends RelativeLayout implements NestedScrollingParent2 {
    public Context context;
    public float scrollRange = 0;


    public RelativeScrollLayout(Context context) {
        this (context, null);
    }

    public RelativeScrollLayout(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public RelativeScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.scrollRange = DensityUtil.dp2px(context, 48.0f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) + scrollRange),
                        MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {

    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // An upward scroll (dy>0) is taken while the layout is below its range; a downward one
        // only once the child can no longer scroll up.
        boolean hiddenTopBar = dy > 0 && getScrollY() < scrollRange;
        boolean showTopBar = dy < 0 && getScrollY() >= 0 && !target.canScrollVertically(-1);
        if (hiddenTopBar || showTopBar) {
            // Clamps to the range, e.g. with a 144px range, scrollY 130 and dy 30 consume 14,
            // while scrollY 10 and dy -30 consume -10.
            if (getScrollY() + dy > scrollRange) {
                consumed[1] = (int) (scrollRange - getScrollY());
                scrollBy(0, consumed[1]);
            } else if (getScrollY() + dy < 0) {
                consumed[1] = 0 - getScrollY();
                scrollBy(0, consumed[1]);
            } else {
                scrollBy(0, dy);
                // consumed[1] tells the child how much of dy was taken, so it scrolls only the
                // remainder.
                consumed[1] = dy;
            }
        }
    }
}
