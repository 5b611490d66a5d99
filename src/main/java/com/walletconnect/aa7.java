package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The header of a pull-to-refresh layout (SmartRefreshLayout takes the first child that is one as its header): the view shown above the content while it is pulled down and refreshing.
 */
public interface aa7 {

    @NonNull
    View getView();

    @NonNull
    o78 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Taken in by the layout. */
    void i(@NonNull ea7 kernel, int height, int extendHeight);

    /** Pulled: percent of its height shown, offset in pixels. */
    void e(float percent, int offset, int height, int extendHeight);

    /** Released while still shown. */
    void j(float percent, int offset, int height, int extendHeight);

    /** Moved while the layout is animating. */
    void f(float percent, int offset, int height);

    void d(fa7 refreshLayout, ga7 oldState, ga7 newState);

    /** Whether it supports being dragged horizontally. */
    boolean h();

    /** Refreshing or loading starts. */
    void b(@NonNull fa7 refreshLayout, int height, int maxDragHeight);

    /** Released past its height, before b. */
    void g(fa7 refreshLayout, int height, int maxDragHeight);

    /** Refreshing or loading ended; gives how long in ms to keep it shown. */
    int c(@NonNull fa7 refreshLayout, boolean success);
}
