package com.walletconnect;

/**
 * Base of the chart's renderers: the area of the view they draw in.
 */
public abstract class Renderer2 {

    public ViewPortHandler mViewPortHandler;

    public Renderer2(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }
}
