package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.walletconnect.gs4;
import com.walletconnect.gu5;
import com.walletconnect.kw0;
import com.walletconnect.rl9;
import com.walletconnect.uh3;
import com.walletconnect.wk3;

import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;

/**
 * The K-line chart's marker: a box with the highlighted K-line's time, prices, change against the
 * K-line before it and volume, drawn at the top corner of the content area away from the finger
 * (setEntries gives the two K-lines; setDraw(false) hides it, as on the line view).
 */
public class ChartMarkView extends View implements wk3 {

    public Chart chartView;
    public RectF mContentRect = new RectF();
    public boolean draw = true;
    public GetCandlesResponse.Candle entry;
    public GetCandlesResponse.Candle previous;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartMarkView(Context context) {
        super(context);
        paint.setTextSize(rl9.f(10f));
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
        if (entry == null) {
            return new String[0];
        }
        String base = previous == null ? entry.open : previous.close;
        String change = gu5.c0(entry.close, base);
        String rate = gu5.q(base).signum() == 0 ? "--" : gu5.T(gu5.d(change, base), "100") + "%";
        return new String[]{
                "Time " + kw0.e(entry.start == null ? 0L : entry.start, "MM/dd HH:mm"),
                "Open " + entry.open, "High " + entry.high, "Low " + entry.low, "Close " + entry.close,
                "Change " + change, "Change% " + rate, "Volume " + entry.volume};
    }

    @Override
    public void b(Entry e, uh3 highlight) {
    }

    @Override
    public gs4 getOffset() {
        return new gs4();
    }

    @Override
    public gs4 c(float posX, float posY) {
        return getOffset();
    }

    @Override
    public void a(Canvas canvas, float posX, float posY) {
        String[] rows = rows();
        if (!draw || rows.length == 0) {
            return;
        }
        float pad = rl9.f(4f), line = paint.getTextSize() * 1.4f, width = 0;
        for (String row : rows) {
            width = Math.max(width, paint.measureText(row));
        }
        float boxWidth = width + 2 * pad;
        float left = posX < mContentRect.centerX() ? mContentRect.right - boxWidth - pad : mContentRect.left + pad;
        float top = mContentRect.top + pad;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(220, 255, 255, 255));
        canvas.drawRect(left, top, left + boxWidth, top + rows.length * line + 2 * pad, paint);
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < rows.length; i++) {
            canvas.drawText(rows[i], left + pad, top + pad + (i + 1) * line - paint.descent(), paint);
        }
    }
}
