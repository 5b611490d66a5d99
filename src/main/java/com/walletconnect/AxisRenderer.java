package com.walletconnect;

/**
 * Base of the renderers that draw an axis (its line, grid and labels) in the chart's area.
 */
public abstract class AxisRenderer extends Renderer2 {

    public ComponentBase axis;

    public AxisRenderer(ViewPortHandler viewPortHandler, ComponentBase axis) {
        super(viewPortHandler);
        this.axis = axis;
    }
}
