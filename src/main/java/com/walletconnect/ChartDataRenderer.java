package com.walletconnect;

import android.graphics.Paint;

/**
 * Base of the renderers that draw a chart's data: the area they draw in, the animation's share
 * drawn and the paint they draw with.
 */
public abstract class ChartDataRenderer extends Renderer2 {

    public ChartAnimator animator;
    public ViewPortHandler viewPortHandler;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartDataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
    }
}
