/*
 * Drives three stacked charts that share one CandleDataSet2 model. The top chart shows candles
 * with MA lines, EMA lines or a time line. The middle chart shows the chosen bottom indicator
 * (MACD, KDJ, RSI, WR or volume), and the bottom chart always shows volume. The constructor calls
 * setupCharts, which styles every chart and axis and wires the gesture and selection listeners.
 * setChartData then stores the model, builds each chart's data and markers, and positions the view
 * through applyViewport. The listeners read model without a null check, so setChartData must run
 * before a selection or drag reaches them. A selection on one chart is mirrored onto the other two
 * by highlightEntry and cleared by resetHighlight. Indicator choices are saved to JsonStorage
 * under two keys, which getTopInterval and getBottomInterval read back while no model is set.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.myChart.BarBottomMarkerView;
import com.github.mikephil.charting.myChart.BarTimeMarketView;
import com.github.mikephil.charting.myChart.MyCombinedChart;
import com.just.agentweb.filechooser.R;

import quanolio.defi.wallet.activity.dex.DexMarketDetailActivity;
import quanolio.defi.wallet.views.ChartMarkView;

public class ChartController {
    public MyCombinedChart topChart;
    public MyCombinedChart middleChart;
    public MyCombinedChart bottomChart;
    public XAxisSettings topXAxis;
    public AxisSettings topLeftAxis;
    public AxisSettings topRightAxis;

    public Context context;

    public XAxisSettings middleXAxis;
    public AxisSettings middleLeftAxis;
    public AxisSettings middleRightAxis;

    public XAxisSettings bottomXAxis ;
    public AxisSettings  bottomRightAxis;
    public AxisSettings bottomLeftAxis;

    /**
     * True from highlightEntry until resetHighlight; while it is set, scrollToIndex returns
     * without touching the shown values, so a held highlight is not overwritten.
     */
    public boolean highlighting = false;
    /**
     * Null until setChartData; until then getTopInterval and getBottomInterval read the stored
     * choices instead of the model.
     */
    public CandleDataSet2 model;
    /**
     * May stay null; the top chart's translate handler checks for null before calling it.
     */
    public LoadMoreListener loadMoreListener;

    /**
     * Time in milliseconds of the last left-edge load request, used to allow at most one
     * onLoadMore call per second.
     */
    public long lastLoadTime = 0;

    public int visibleRange = 100;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * All three charts must be non-null, because setupCharts configures each of them without
     * checks; context is kept for JsonStorage and for dp-to-pixel conversion.
     */
    public ChartController(Context context, MyCombinedChart topChart,
                           MyCombinedChart middleChart,
                           MyCombinedChart bottomChart){
        this.context = context;
        this.topChart = topChart;
        this.middleChart = middleChart;
        this.bottomChart = bottomChart;

        setupCharts();
    }
    public boolean enabled = true;

    /**
     * Calls i() on each chart, skipping any chart that is null.
     */
    public void refreshCharts(){

        if (topChart != null){
            topChart.i();
        }
        if (middleChart != null){
            middleChart.i();
        }
        if (bottomChart != null){
            bottomChart.i();
        }
    }


    /**
     * Switches the middle chart's indicator to index and refreshes its values at the right-most
     * visible x. It then saves getBottomInterval(), which returns the model's current indicator.
     * With no model, that method reads the stored value, so the same value is written back and
     * index itself is not saved.
     */
    public void changeMiddleInterval(int index ){
        if (model!=null){
            model.switchBottomIndicator(false,middleChart,index);
            model.showBottomValues((int) middleChart.getHighestVisibleX(),middleChart);
        }

        // The key must match the one read in getBottomInterval, spelling included.
        JsonStorage.putValue(context,"DEX_BOOTOM_CHART_SELECTOR",getBottomInterval());
    }

    /**
     * Returns early while the top chart has no data. In this code, top-chart data is set only by
     * setChartData after it stores model, so model is non-null past this check.
     */
    public void changeTopInterval(int index ){
        if (topChart.getCombinedData() == null){
            return;
        }
        model.switchTopIndicator(false,topChart,index);
        model.showTopValues((int) topChart.getHighestVisibleX(),topChart);
        JsonStorage.putValue(context,"DEX_TOP_CHART_SELECTOR",getTopInterval());
    }

    public MyCombinedChart getMiddleChart() {
        return middleChart;
    }

    /**
     * The stored value defaults to 0 when nothing has been saved yet.
     */
    public int getBottomInterval(){
        if (model == null){
           return (int)JsonStorage.getValue(context,"DEX_BOOTOM_CHART_SELECTOR",0);
        }
        return model.getBottomIndicator();
    }

    public MyCombinedChart getTopChart() {
        return topChart;
    }

    public int getTopInterval(){
        if (model == null){
            return (int)JsonStorage.getValue(context,"DEX_TOP_CHART_SELECTOR",0);
        }
        return model.getTopIndicator();
    }

    /**
     * Gives every chart the same interaction setup: dragging with deceleration friction 0.6,
     * horizontal scaling only, no double-tap zoom, and no legend or description. It then styles
     * each axis and installs the label formatters and the gesture and selection listeners. Finally
     * it calls X on each chart with values converted from dp.
     */
    public void setupCharts() {

        topChart.setDrawBorders(true);
        topChart.setBorderWidth(1);
        topChart.setBorderColor(ResourceUtils.getColor(2131099839));
        topChart.setDragEnabled(true);
        topChart.setScaleXEnabled(true);
        topChart.setScaleYEnabled(false);
        topChart.getDescription().setEnabled(false);
        topChart.setHardwareAccelerationEnabled(true);
        topChart.getLegend().setEnabled(false);
        topChart.setDragDecelerationEnabled(true);
        topChart.setDragDecelerationFrictionCoef(0.6f);
        topChart.setDoubleTapToZoomEnabled(false);



        middleChart.setDrawBorders(true);
        middleChart.setBorderWidth(1);
        middleChart.setBorderColor(ResourceUtils.getColor(2131099839));
        middleChart.setDragEnabled(true);
        middleChart.getDescription().setEnabled(false);
        middleChart.setScaleXEnabled(true);
        middleChart.setScaleYEnabled(false);
        middleChart.setHardwareAccelerationEnabled(true);
        middleChart.getLegend().setEnabled(false);
        middleChart.setDragDecelerationEnabled(true);
        middleChart.setDragDecelerationFrictionCoef(0.6f);
        middleChart.setDoubleTapToZoomEnabled(false);


        topChart.setAutoScaleMinMaxEnabled(true);
        middleChart.setAutoScaleMinMaxEnabled(true);
        bottomChart.setAutoScaleMinMaxEnabled(true);



        bottomChart.setDrawBorders(true);
        bottomChart.setBorderWidth(1);
        bottomChart.setBorderColor(ResourceUtils.getColor(2131099839));
        bottomChart.setDragEnabled(true);
        bottomChart.getDescription().setEnabled(false);
        bottomChart.setScaleXEnabled(true);
        bottomChart.setScaleYEnabled(false);
        bottomChart.setHardwareAccelerationEnabled(true);
        bottomChart.getLegend().setEnabled(false);
        bottomChart.setDragDecelerationEnabled(true);
        bottomChart.setDragDecelerationFrictionCoef(0.6f);
        bottomChart.setDoubleTapToZoomEnabled(false);

        topXAxis = topChart.getXAxis();

        // The top x axis draws no labels; time labels appear only under the middle chart, whose
        // formatter is installed near the end of this method.
        topXAxis.setDrawLabels(false);
        topXAxis.setLabelCount(5, true);
        // Grid lines are switched on here and off again below, and the later call wins. The dashed
        // style, width and color set in between take effect only if grid lines are enabled again.
        topXAxis.setDrawGridLines(true);
        topXAxis.setDrawAxisLine(false);
        topXAxis.setGridLineWidth(0.7f);
        // All three x axes get the same 0.5 spacing at both ends, so every chart pads its x range
        // the same way.
        topXAxis.setSpaceMin(0.5f);

        topXAxis.setSpaceMax(0.5f);
        topXAxis.enableGridDashedLine(3f,6f,0f);
        topXAxis.setGridColor(ResourceUtils.getColor(2131099839));
        topXAxis.setDrawGridLines(false);
        topXAxis.setTextColor(ResourceUtils.getColor(2131099839));
        topXAxis.setAxisPosition(XAxisSettings.Position.BOTTOM);


        topRightAxis = topChart.getAxisRight();

       // The right axis carries the top chart's value labels: five evenly spaced labels forced
       // inside the chart, over dashed grid lines.
       topRightAxis.setDrawGridLines(true);
        topRightAxis.setDrawAxisLine(false);
        topRightAxis.setDrawLabels(true);
        topRightAxis.setLabelCount(5, true);
        topRightAxis.enableGridDashedLine(3f, 6f, 0f);
        topRightAxis.setTextColor(ResourceUtils.getColor(2131099839));
        topRightAxis.setGridColor(ResourceUtils.getColor(2131099839));
        topRightAxis.setGridLineWidth(0.7f);
        topRightAxis.setDrawZeroLine(false);
        topRightAxis.setLabelPosition(AxisSettings.LabelPosition.INSIDE_CHART);
        // Reads DexMarketDetailActivity.marketIndex on every call and uses it for both digit
        // bounds, so a change to that static shows at the next redraw without reinstalling the
        // formatter.
        topRightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String format(float value, ComponentBase axis) {
                String src = String.valueOf(value);
                int mDigits = DexMarketDetailActivity.marketIndex;
                return AddressFormatter.formatRange(src, mDigits, mDigits);
            }
        });

        // The left axis is fully hidden, leaving the right axis as the only labelled one.
        topLeftAxis = topChart.getAxisLeft();
        topLeftAxis.setDrawLabels(false);
        topLeftAxis.setDrawGridLines(false);
        topLeftAxis.setDrawAxisLine(false);
        topLeftAxis.setLabelPosition(AxisSettings.LabelPosition.INSIDE_CHART);



        middleXAxis = middleChart.getXAxis();
        // As on the top axis, the later setDrawGridLines(false) overrides this call.
        middleXAxis.setDrawGridLines(true);
        middleXAxis.setDrawAxisLine(false);
        middleXAxis.setDrawLabels(true);
        middleXAxis.setLabelCount(5, true);
        middleXAxis.setTextColor(ResourceUtils.getColor(2131099839));
        middleXAxis.setAxisPosition(XAxisSettings.Position.BOTTOM);
        middleXAxis.setDrawGridLines(false);

        middleXAxis.setGridLineWidth(0.7f);
        middleXAxis.setSpaceMin(0.5f);
        middleXAxis.enableGridDashedLine(3f,6f,0f);
        middleXAxis.setSpaceMax(0.5f);
        middleXAxis.setAvoidFirstLastClipping(true);

        middleXAxis.setGranularityEnabled(true);
        // Time labels are enabled only on this x axis, the only one of the three that draws
        // labels.
        middleXAxis.setShowTimeLabels(true);


        middleLeftAxis = middleChart.getAxisLeft();
        middleLeftAxis.setDrawGridLines(false);
        middleLeftAxis.setDrawAxisLine(false);
        middleLeftAxis.setTextColor(ResourceUtils.getColor(R.color.black));

        middleLeftAxis.setDrawLabels(false);

        middleLeftAxis.setLabelCount(1, true);
        middleLeftAxis.setLabelPosition(AxisSettings.LabelPosition.INSIDE_CHART);

        middleRightAxis = middleChart.getAxisRight();
        middleRightAxis.setDrawLabels(true);
        middleRightAxis.setDrawGridLines(true);
        middleRightAxis.setDrawAxisLine(false);

        middleRightAxis.setTextColor(ResourceUtils.getColor(2131099839));



        middleRightAxis.setLabelCount(1, true);
        middleRightAxis.setGridColor(ResourceUtils.getColor(2131099839));
        middleRightAxis.setGridLineWidth(0.7f);
        middleRightAxis.setLabelPosition(AxisSettings.LabelPosition.INSIDE_CHART);
        middleRightAxis.enableGridDashedLine(3f,6f,0f);
        // The middle right axis gets one forced label at text size 8, a minimum fixed at 0 and a
        // top space of 30. The left axis gets the same top space further down, so both axes use
        // equal top space.
        middleRightAxis.setSpaceTop(30);
        middleRightAxis.setAxisMinimum(0);
        middleRightAxis.setTextSize(8);



        middleLeftAxis.setSpaceTop(30);



       // The bottom x axis matches the middle one except that it draws no labels and has no
       // time-label setting; its grid lines also end up off.
       bottomXAxis = bottomChart.getXAxis();
        bottomXAxis.setDrawGridLines(true);
        bottomXAxis.setDrawAxisLine(false);
        bottomXAxis.setDrawLabels(false);
        bottomXAxis.setLabelCount(5, true);
        bottomXAxis.setTextColor(ResourceUtils.getColor(2131099839));
        bottomXAxis.setAxisPosition(XAxisSettings.Position.BOTTOM);
        bottomXAxis.setDrawGridLines(false);

        bottomXAxis.setGridLineWidth(0.7f);
        bottomXAxis.setSpaceMin(0.5f);
        bottomXAxis.enableGridDashedLine(3f,6f,0f);
        bottomXAxis.setSpaceMax(0.5f);
        bottomXAxis.setAvoidFirstLastClipping(true);
        bottomXAxis.setGranularityEnabled(true);



        bottomLeftAxis = bottomChart.getAxisLeft();
        bottomLeftAxis.setDrawGridLines(false);
        bottomLeftAxis.setDrawAxisLine(false);
        bottomLeftAxis.setTextColor(ResourceUtils.getColor(R.color.black));
        bottomLeftAxis.setDrawLabels(false);
        bottomLeftAxis.setLabelCount(1, true);

        bottomLeftAxis.setLabelPosition(AxisSettings.LabelPosition.INSIDE_CHART);
        // Only the bottom left axis sets a bottom space, of 2.
        bottomLeftAxis.setSpaceBottom(2);

        bottomRightAxis = bottomChart.getAxisRight();
        bottomRightAxis.setDrawLabels(true);

        bottomRightAxis.setDrawGridLines(true);
        bottomRightAxis.setDrawAxisLine(false);
        bottomRightAxis.setTextColor(ResourceUtils.getColor(2131099839));

        bottomRightAxis.setLabelCount(1, true);
        bottomRightAxis.setGridColor(ResourceUtils.getColor(2131099839));
        bottomRightAxis.setGridLineWidth(0.7f);
        bottomRightAxis.setLabelPosition(AxisSettings.LabelPosition.INSIDE_CHART);
        bottomRightAxis.enableGridDashedLine(3f,6f,0f);

        // Uses the same minimum of 0, top space of 30 and text size of 8 as the middle right axis.
        bottomRightAxis.setAxisMinimum(0);
        bottomRightAxis.setSpaceTop(30);
        bottomRightAxis.setAxisMinimum(0);
        bottomRightAxis.setTextSize(8);


        bottomLeftAxis.setSpaceTop(30);


        // Time labels under the middle chart, empty outside the data range
        middleXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String format(float value, ComponentBase axis) {
                // The float is truncated toward zero, so 3.7 maps to label 3 and -0.4 maps to
                // index 0. The separate value < 0 test stops such values in the left padding from
                // showing the first label.
                int index = (int) value;
                if (index >= model.getTimeLabels().size() || model.getTimeLabels().size() == 0 || value < 0) {
                    return "";
                }
                return model.getTimeLabels().get(index);
            }
        });


        // Each gesture listener receives its own chart plus the other two as an array. Only the
        // top chart's listener overrides onChartTranslate, and every GestureCallback here is
        // empty.
        topChart.setOnChartGestureListener(new ChartGestureListener(topChart, new Chart[]{middleChart, bottomChart}) {

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // The base handler runs first; the left-edge test after it reads the top chart's
                // lowest visible x.
                super.onChartTranslate(me, dX, dY);
                // Scrolled to the left edge: ask for older data, at most once per second
                if (topChart.getLowestVisibleX() <= 0 && System.currentTimeMillis() - lastLoadTime > 1000
                        && model.getKLines().size() > 0 ) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // The time is recorded even when no listener is set, so the one-second window
                    // applies either way. For example, a drag reaching x 0 at 5000 ms fires, one
                    // at 5600 ms is ignored, and one at 6100 ms fires again.
                    lastLoadTime = System.currentTimeMillis();
                }
            }
        }.setCallback(new ChartGestureListener.GestureCallback() {
            @Override
            public void onGesture() {
            }
        }));

        middleChart.setOnChartGestureListener(new ChartGestureListener(middleChart, new Chart[]{topChart, bottomChart}).setCallback(new ChartGestureListener.GestureCallback() {
            @Override
            public void onGesture() {
            }
        }));
        bottomChart.setOnChartGestureListener(new ChartGestureListener(bottomChart, new Chart[]{topChart, middleChart}).setCallback( new ChartGestureListener.GestureCallback() {
            @Override
            public void onGesture() {
            }
        }));

        // Each selection listener passes its chart's number (1 top, 2 middle, 3 bottom), so
        // highlightEntry and resetHighlight can skip the chart the event came from.
        topChart.setOnChartValueSelectedListener(new ChartSelectionListener() {
            @Override
            public void onNothingSelected() {
                resetHighlight(1);
            }

            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                highlightEntry(entry,h,1);
            }
        });
        middleChart.setOnChartValueSelectedListener(new ChartSelectionListener() {
            @Override
            public void onNothingSelected() {
                resetHighlight(2);
            }

            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                highlightEntry(entry,h,2);
            }
        });
        bottomChart.setOnChartValueSelectedListener(new ChartSelectionListener() {
            @Override
            public void onNothingSelected() {
                resetHighlight(3);
            }

            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                highlightEntry(entry,h,3);
            }
        });

        // The values passed to X are converted from dp to pixels for the current density. Only the
        // top chart gets 15 dp in the second slot, and only the middle chart gets 16 dp in the
        // last.
        topChart.X(0,DensityUtil.dp2px(context, 15),0,0);
        middleChart.X(0,DensityUtil.dp2px(context, 0),0,DensityUtil.dp2px(context, 16));

        bottomChart.X(0,DensityUtil.dp2px(context, 0),0,0);
    }



    /**
     * Notifies the top chart's candle provider, line data sets and combined data, then the bottom
     * and middle combined data, and calls y() and invalidate() on each chart. Chart data must
     * already be set, since each getData and getCombinedData result is used without a null check.
     * applyViewport is called only when notify is true or the model has fewer than 50 K-lines.
     */
    public void onDataRefreshed(boolean notify,float range, int index) {
        ((CombinedData)topChart.getData()).getCandleProvider().notifyDataChanged();
        ((CombinedData)topChart.getData()).getDataSetList().notifyDataChanged();
        (topChart.getCombinedData()).notifyDataChanged();
        (topChart).y();
        (topChart).invalidate();


        bottomChart.getCombinedData().notifyDataChanged();
        bottomChart.y();
        bottomChart.invalidate();

        middleChart.getCombinedData().notifyDataChanged();
        middleChart.y();
        middleChart.invalidate();

        // With 30 K-lines, for example, applyViewport runs even when notify is false, and it then
        // takes its below-50 branch.
        if (notify || model.getKLines().size()<50){

            applyViewport(range,index);

        }
        Log.i("--------", "--数据刷新完成 ： " + notify  + "   "+range+"    index " + index);

    }

    /**
     * Below 50 K-lines, every chart gets Y(50f, 50f) and a redraw, and range and index are
     * ignored. From 50 up, each chart gets Y(range, range), U(index - 0.5f) and a visible x range
     * of 5 to 500 entries, so all three receive identical calls. setChartData passes the K-line
     * count as index. With 200 K-lines that gives U(199.5), half an entry past the last index 199,
     * matching the 0.5 x-axis spacing.
     */
    public void applyViewport(float range,int index){
        if (model.getKLines().size() < 50){

            topChart.Y(50f, 50f);
            middleChart.Y(50f, 50f);
            bottomChart.Y(50f, 50f);

            topChart.invalidate();
            middleChart.invalidate();
            bottomChart.invalidate();

        }else {

            topChart.Y(range, range);

            topChart.U(index - 0.5f);

            topChart.setVisibleXRangeMaximum(500);
            topChart.setVisibleXRangeMinimum(5);


            bottomChart.Y(range, range);
            bottomChart.U(index - 0.5f);

            bottomChart.setVisibleXRangeMaximum(500);
            bottomChart.setVisibleXRangeMinimum(5);

            middleChart.Y(range, range);

            middleChart.U(index - 0.5f);
            middleChart.setVisibleXRangeMaximum(500);
            middleChart.setVisibleXRangeMinimum(5);

            // Done after the Y and U calls, so the matrix handed to each touch listener is read
            // from its chart's viewport handler after those changes.
            topChart.getOnTouchListener().e(true);
            middleChart.getOnTouchListener().e(true);
            bottomChart.getOnTouchListener().e(true);

            topChart.getOnTouchListener().setSavedMatrix(topChart.getViewPortHandler().p());
            middleChart.getOnTouchListener().setSavedMatrix(middleChart.getViewPortHandler().p());
            bottomChart.getOnTouchListener().setSavedMatrix(bottomChart.getViewPortHandler().p());
        }
    }

    public final void resetHighlight(int type) {
        if (type != 2) {
            middleChart.r(null, false);

        }
        if (type != 3) {
            bottomChart.r(null, false);

        }
        if (type != 1) {
            topChart.r(null, false);
        }
        model.showTopValues((int) topChart.getHighestVisibleX(), topChart);
        model.showBottomValues((int) topChart.getHighestVisibleX(), middleChart);

        ((ChartMarkView)topChart.getMarker()).setEntries(model.getKLine((int) topChart.getHighestVisibleX()),model.getKLine((int) topChart.getHighestVisibleX()-1));
        highlighting = false;
    }



    /**
     * Truncates e.f() to an index and shows the top, middle and volume values there. It writes
     * that index's time label to the middle chart's time marker and passes the K-line at the index
     * and the one before it to the top marker. The top marker is told not to draw when the top
     * indicator is 3, the mode in which setChartData shows the time line instead of MA or EMA
     * lines.
     */
    public final void highlightEntry(Entry e, Highlight h, int fromChart) {

        highlighting = true;
        model.showTopValues((int) e.f(), topChart);
        model.showBottomValues((int) e.f(), middleChart);
        model.showVolumeValues((int)e.f(),bottomChart);

        // Requires the time-label list to hold an entry for every index a user can select, since
        // the list is indexed directly.
        String time = model.getTimeLabels().get((int) e.f());
        middleChart.getTimeMarketView().setData(time);
        ((ChartMarkView)topChart.getMarker()).setDraw(model.getTopIndicator()!=3);
        ((ChartMarkView)topChart.getMarker()).setEntries(model.getKLine((int) e.f()),model.getKLine((int) e.f()-1));



        // Skips the chart numbered fromChart, because that chart already holds the user's
        // selection. The top and middle charts get a Highlight built from the index, and the
        // bottom chart gets q with the same index.
        if (fromChart != 1)
            topChart.r(new Highlight((int) e.f(), Float.NaN, 1,0), false);
        if (fromChart != 2)
            middleChart.r(new Highlight((int) e.f(), Float.NaN, 0,0), false);

        if (fromChart != 3)
            bottomChart.q((int) e.f(),0,false);
    }
    /**
     * Passing null turns load-more off; the translate handler checks for null, and the one-second
     * stamp still advances.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Called when a drag brings the top chart to x 0 or less while the model has K-lines.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Creates new marker views on each call; setChartData calls this every time data is set, so
     * the previous markers are replaced.
     */
    public void setupMiddleMarkers(CandleDataSet2 model) {
        BarBottomMarkerView barBottomMarkerView = new BarBottomMarkerView(context);
        middleChart.setTopMarker(barBottomMarkerView);
        middleChart.setMarkerBottom(new BarTimeMarketView(context));
    }

    /**
     * Stores model first, so even an empty model replaces the previous one for later reads. With
     * no K-lines, it only redraws and the charts keep their previous data. Otherwise it builds the
     * top chart's data from the top indicator, the middle chart's from the bottom indicator, and
     * the bottom chart's always from volume. It then installs markers, shows values at the last
     * K-line, and calls applyViewport(50f, count).
     */
    public void setChartData(CandleDataSet2 model) {
        this.model = model;

        Log.i("-------","-----指标 "+this.model.getTimeLabels().size()+"   "+this.model.getKLines().size());
        if (this.model.getKLines().size() == 0) {
            topChart.invalidate();
            middleChart.invalidate();
            bottomChart.invalidate();
            return;
        }

        CandleDataSet dataSet = this.model.getCandleDataSet();
        CombinedData combinedData = new CombinedData();
        dataSet.setShadowColorSameAsCandle(true);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ResourceUtils.getColor(2131099837));

        DataSetList dataSetList = new DataSetList();
        // Top indicator 0 adds MA lines beside the candles and 1 adds EMA lines. Indicator 3 uses
        // a candle provider built without the candle set, plus the time line. Any other value
        // shows candles alone.
        if (this.model.getTopIndicator() == 0) {
            combinedData.setCandleProvider(new CandleEntryProvider(dataSet));
            for (int i = 0; i < this.model.getMaLines().length; i++) {
                dataSetList.add(this.model.getMaLines()[i]);
            }
        } else  if (this.model.getTopIndicator() == 1) {
            combinedData.setCandleProvider(new CandleEntryProvider(dataSet));
            for (int i = 0; i < this.model.getEmaLines().length; i++) {
                dataSetList.add(this.model.getEmaLines()[i]);
            }

        } else if(this.model.getTopIndicator() == 3){
            combinedData.setCandleProvider(new CandleEntryProvider());
            dataSetList.add(this.model.getTimeLine());
        }else {
            combinedData.setCandleProvider(new CandleEntryProvider(dataSet));
        }
        combinedData.setDataSetList(dataSetList);
        topChart.setData(combinedData);


        CombinedData combinedDataMiddle = new CombinedData();
        DataSetList dataSetListMiddle = new DataSetList();

        int type = this.model.getBottomIndicator();

        // Bottom indicator 1 uses MACD bars and lines. Indicators 2, 3 and 4 use KDJ, RSI and WR
        // lines with an empty line provider. Any other value, 0 included, falls back to volume
        // bars and lines.
        switch (type) {
            case 1:
                combinedDataMiddle.setLineProvider(new LineEntryProvider(this.model.getMacdBars()));
                for (int i = 0; i < this.model.getMacdLines().length; i++) {
                    dataSetListMiddle.add(this.model.getMacdLines()[i]);
                }
                break;
            case 2:
                combinedDataMiddle.setLineProvider(new LineEntryProvider());
                for (int i = 0; i < this.model.getKdjLines().length; i++) {
                    dataSetListMiddle.add(this.model.getKdjLines()[i]);
                }
                break;
            case 3:
                combinedDataMiddle.setLineProvider(new LineEntryProvider());
                for (int i = 0; i < this.model.getRsiLines().length; i++) {
                    dataSetListMiddle.add(this.model.getRsiLines()[i]);
                }
                break;
            case 4:
                combinedDataMiddle.setLineProvider(new LineEntryProvider());
                for (int i = 0; i < this.model.getWrLines().length; i++) {
                    dataSetListMiddle.add(this.model.getWrLines()[i]);
                }
                break;
            default:
                combinedDataMiddle.setLineProvider(new LineEntryProvider(this.model.getVolumeBars()));
                for (int i = 0; i < this.model.getVolumeLines().length; i++) {
                    dataSetListMiddle.add(this.model.getVolumeLines()[i]);
                }
        }
        combinedDataMiddle.setDataSetList(dataSetListMiddle);
        middleChart.setData(combinedDataMiddle);



        // The bottom chart always shows volume whatever the bottom indicator is, so with the
        // default indicator the middle and bottom charts carry the same volume data.
        CombinedData combinedDataBottom = new CombinedData();
        DataSetList dataSetListBottom = new DataSetList();
        combinedDataBottom.setLineProvider(new LineEntryProvider(this.model.getVolumeBars()));

        for (int i = 0; i < this.model.getVolumeLines().length; i++) {
            dataSetListBottom.add(this.model.getVolumeLines()[i]);
        }

        combinedDataBottom.setDataSetList(dataSetListBottom);
        bottomChart.setData(combinedDataBottom);


        setupTopMarker(this.model);
        setupMiddleMarkers(this.model);


        BarBottomMarkerView barBottomMarkerView = new BarBottomMarkerView(context);
        bottomChart.setTopMarker(barBottomMarkerView);


        // highlightEntry and resetHighlight cast topChart.getMarker() to ChartMarkView, so they
        // rely on this marker having been set by a call with K-lines.
        ChartMarkView chartMarkView = new ChartMarkView(context);
        chartMarkView.setChartView(topChart);
        chartMarkView.setmContentRect(topChart.getContentRect());
        topChart.setMarker(chartMarkView);


        // With 120 K-lines this shows values at index 119, unless a highlight is active, and
        // applyViewport(50f, 120) then calls U(119.5).
        scrollToIndex(this.model.getKLines().size() - 1, false);
        applyViewport(50f,this.model.getKLines().size());
        handler.sendEmptyMessageDelayed(0, 100);
    }

    public void setupTopMarker(CandleDataSet2 model) {

        BarBottomMarkerView barBottomMarkerView = new BarBottomMarkerView(context);
        topChart.setTopMarker(barBottomMarkerView);
    }

    /**
     * Returns at once while highlighting is set. Otherwise it refreshes the top and middle values
     * at index but not the volume values, which only highlightEntry updates.
     */
    public void scrollToIndex(int index, boolean highlight) {
        if (highlighting)
            return;
        this.model.showTopValues(index, topChart);
        this.model.showBottomValues(index, middleChart);
    }

}
