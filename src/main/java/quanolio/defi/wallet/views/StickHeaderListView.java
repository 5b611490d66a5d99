/*
 * Keeps the current group's header pinned over an ExpandableListView and pushes it up as the next
 * group's row reaches it, while groupShowTop is set. setAdapter, setGroupShowTop, updateHeader and
 * onScroll fetch that group's view from the adapter into headerView, which is never added as a
 * child: onMeasure and onLayout size it, and dispatchDraw draws it after the rows, shifted by
 * yOffset. Touches over the header are intercepted, and a tap toggles its group when groupTopClick
 * is set. With useTopNoScroll, dispatchTouchEvent reads the top flag kept by onScrollChanged to
 * decide when the parent may take vertical drags.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;

import com.walletconnect.AppResources;

/**
 * 支持顶部显示区域是否显示滚动的列表控件。
 */

public class StickHeaderListView extends ExpandableListView implements AbsListView.OnScrollListener, ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener, NestedScrollingChild2{
    public boolean groupShowTop = false;//列表项是否在顶部进行显示
    /**
     * When true, a tap on the pinned header expands or collapses the group it shows.
     */
    public boolean groupTopClick = false;
    /**
     * Pinned header, drawn by dispatchDraw rather than added as a child; null while no group is
     * pinned.
     */
    public View headerView;
    /**
     * Caller's listener; the view stays registered with super as its own listener and forwards
     * each scroll callback here.
     */
    public AbsListView.OnScrollListener scrollListener;
    public AbsListView.LayoutParams headerLayoutParams;
    public int headerWidth;
    public int headerHeight;
    /**
     * Group index currently bound into headerView, or -1 when none.
     */
    public int headerGroupPosition = -1;
    public PointF lastTouchPoint;
    public ExpandableListAdapter adapter;
    public View.OnTouchListener touchListener;
    /**
     * Set on ACTION_DOWN and cleared once the finger moves more than 10 px vertically; ACTION_UP
     * counts as a header tap only while it is still set.
     */
    public boolean clickPending = false;
    /**
     * Vertical offset of the pinned header, used alike in drawing, tap hit-testing and the push-up
     * math in onScroll.
     */
    public float yOffset = 0;
    public boolean useTopNoScroll = false; //顶部不能滚动
    /**
     * True only when the list sits at its very top; onScrollChanged keeps it current while
     * useTopNoScroll is on.
     */
    public boolean top = true;
    public boolean scrollable = true;

    public PointF touchDownPoint = new PointF();

    public StickHeaderListView(Context context) {
        super(context);
        init(context);
    }

    public StickHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public final void init(Context context) {
        // Must call super: the overridden setOnScrollListener only stores a listener for
        // forwarding, so calling it here would make the view forward to itself instead of
        // receiving events.
        super.setOnScrollListener(this);
        lastTouchPoint = new PointF();

        super.setOnGroupCollapseListener(this);
        super.setOnGroupExpandListener(this);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null && groupShowTop) {
            // Both sizes are zero right after onGroupExpand, so the header is re-measured at
            // exactly the screen width with an unspecified height.
            if (headerHeight == 0 && headerWidth == 0) {
                int w = View.MeasureSpec.makeMeasureSpec(getContext().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
                headerView.measure(w, 0);
                headerWidth = headerView.getMeasuredWidth();
                headerHeight = headerView.getMeasuredHeight();
            }
            headerView.layout(0, 0, headerWidth, headerHeight);
            headerLayoutParams.width = headerWidth;
            headerLayoutParams.height = headerHeight;

        }


    }

    //当分组列表折叠时刷新头布局
    @Override
    public void onGroupCollapse(int groupPosition) {
        updateHeader(groupPosition);

    }

