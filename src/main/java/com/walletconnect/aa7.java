package com.walletconnect;

import android.view.View;

/**
 * The header of a pull-to-refresh layout: shown above the content when it is pulled down, it
 * animates while the refresh runs.
 */
public interface aa7 {

    /** The view the layout places. */
    View getView();

    /** How it moves as the content is pulled. */
    o78 getSpinnerStyle();

    /** The theme colours the layout passes on. */
    void setPrimaryColors(int... colors);

    /** Taken in by the layout (kernel), at its height and the furthest it may be dragged. */
    void i(ea7 kernel, int height, int maxDragHeight);

    /** Pulled (or springing back) to percent of its height, offset pixels out. */
    void e(float percent, int offset, int height, int maxDragHeight);

    /** Dragged sideways to percent of the width. */
    void f(float percent, int offset, int width);

    /** Released while pulled to percent of its height. */
    void j(float percent, int offset, int height, int maxDragHeight);

    /** Released past its height. */
    void g(fa7 refreshLayout, int height, int maxDragHeight);

    /** Its work (refresh or load-more) starts: it animates until c. */
    void b(fa7 refreshLayout, int height, int maxDragHeight);

    /** Its work ends; answers how long (ms) it stays open to show the result. */
    int c(fa7 refreshLayout, boolean success);

    /** The layout moved from oldState to newState. */
    void d(fa7 refreshLayout, ga7 oldState, ga7 newState);

    /** Whether it follows sideways drags. */
    boolean h();
}
