/*
 * A vertical RecyclerView that claims each touch from its parent on the press. It gives the touch
 * back when its first item is at the top and the finger moves down, so a draggable parent can take
 * over the drag. onScrolled keeps the top flag current, and dispatchTouchEvent reads it.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 改变可滚动状态的统一onScrolled方法
 */
public class YChangeRecyView extends RecyclerView {
    /**
     * Starts true, so a downward drag before any scrolling already goes to the parent.
     */
    public boolean top = true;

    public PointF downPoint = new PointF();

    public YChangeRecyView(@NonNull Context context) {
        super(context);
    }

    public YChangeRecyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YChangeRecyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claim the whole gesture first; the move branch may give it back.
                getParent().requestDisallowInterceptTouchEvent(true);
                downPoint.x = ev.getRawX();
                downPoint.y = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (top) {
                    // A positive difference is a downward move, e.g. pressed at 400 and now at 430
                    // gives 30, so the parent may intercept.
                    float diff = ev.getRawY() - downPoint.y;
                    if (diff > 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The cast needs a LinearLayoutManager or a subclass of it.
        int firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (getChildAt(0) != null && firstVisibleItem == 0) {
            // The first item must sit within 0.01 pixels of the top edge to count as at the top.
            setTop(getChildAt(0).getY() <= 0.01);
        } else {
            setTop(false);
        }
    }

    public void setTop(boolean top) {
        this.top = top;
    }


}
