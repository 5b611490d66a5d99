package com.walletconnect;

import android.view.View;

/**
 * The footer of a pull-to-refresh layout: shown below the content when it is pulled up, it
 * animates while more loads. The same calls as a header (RefreshHeader), and a(noMoreData).
 */
public interface RefreshFooter {

    /** Shows that no more data follows (true) or that more may (false); true when it shows it. */
    boolean a(boolean noMoreData);

    /** The view the layout places. */
    View getView();

    /** How it moves as the content is pulled. */
    SpinnerStyle getSpinnerStyle();

    /** The theme colours the layout passes on. */
    void setPrimaryColors(int... colors);

    /** Taken in by the layout (kernel), at its height and the furthest it may be dragged. */
    void i(RefreshKernel kernel, int height, int maxDragHeight);

    /** Pulled (or springing back) to percent of its height, offset pixels out. */
    void e(float percent, int offset, int height, int maxDragHeight);

    /** Dragged sideways to percent of the width. */
    void f(float percent, int offset, int width);

    /** Released while pulled to percent of its height. */
    void j(float percent, int offset, int height, int maxDragHeight);

    /** Released past its height. */
    void g(LoadMoreRefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Its work (refresh or load-more) starts: it animates until c. */
    void b(LoadMoreRefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Its work ends; answers how long (ms) it stays open to show the result. */
    int c(LoadMoreRefreshLayout refreshLayout, boolean success);

    /** The layout moved from oldState to newState. */
    void d(LoadMoreRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Whether it follows sideways drags. */
    boolean h();
}
