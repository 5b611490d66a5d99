/*
 * A vertical expandable list that can hand a drag over to its parent. On each press it asks the
 * parent not to intercept. It hands the gesture back on a downward move if the list sits at its
 * top or scrolling is off. onScrollChanged keeps the top flag current for dispatchTouchEvent to
 * read. With scrolling off, onTouchEvent swallows moves and turns a drag of more than 5 pixels
 * into a blocked click. The wrapper installed by setOnChildClickListener then drops that child
 * click. A listener given to setOnTouchListener is called from onTouchEvent rather than registered
 * with the base view.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class YChangeExpeendListview extends ExpandableListView {
    /**
     * True while the first row rests at the top edge; it starts true so a downward drag before any
     * scrolling already goes to the parent.
     */
    public boolean top = true;
    public boolean scrollable = true;

    public PointF downPoint = new PointF();
    public OnTouchListener touchListener;
    public PointF pressPoint = new PointF();

    public ExpandableListView.OnChildClickListener childClickListener;
    /**
     * Set by a drag of more than 5 pixels while scrolling is off and cleared on every press; while
     * set, child clicks are swallowed.
     */
    public boolean clickBlocked = false;

    public YChangeExpeendListview(Context context) {
        super(context);
    }

    public YChangeExpeendListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YChangeExpeendListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claim the whole gesture up front; the move branch below may give it back.
                getParent().requestDisallowInterceptTouchEvent(true);
                downPoint.x = ev.getRawX();
                downPoint.y = ev.getRawY();
                clickBlocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (top || !scrollable) {
                    // A positive difference means the finger went down since the press, e.g.
                    // pressed at 300 and now at 320 gives 20, so the parent may intercept and move
                    // itself.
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
    public void onScrollChanged(int x, int y, int px, int py) {
        super.onScrollChanged(x, y, px, py);
        int i = getFirstVisiblePosition();
        if (getChildAt(0) != null && i == 0) {
            // A first row up to 3 pixels below the edge still counts as at the top.
            setTop(getChildAt(0).getY() <= 3.0f);
        } else {
            setTop(false);
        }
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            // The listener sees every event, but its return value does not change what this method
            // returns.
            touchListener.onTouch(this, ev);
        }
        if(scrollable){
            return super.onTouchEvent(ev);
        }
        // With scrolling off, moves never reach the base class, so the list cannot scroll; other
        // actions are passed on so presses and clicks still work.
        if ( ev.getAction() == MotionEvent.ACTION_MOVE) {
            float diff = Math.abs(ev.getRawY() - pressPoint.y);
            // Measured from pressPoint, which the last non-move event set, e.g. pressed at y 200
            // and moved to 207 gives 7, which blocks the click and clears the pressed look.
            if (diff > 5) {
                clickBlocked = true;
                setPressed(false);
            }
        } else {
            pressPoint = new PointF(ev.getRawX(), ev.getRawY());
            super.onTouchEvent(ev);
        }
        return true;
    }

    public void setScrollAble(boolean b) {
        this.scrollable = b;
    }

    @Override
    public void setOnChildClickListener(final OnChildClickListener l) {
        this.childClickListener = l;
        super.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Both branches report the click as handled, so the base list does nothing more
                // with it.
                if (clickBlocked) {
                    return true;
                } else {
                    childClickListener.onChildClick(parent, v, groupPosition, childPosition, id);
                }
                return true;
            }
        });
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        super.setOnScrollListener(l);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        // Kept for onTouchEvent instead of being passed to the base view.
        this.touchListener = touchListener;
    }
}
