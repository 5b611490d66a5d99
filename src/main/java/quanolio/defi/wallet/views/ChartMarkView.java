/*
 * Builds and draws the detail box for one K-line. setEntries stores the highlighted K-line and the
 * one before it, and rows turns them into labelled text lines. a measures those lines and paints a
 * translucent box with dark grey text at the top of mContentRect, on the side away from posX. One
 * paint is restyled on every draw, and both the rectangle and the entries must be set before a
 * runs.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.walletconnect.MPPointF;
import com.walletconnect.Amounts;
import com.walletconnect.Utils;
import com.walletconnect.ChartHighlight;
import com.walletconnect.IMarker;

import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;
import com.walletconnect.DateFormatUtils;

/**
 * The K-line chart's marker: a box with the highlighted K-line's time, prices, change against the
 * K-line before it and volume, drawn at the top corner of the content area away from the finger
 * (setEntries gives the two K-lines; setDraw(false) hides it, as on the line view).
 */
public class ChartMarkView extends View implements IMarker {

    public Chart chartView;
    public RectF mContentRect = new RectF();
    public boolean draw = true;
    public GetCandlesResponse.Candle entry;
    public GetCandlesResponse.Candle previous;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartMarkView(Context context) {
        super(context);
        paint.setTextSize(Utils.f(10f));
    }

    public void setChartView(Chart chart) {
        this.chartView = chart;
    }

    public void setmContentRect(RectF contentRect) {
        this.mContentRect = contentRect;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    public void setEntries(GetCandlesResponse.Candle entry, GetCandlesResponse.Candle previous) {
        this.entry = entry;
        this.previous = previous;
    }

    /** The rows shown: the change is against the previous K-line's close (its own open for the first). */
    public String[] rows() {
        // With no highlighted K-line, the empty array makes a draw nothing.
        if (entry == null) {
            return new String[0];
        }
        String base = previous == null ? entry.open : previous.close;
        // For example, a previous close of 100 and a close of 105 give a change of 5, and a rate
        // of 5 / 100 × 100 followed by a percent sign.
        String change = Amounts.subtract(entry.close, base);
        // A zero base shows "--" rather than dividing by zero.
        String rate = Amounts.toDecimal(base).signum() == 0 ? "--" : Amounts.multiplyTwoDecimals(Amounts.divide(change, base), "100") + "%";
        return new String[]{
                "Time " + DateFormatUtils.formatWithPattern(entry.start == null ? 0L : entry.start, "MM/dd HH:mm"),
                "Open " + entry.open, "High " + entry.high, "Low " + entry.low, "Close " + entry.close,
                "Change " + change, "Change% " + rate, "Volume " + entry.volume};
    }

    @Override
    public void b(Entry e, ChartHighlight highlight) {
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF();
    }

    @Override
    public MPPointF c(float posX, float posY) {
        // c ignores the position and returns getOffset's result.
        return getOffset();
    }

    @Override
    public void a(Canvas canvas, float posX, float posY) {
        String[] rows = rows();
        if (!draw || rows.length == 0) {
            return;
        }
        // Each row takes 1.4 times the text size, and the box is as wide as the widest row plus
        // one pad on each side.
        float pad = Utils.f(4f), line = paint.getTextSize() * 1.4f, width = 0;
        for (String row : rows) {
            width = Math.max(width, paint.measureText(row));
        }
        float boxWidth = width + 2 * pad;
        // A finger left of centre puts the box at the right edge: with content from 0 to 1000 and
        // posX 300, left is 1000 minus boxWidth minus pad.
        float left = posX < mContentRect.centerX() ? mContentRect.right - boxWidth - pad : mContentRect.left + pad;
        float top = mContentRect.top + pad;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(220, 255, 255, 255));
        canvas.drawRect(left, top, left + boxWidth, top + rows.length * line + 2 * pad, paint);
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < rows.length; i++) {
            // The baseline sits descent above the bottom of row i's slot, so descenders stay
            // inside the box.
            canvas.drawText(rows[i], left + pad, top + pad + (i + 1) * line - paint.descent(), paint);
        }
    }
}
