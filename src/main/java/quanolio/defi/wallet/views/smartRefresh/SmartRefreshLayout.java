package quanolio.defi.wallet.views.smartRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.walletconnect.RefreshHeader;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.RefreshFooter;

/**
 * Pull-to-refresh and pull-up-to-load-more around one content view. Pulling the content down
 * from its top past the header's height refreshes (S's listener runs until x() or A()); pulling it
 * up from its bottom past the footer's height loads more (R's listener runs until h()). With auto
 * load-more on, any upward drag at the bottom loads more at once. Load-more is off until a
 * load-more listener is set or e(true) is called, and a(true) (no more data) stops it until
 * a(false).
 * <p>
 * Children that are a header (RefreshHeader) or a footer (RefreshFooter) take those places; the first other child is
 * the content. The header sits above the top edge and the footer below the bottom one, and both
 * slide in with the content.
 */
public class SmartRefreshLayout extends ViewGroup implements LoadMoreRefreshLayout {

    public View contentView;
    public RefreshHeader refreshHeader;
    public RefreshFooter refreshFooter;
    public PullToRefreshListener refreshListener;
    public PullUpLoadListener loadMoreListener;

    public boolean enableRefresh = true;
    public boolean enableLoadMore;
    /**
     * Set once e() is called: from then on a load-more listener no longer turns load-more on.
     */
    public boolean manualLoadMore;
    public boolean enableAutoLoadMore = true;
    public boolean noMoreData;
    public boolean refreshing;
    public boolean loading;

    /**
     * How far the content is moved: down (header shown) when positive, up (footer) when negative.
     */
    public int spinner;
    public boolean dragging;
    public float downY;
    public int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && refreshFooter == null) {
                refreshFooter = (RefreshFooter) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Content added from code, after inflation.
        if (contentView == null && !isComponent(child) && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
            contentView = child;
        }
    }

    public final boolean isComponent(View view) {
        return (refreshHeader != null && refreshHeader.getView() == view)
                || (refreshFooter != null && refreshFooter.getView() == view);
    }

    // ---- header and footer ----

    /**
     * Replaces the header.
     */
    public SmartRefreshLayout V(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addView(header.getView(), new o(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Replaces the footer; it is told the current no-more-data state.
     */
    public SmartRefreshLayout T(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        addView(footer.getView(), new o(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.a(noMoreData);
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public RefreshFooter getRefreshFooter() {
        return refreshFooter;
    }

    public final int headerHeight() {
        int height = refreshHeader == null ? 0 : refreshHeader.getView().getMeasuredHeight();
        return height > 0 ? height : Math.round(60 * getResources().getDisplayMetrics().density);
    }

    public final int footerHeight() {
        int height = refreshFooter == null ? 0 : refreshFooter.getView().getMeasuredHeight();
        return height > 0 ? height : Math.round(60 * getResources().getDisplayMetrics().density);
    }

    // ---- settings ----

    /**
     * The refresh listener.
     */
    public SmartRefreshLayout S(PullToRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(PullToRefreshListener listener) {
        return S(listener);
    }

    /**
     * The load-more listener; it turns load-more on unless e() chose already.
     */
    public SmartRefreshLayout R(PullUpLoadListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(PullUpLoadListener listener) {
        return R(listener);
    }

    /**
     * Turns load-more on or off.
     */
    public SmartRefreshLayout e(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        return e(enabled);
    }

    /**
     * Turns pull-to-refresh on or off.
     */
    public SmartRefreshLayout j(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /**
     * Turns auto load-more (no pull needed at the bottom) on or off.
     */
    public SmartRefreshLayout b(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /**
     * Marks that all data is loaded (load-more stops) or not; the footer shows the state.
     */
    public SmartRefreshLayout a(boolean noMore) {
        noMoreData = noMore;
        if (refreshFooter != null) {
            refreshFooter.a(noMore);
        }
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        return a(noMore);
    }

    public final boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    // ---- refresh and load-more ----

    /**
     * Starts a refresh from code, as if pulled; false when refresh is off or one is running.
     */
    public boolean r() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    public final void startRefresh() {
        refreshing = true;
        int height = headerHeight();
        moveSpinner(height);
        if (refreshHeader != null) {
            refreshHeader.b(this, height, height * 2);
        }
        if (refreshListener != null) {
            refreshListener.a(this);
        } else {
            A(true);
        }
    }

    public final void startLoadMore() {
        loading = true;
        int height = footerHeight();
        moveSpinner(-height);
        if (refreshFooter != null) {
            refreshFooter.b(this, height, height * 2);
        }
        if (loadMoreListener != null) {
            loadMoreListener.a(this);
        } else {
            h();
        }
    }

    /**
     * Ends the refresh as a success.
     */
    public SmartRefreshLayout x() {
        return A(true);
    }

    public SmartRefreshLayout finishRefresh() {
        return x();
    }

    /**
     * Ends the refresh; the header closes after the delay it asks for.
     */
    public SmartRefreshLayout A(boolean success) {
        if (!refreshing) {
            return this;
        }
        refreshing = false;
        int delay = refreshHeader == null ? 0 : refreshHeader.c(this, success);
        closeAfter(delay);
        return this;
    }

    /**
     * Ends the load-more; the footer closes after the delay it asks for.
     */
    public SmartRefreshLayout h() {
        if (!loading) {
            return this;
        }
        loading = false;
        int delay = refreshFooter == null ? 0 : refreshFooter.c(this, true);
        closeAfter(delay);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return h();
    }

    /**
     * true starts a refresh as r() does, false ends it as x() does.
     */
    public void setRefreshing(boolean refresh) {
        if (refresh) {
            r();
        } else {
            x();
        }
    }

    public final void closeAfter(int delay) {
        if (delay > 0) {
            postDelayed(() -> {
                if (!refreshing && !loading) {
                    moveSpinner(0);
                }
            }, delay);
        } else {
            moveSpinner(0);
        }
    }

    public final void moveSpinner(int value) {
        spinner = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !contentView.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && canLoadMore() && !contentView.canScrollVertically(1)) {
                    if (enableAutoLoadMore && loadMoreListener != null) {
                        startLoadMore();
                    } else {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken so that a drag on a part the content does not handle reaches here.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                // Half the finger's travel, for the feel of a pull.
                int value = Math.round(dy / 2);
                if ((value > 0 && enableRefresh) || (value < 0 && canLoadMore())) {
                    dragging = true;
                    moveSpinner(value);
                } else {
                    moveSpinner(0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (spinner > 0 && spinner >= headerHeight()) {
                        startRefresh();
                        return true;
                    } else if (spinner < 0 && -spinner >= footerHeight()) {
                        startLoadMore();
                        return true;
                    }
                }
                moveSpinner(0);
                return wasDragging;
            default:
                return dragging;
        }
    }

    // ---- measure and layout ----

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (!isComponent(child)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (refreshHeader != null && child == refreshHeader.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (refreshFooter != null && child == refreshFooter.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top + lp.topMargin, left + w, top + lp.topMargin + h);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new o(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new o(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new o((MarginLayoutParams) p) : new o(p);
    }

    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p instanceof o;
    }

    /**
     * Layout params of the children: margins.
     */
    public static class o extends MarginLayoutParams {

        public o(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public o(int width, int height) {
            super(width, height);
        }

        public o(MarginLayoutParams source) {
            super(source);
        }

        public o(LayoutParams source) {
            super(source);
        }
    }
}
