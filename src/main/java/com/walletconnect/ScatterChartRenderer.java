/*
 * Draws a chart's scatter data sets onto a canvas through overridden renderer hooks: each visible
 * set goes to drawScatterDataSet, which logs that no shape renderer exists instead of drawing
 * shapes. The override f places each valid highlight at its entry's converted pixel position. The
 * override j draws value text and entry icons for the points that pass the bounds checks. All data
 * comes from chart.getScatterData().
 */
package com.walletconnect;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class ScatterChartRenderer extends dk4 {

    public zm7 chart;

    public float[] pointBuffer = new float[2];

    public ScatterChartRenderer(zm7 chart, ChartAnimator animator,
                                ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void k() {

    }

    @Override
    public void b(Canvas c) {

        for (ml3 dataSet : chart.getScatterData().h()) {

            if (dataSet.isVisible())
                drawScatterDataSet(c, dataSet);
        }
    }

    public void drawScatterDataSet(Canvas c, ml3 dataSet) {

        // The results of these three calls are not used; the method ends only by logging.
        chart.c(dataSet.O());

        b.d();

        dataSet.H0();

        // no shape renderer is available, so nothing is drawn here
        Log.i("MISSING", "There's no IShapeRenderer specified for ScatterDataSet");
    }

    @Override
    public void c(Canvas c) {
    }

    @Override
    public void f(Canvas c, Highlight[] indices) {

        ChartLineData data = chart.getScatterData();

        for (Highlight high : indices) {

            ml3 set = (ml3) data.f(high.d());

            // Highlights are skipped when their set is missing or when set.R0() is false, and
            // again when the entry fails the check n.
            if (set == null || !set.R0())
                continue;

            Entry e = set.j0(high.h(), high.j());

            if (!n(e, set))
                continue;

            // The entry's y is multiplied by b.d(), the same factor read as phaseY in j, before
            // conversion. The pixel pair is stored on the highlight and then used for drawing.
            fs4 pix = chart.c(set.O()).e(e.f(), e.c() * b.d());

            high.m((float) pix.c, (float) pix.d);

            q(c, (float) pix.c, (float) pix.d, e.c(), set);
        }
    }

    @Override
    public void j(Canvas c) {

        if (!l(chart))
            return;

        List<ml3> dataSets = chart.getScatterData().h();

        for (int i = 0; i < chart.getScatterData().g(); i++) {

            ml3 dataSet = dataSets.get(i);

            if (!o(dataSet))
                continue;

            a(dataSet);

            this.j.a(chart, dataSet);

            g69 trans = chart.c(dataSet.O());

            float phaseX = b.c();
            float phaseY = b.d();

            // x, y pairs of the visible entries
            float[] positions = trans.d(dataSet, phaseX, phaseY, this.j.a_4, this.j.b);

            float shapeSize = Utils.f(dataSet.B());

            MPPointF iconsOffset = MPPointF.getInstance(dataSet.P0());
            iconsOffset.c = Utils.f(iconsOffset.c);
            iconsOffset.d = Utils.f(iconsOffset.d);

            for (int j = 0; j < positions.length; j += 2) {

                // A failing first check ends the loop for this set, so no later pair is examined.
                // Failing either of the next two checks skips only this point.
                if (!this.a_4.A(positions[j]))
                    break;

                if (!this.a_4.z(positions[j]))
                    continue;

                if (!this.a_4.D(positions[j + 1]))
                    continue;

                int valIdx = j / 2;

                Entry entry = dataSet.t(this.j.a_4 + valIdx);

                if (dataSet.M()) {
                    // The value text is placed shapeSize above the point's y.
                    i(c, dataSet.r(), entry.c(), entry,
                            i, positions[j], positions[j + 1] - shapeSize, dataSet.C(valIdx + this.j.a_4));
                }

                if (entry.b() != null && dataSet.l0()) {

                    Drawable icon = entry.b();

                    Utils.drawImage(c, icon,
                            (int) (positions[j] + iconsOffset.c),
                            (int) (positions[j + 1] + iconsOffset.d),
                            icon.getIntrinsicWidth(),
                            icon.getIntrinsicHeight());
                }
            }

            // The offset object taken from the pool is returned once per data set, after all of
            // its points.
            MPPointF.recycleInstance(iconsOffset);
        }
    }

    @Override
    public void g(Canvas c) {

    }
}
