package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.DepthLineData;

/**
 * A market's depth as its chart draws it: points evenly spread over the prices around the mid
 * price, the bids' summed size on the left half and the asks' on the right (X sets them, k clears
 * them).
 */
public class DepthChartModel {

    public final List<DepthLineData> lines = new ArrayList<>();

    public DepthChartModel(android.content.Context context) {
    }

    public void X(List<DepthLineData> depthLines) {
        lines.clear();
        if (depthLines != null) {
            lines.addAll(depthLines);
        }
    }

    public void k() {
        lines.clear();
    }

    /** The largest summed size; 0 without points. */
    public double maxDepth() {
        double max = 0;
        for (DepthLineData line : lines) {
            max = Math.max(max, line.getDepthNumber());
        }
        return max;
    }
}