    //当分组列表展开时刷新头布局
    @Override
    public void onGroupExpand(int groupPosition) {
        // Clearing the size makes the next onLayout re-measure the header, since the expanded
        // group view can differ in height.
        headerHeight = 0;
        headerWidth = 0;
        updateHeader(groupPosition);
    }


    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
        headerLayoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A header is built from group 0 only if groupShowTop was already set; otherwise any old
        // header is dropped.
        if (groupShowTop && adapter.getGroupCount() > 0) {
            headerView = adapter.getGroupView(0, isGroupExpanded(0), null, null);
            headerView.setLayoutParams(headerLayoutParams);
            headerGroupPosition = 0;
        } else {
            headerView = null;
        }
    }


    //修改顶部布局内容时刷新顶部布局
    public void updateHeader(int groupPosition) {
        if (groupShowTop) {
            // Only the pinned group is rebound, passing headerView as the convert view so the
            // adapter can reuse it.
            if (groupPosition == headerGroupPosition) {
                headerView = adapter.getGroupView(headerGroupPosition, isGroupExpanded(headerGroupPosition), headerView, null);
                headerView.setLayoutParams(headerLayoutParams);
            }
        }
    }


    //设置列表项头悬停的偏移量
    public void setyOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null && groupShowTop) {
            // The background is reset on every draw: an app color resource while headDrawColor
            // holds, else 0, a fully transparent color.
            if (headDrawColor) {
                headerView.setBackgroundColor(AppResources.getColor(2131099844));
            } else {
                headerView.setBackgroundColor(0);

            }

            // Translating by yOffset moves the header below the offset; the header's own Y, set in
            // onScroll, adds on top of this for the push-up.
            if (yOffset != 0) {
                canvas.save();
                canvas.translate(0, yOffset);
                drawChild(canvas, headerView, getDrawingTime());
                canvas.restore();
            } else {
                drawChild(canvas, headerView, getDrawingTime());

            }

        }

    }

    //设置列表项头是否滚动
    public void setGroupShowTop(boolean groupShowTop) {
        // Ignored entirely while no adapter is set, so this must be called after setAdapter to
        // take effect.
        if (adapter != null) {
            this.groupShowTop = groupShowTop;
            if (groupShowTop && adapter.getGroupCount() > 0) {
                headerView = adapter.getGroupView(0, isGroupExpanded(0), null, null);
                headerView.setLayoutParams(headerLayoutParams);
                headerGroupPosition = 0;
            } else {
                headerView = null;
            }
        }

    }

    //设置是否单击头布局以执行展开和折叠
    public void setGroupTopClick(boolean groupTopClick) {
        this.groupTopClick = groupTopClick;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (headerView != null) {
            // Any event above the header's bottom is taken from the rows, whatever yOffset is, so
            // rows hidden under the header never receive it.
            if (ev.getY() < headerHeight) {
                return true;
            }

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }


        if (groupShowTop) {
            int childIndex = -1;
            // bottom edge of the first child, or 1 when it is not checked against the offset
            float y = 1;
            // A first row whose bottom lies above yOffset is hidden behind the offset, so the next
            // position counts as the top; e.g. yOffset 100, row at Y -20 and 80 tall gives bottom
            // 60, so firstVisibleItem goes up by one.
            if (yOffset != 0 && getChildAt(0) != null) {
                y = getChildAt(0).getY() + getChildAt(0).getHeight();
                if (y < yOffset) {
                    firstVisibleItem += 1;
                }
            }

            long pos = getExpandableListPosition(firstVisibleItem);
            int flatPos = ExpandableListView.getPackedPositionGroup(pos);
            // A negative group means the position is not a group or child row, so the header is
            // removed.
            if (flatPos < 0) {
                headerView = null;
                headerGroupPosition = -1;
                return;
            }
            // A cleared header is rebuilt for the group now at the top, and layout is requested so
            // it gets measured.
            if (headerView == null) {
                headerGroupPosition = flatPos;
                updateHeader(headerGroupPosition);
                requestLayout();
            }
            if (adapter == null || adapter.getGroupCount() == 0 || headerView == null || getChildCount() == 0) {
                return;
            }

            // childIndex is the visible index of the next group's row: packed child is -1 on the
            // group row itself, so with 3 children a top group row gives 4 and a top child 1 gives
            // 3 - 1 = 2.
            int childPos = ExpandableListView.getPackedPositionChild(pos);
            childIndex = adapter.getChildrenCount(flatPos) - childPos;

            // A collapsed group has no child rows, so the next group's row is directly below, at
            // index 1.
            if (!isGroupExpanded(flatPos)) {
                childIndex = 1;
            }

            // The row skipped above still occupies child index 0, so the next group's row sits one
            // index further down.
            if (y < yOffset) {
                childIndex++;
            }

            View v = getChildAt(childIndex);
            float headerPosition = 0;
            if (v != null) {
                // Once the next group's row reaches the header's bottom, the header is shifted up
                // so it sits just above that row; e.g. headerHeight 50, yOffset 0, row at Y 30
                // gives -21, else 0.
                if (v.getY() <= headerHeight + yOffset) {
                    headerPosition = v.getY() - headerHeight - 1 - yOffset;
                }
            }
            // A new top group rebinds the header through the adapter and requests layout, as its
            // size may change.
            if (headerGroupPosition != flatPos) {
                headerView = adapter.getGroupView(flatPos, isGroupExpanded(flatPos), headerView, null);
                headerView.setLayoutParams(headerLayoutParams);

                headerGroupPosition = flatPos;
                headerView.setY(headerPosition);
                requestLayout();
            } else if (headerPosition != headerView.getY()) {
                headerView.setY(headerPosition);
            }

        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null && groupShowTop) {
            // The header is not a child, so it is measured here with the list's own specs; these
            // sizes feed layout, hit-testing and the push-up math.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListener = l;
    }


    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        // Stored only; onTouchEvent calls it but ignores its return value, so it cannot consume
        // events.
        this.touchListener = onTouchListener;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickPending = true;
                lastTouchPoint.set(event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(lastTouchPoint.y - event.getRawY()) > 10) {
                    clickPending = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only when released between yOffset and the header's current bottom,
                // header Y + headerHeight + yOffset.
                if (groupShowTop && clickPending && headerView != null && event.getY() < (headerView.getY() + headerHeight + yOffset) && event.getY() > yOffset) {
                    if (groupTopClick) {

                        if (isGroupExpanded(headerGroupPosition)) {
                            collapseGroup(headerGroupPosition);
                            // After collapsing, the group is selected so the list scrolls it back
                            // to the top, then the header is rebound to show the new state.
                            setSelectedGroup(headerGroupPosition);
                            headerView = adapter.getGroupView(headerGroupPosition, isGroupExpanded(headerGroupPosition), headerView, null);
                            headerView.setLayoutParams(headerLayoutParams);

                        } else {
                            expandGroup(headerGroupPosition);
                            headerView = adapter.getGroupView(headerGroupPosition, isGroupExpanded(headerGroupPosition), headerView, null);
                            headerView.setLayoutParams(headerLayoutParams);
                        }

                    }
                    // A cancel copy is sent to the list so the row under the header does not get
                    // this release as a click; the copy is recycled afterwards.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;

        }
        // Every event is reported as consumed, whatever super returns.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Read by dispatchDraw on each draw; the setter invalidates so a change shows at once.
     */
    public boolean headDrawColor = true;

    public void setHeadDrawColor(boolean headDrawColor) {
        this.headDrawColor = headDrawColor;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!useTopNoScroll) {
            // Without useTopNoScroll the parent is barred from intercepting on every event, so the
            // list keeps the whole gesture.
            this.getParent().requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(event);
        }
        Log.i("headerlist", "isTop = " + top + "-scrollable" + scrollable + "  y = " + (event.getRawY() - touchDownPoint.y));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.x = event.getRawX();
                touchDownPoint.y = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Away from the top while scrollable, more than 5 px of drag either way keeps the
                // gesture here.
                if (!top && scrollable) {

                    if (Math.abs(event.getRawY() - touchDownPoint.y) > 5) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                } else {
                    // At the top, or when not scrollable, a downward drag lets the parent
                    // intercept, while an upward drag beyond 5 px keeps it here; e.g. moving down
                    // 8 px frees the parent.
                    if ((event.getRawY() - touchDownPoint.y) > 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);

                    } else if ((event.getRawY() - touchDownPoint.y) < -5) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setScrollAble(boolean scrollable) {
        this.scrollable = scrollable;
        // Disables the view, and setScrollAble(true) enables it again.
        setEnabled(scrollable);
    }

    public void setUseTopNoScroll(boolean top) {
        this.useTopNoScroll = top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!useTopNoScroll) return;
        int first = getFirstVisiblePosition();
        Log.i("headerlist", "first position = " + first);
        // Counts as at the top only when position 0 is visible and its row starts at Y 3 px or
        // less.
        if (getChildAt(0) != null && first == 0) {
            setTop(getChildAt(0).getY() <= 3);
        } else {
            setTop(false);
        }

    }

    /**
     * Nested scrolling never starts, has no parent and dispatches nothing, though
     * isNestedScrollingEnabled reports true.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        return false;
    }

    @Override
    public void stopNestedScroll(int type) {

    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return false;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return false;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return false;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }
}
