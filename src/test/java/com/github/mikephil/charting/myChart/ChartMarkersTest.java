/*
 * Robolectric tests of the price charts' markers. The first builds a LineChart on a real Activity
 * with three entries and date labels, lays it out at 300×200, touches it near the right edge and
 * draws it once. It then checks the selection listener and the ValueMarketView texts. The second
 * feeds BarBottomMarkerView three indicator readouts, then two plain ones, and checks which of its
 * four text views show what.
 */
package com.github.mikephil.charting.myChart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.walletconnect.ChartHighlight;
import com.walletconnect.ChartValueSelectionListener;
import com.walletconnect.LineChartData;
import com.walletconnect.LineChartDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The chart markers the price charts show (the token and market detail charts). */
@RunWith(RobolectricTestRunner.class)
public class ChartMarkersTest {

    @Test
    public void touchedPriceShowsInTheValueMarkerWithItsDateLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LineChart chart = new LineChart(activity);
        List<String> labels = Arrays.asList("03/01", "03/02", "03/03");
        // The lambda turns an x value into its date label and gives "" for anything outside 0..2,
        // so x = 2 yields "03/03" and x = 3 yields "".
        chart.getXAxis().V((value, axis) -> value < 0 || value >= labels.size() ? "" : labels.get((int) value));
        ValueMarketView marker = new ValueMarketView(activity);
        marker.setChartView(chart);
        chart.setMarker(marker);
        // The last entry has a fractional value so that the marker's text of 30.5 shows it is
        // printed without padding or rounding.
        List<Entry> entries = new ArrayList<>(Arrays.asList(new Entry(0, 10f), new Entry(1, 20f), new Entry(2, 30.5f)));
        List<Object> sets = new ArrayList<>();
        sets.add(new LineChartDataSet(entries, "DataSet 1"));
        chart.setData(new LineChartData(sets));
        List<Float> selected = new ArrayList<>();
        chart.setOnChartValueSelectedListener(new ChartValueSelectionListener() {
            @Override
            public void a() {
            }

            @Override
            public void b(Entry e, ChartHighlight h) {
                selected.add(e.f());
            }
        });
        // The touch below lands nowhere until the chart has a measured size and a layout, so both
        // steps must come first.
        chart.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 300, 200);

        long now = SystemClock.uptimeMillis();
        // At x = 290 of a 300-wide chart, the nearest of the x values 0, 1 and 2 is 2, so the last
        // entry is the one selected.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 290f, 100f, 0));
        // The marker's text views are only expected to hold the touched entry's texts after this
        // draw, which is why the asserts come after it.
        chart.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));

        assertEquals(Arrays.asList(2f), selected);
        assertEquals("30.5", marker.contentText.getText().toString());
        assertEquals("03/03", marker.timeText.getText().toString());
    }

    @Test
    public void indicatorReadoutsMoveDownOneViewAndPlainOnesUseAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BarBottomMarkerView marker = new BarBottomMarkerView(activity);

        // With three readouts the first view is expected to be hidden and the readouts to fill
        // views two to four in order.
        marker.setData("MA5:1.2", "MA10:1.3", "MA30:1.4");
        marker.b(null, null);
        assertEquals(View.GONE, marker.markerTv1.getVisibility());
        assertEquals("MA5:1.2", marker.markerTv2.getText().toString());
        assertEquals("MA30:1.4", marker.markerTv4.getText().toString());

        // With two readouts the first view is shown again and the readouts start at it, leaving
        // the third view's earlier text cleared to "".
        marker.setData("O:1", "H:2");
        marker.b(null, null);
        assertEquals(View.VISIBLE, marker.markerTv1.getVisibility());
        assertEquals("O:1", marker.markerTv1.getText().toString());
        assertEquals("H:2", marker.markerTv2.getText().toString());
        assertEquals("", marker.markerTv3.getText().toString());
    }
}
