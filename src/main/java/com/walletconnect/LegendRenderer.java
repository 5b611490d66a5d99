/*
 * Builds and draws a chart legend. computeLegendEntries turns each data set's colours and labels
 * into a flat list of LegendEntry objects, hands it to the Legend, and has the Legend measure
 * itself with the label paint. renderLegend then lays those entries out on a Canvas, row by row or
 * column by column, using the measured widths, heights, line sizes and break points, so that
 * measuring step has to run before drawing. An entry with a null label is drawn as a form with no
 * text, placed next to the forms that follow it. drawForm and drawLabel do the actual painting,
 * and both reuse Paint and Path fields shared across every call.
 */
package com.walletconnect;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.PieEntry;
import com.walletconnect.Legend.LegendDirection;
import com.walletconnect.Legend.LegendForm;
import com.walletconnect.Legend.LegendHorizontalAlignment;
import com.walletconnect.Legend.LegendOrientation;
import com.walletconnect.Legend.LegendVerticalAlignment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegendRenderer extends Renderer2 {

    /**
     * The legend whose settings, entries and measured sizes drive both computing and drawing;
     * computeLegendEntries writes its results back into it.
     */
    public Legend mLegend;

    /** paint for drawing the actual form */
    public Paint mLegendFormPaint;

    /** paint used for the legend labels */
    public Paint mLegendLabelPaint;

    /** this list contains the final LegendEntries that make up the legend */
    public List<LegendEntry> mComputedEntries = new ArrayList<>(16);

    /**
     * Reused by the Utils2 line-height and line-spacing calls in renderLegend, so no metrics
     * object is created per draw.
     */
    public Paint.FontMetrics mLegendFontMetrics = new Paint.FontMetrics();

    /**
     * Reused for every LINE form; drawForm resets it before adding a segment, so earlier segments
     * are not drawn again.
     */
    public Path mLineFormPath = new Path();

    /**
     * The label paint starts as 9dp left-aligned anti-aliased text; computeLegendEntries and
     * renderLegend later overwrite its size, colour and, when the Legend has one, its typeface.
     * The form paint starts as FILL, and drawForm sets the style again for each form.
     */
    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);

        mLegend = legend;

        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendLabelPaint.setTextSize(Utils2.convertDpToPixel(9f));
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        mLegendLabelPaint.setTypeface(Chart.L);

        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Computes all LegendEntries that will be displayed.
     * This is especially important to set since the legend doesn't always contain
     * the same Entries as there are DataSets or the ChartData object.
     *
     * @param data a Chart data
     */
    public void computeLegendEntries(ChartData<?> data) {

        // A custom legend keeps the entries already set on it; only the paint setup and measuring
        // at the end of this method still run.
        if (!mLegend.isLegendCustom()) {
            // Cleared so that repeated calls rebuild the list instead of appending to the previous
            // result.
            mComputedEntries.clear();

            for (int i = 0; i < data.getDataSetCount(); i++) {

                ChartDataSet dataSet = data.getDataSetByIndex(i);

                // The loops below stop at the shorter of the colour list and the entry or stack
                // count. For example, 3 colours and 5 entries give 3 legend entries.
                List<Integer> clrs = dataSet.getColors();
                int entryCount = dataSet.getEntryCount();

                // if we have a barchart with stacked bars
                if (dataSet instanceof IBarDataSet && ((IBarDataSet) dataSet).isStacked()) {

                    IBarDataSet bds = (IBarDataSet) dataSet;
                    String[] sLabels = bds.getStackLabels();

                    // One entry per stack segment, capped by the smaller of colour count and stack
                    // size. Labels wrap by modulo, so 2 stack labels over 4 segments give labels
                    // 0, 1, 0, 1.
                    for (int j = 0; j < clrs.size() && j < bds.getStackSize(); j++) {
                        mComputedEntries.add(new LegendEntry(
                                sLabels[j % sLabels.length],
                                dataSet.getMode(),
                                dataSet.getHighlightLineWidth(),
                                dataSet.getCircleHoleRadius(),
                                dataSet.getDashPathEffect(),
                                clrs.get(j)));
                    }

                    // The data set's own label is appended after its segments as an entry with no
                    // form, and drawForm returns early for its colour, so only the text is drawn.
                    if (bds.getLabel() != null) {
                        // add the legend description label (1122867 marks an entry without a form colour)
                        mComputedEntries.add(new LegendEntry(
                                dataSet.getLabel(),
                                LegendForm.NONE,
                                Float.NaN,
                                Float.NaN,
                                null,
                                1122867));
                    }
                } else if (dataSet instanceof IPieDataSet) {

                    IPieDataSet pds = (IPieDataSet) dataSet;

                    // One entry per pie slice, labelled with the h() value of that slice's
                    // PieEntry and capped by the shorter of colours and entries.
                    for (int j = 0; j < clrs.size() && j < entryCount; j++) {

                        mComputedEntries.add(new LegendEntry(
                                ((PieEntry) pds.getEntryAt(j)).h(),
                                dataSet.getMode(),
                                dataSet.getHighlightLineWidth(),
                                dataSet.getCircleHoleRadius(),
                                dataSet.getDashPathEffect(),
                                clrs.get(j)));
                    }

                    // Same trailing label-only entry as in the stacked-bar case.
                    if (pds.getLabel() != null) {
                        // add the legend description label
                        mComputedEntries.add(new LegendEntry(
                                dataSet.getLabel(),
                                LegendForm.NONE,
                                Float.NaN,
                                Float.NaN,
                                null,
                                1122867));
                    }
                } else if (dataSet instanceof IBarLineScatterCandleBubbleDataSet && ((IBarLineScatterCandleBubbleDataSet) dataSet).getHighLightColor() != 1122867) {

                    // Reached only when the highlight colour is not the marker value. Two entries
                    // are added: a null-labelled form in the highlight colour, then the data set's
                    // label with its main colour, so renderLegend draws both forms before one
                    // label.
                    int formColor = ((IBarLineScatterCandleBubbleDataSet) dataSet).getHighLightColor();
                    int labelColor = ((IBarLineScatterCandleBubbleDataSet) dataSet).getColor();

                    mComputedEntries.add(new LegendEntry(
                            null,
                            dataSet.getMode(),
                            dataSet.getHighlightLineWidth(),
                            dataSet.getCircleHoleRadius(),
                            dataSet.getDashPathEffect(),
                            formColor));

                    mComputedEntries.add(new LegendEntry(
                            dataSet.getLabel(),
                            dataSet.getMode(),
                            dataSet.getHighlightLineWidth(),
                            dataSet.getCircleHoleRadius(),
                            dataSet.getDashPathEffect(),
                            labelColor));
                } else { // all others

                    // Groups all colours of one data set under a single label. Each entry except
                    // the last gets a null label, so its form is drawn with no text. With 3
                    // colours and 5 entries, j=0 and j=1 get null and j=2 gets the label, because
                    // 2 is not below clrs.size() - 1.
                    for (int j = 0; j < clrs.size() && j < entryCount; j++) {

                        String label;

                        // if multiple colors are set for a DataSet, group them
                        if (j < clrs.size() - 1 && j < entryCount - 1) {
                            label = null;
                        } else { // add label to the last entry
                            label = data.getDataSetByIndex(i).getLabel();
                        }

                        mComputedEntries.add(new LegendEntry(
                                label,
                                dataSet.getMode(),
                                dataSet.getHighlightLineWidth(),
                                dataSet.getCircleHoleRadius(),
                                dataSet.getDashPathEffect(),
                                clrs.get(j)));
                    }
                }
            }

            // Extra entries from the Legend go after all data-set entries, so they are drawn last.
            if (mLegend.getExtraEntries() != null) {
                Collections.addAll(mComputedEntries, mLegend.getExtraEntries());
            }

            // Publishes the rebuilt list to the Legend before it is measured below.
            mLegend.setComputedEntries(mComputedEntries);
        }

        // calculate all dimensions of the mLegend
        Typeface tf = mLegend.getTypeface();

        // The paint must match what renderLegend will use, because calculateDimensions measures
        // text with it; a null typeface leaves the earlier one in place.
        if (tf != null)
            mLegendLabelPaint.setTypeface(tf);

        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());

        // Produces neededWidth, neededHeight and the line sizes, label sizes and break points that
        // renderLegend reads.
        mLegend.calculateDimensions(mLegendLabelPaint, mViewPortHandler);
    }


    /**
     * Draws the Legend.
     */
    public void renderLegend(Canvas c) {

        // A disabled legend draws nothing and leaves the paint state unchanged.
        if (!mLegend.isEnabled())
            return;

        // Reapplies typeface, size and colour, since the Legend may have changed after
        // computeLegendEntries last ran.
        Typeface tf = mLegend.getTypeface();

        if (tf != null)
            mLegendLabelPaint.setTypeface(tf);

        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());

        // height of one label line
        float yoffset = Utils2.getLineHeight(mLegendLabelPaint, mLegendFontMetrics);

        // line spacing plus the vertical space between entries
        final float yEntrySpace = Utils2.getLineSpacing(mLegendLabelPaint, mLegendFontMetrics)
                + Utils2.convertDpToPixel(mLegend.getYEntrySpace());

        // Vertical centre for forms, measured from the row top: one line height minus half the
        // height of sample text. A 12px line with 8px text gives an offset of 8px, so forms line
        // up with the middle of the letters.
        float formYOffset = yoffset - Utils2.calcTextHeight(mLegendLabelPaint, "ABC") / 2.f;
        float originPosX = 0f;
        float originPosY = 0f;

        LegendEntry[] entries = mLegend.getEntries();

        // Entry spacing and form sizes are stored in dp and converted here, while the X and Y
        // offsets are used exactly as the Legend returns them.
        final float formToTextSpace = Utils2.convertDpToPixel(mLegend.getFormToTextSpace());
        final float xEntrySpace = Utils2.convertDpToPixel(mLegend.getXEntrySpace());

        final LegendOrientation orientation = mLegend.getOrientation();
        final LegendHorizontalAlignment horizontalAlignment = mLegend.getHorizontalAlignment();
        final LegendVerticalAlignment verticalAlignment = mLegend.getVerticalAlignment();
        final LegendDirection direction = mLegend.getDirection();
        final float defaultFormSize = Utils2.convertDpToPixel(mLegend.getFormSize());
        final float stackSpace = Utils2.convertDpToPixel(mLegend.getStackSpace());
        final float wtdSpacing = mLegend.getXOffset();
        final float stdSpacing = mLegend.getYOffset();

        // Picks the horizontal anchor. Vertical legends measure from the full chart width and
        // horizontal ones from the content area. For right-to-left drawing the cursor moves
        // leftwards from the anchor, so LEFT alignment shifts it right by neededWidth, and RIGHT
        // alignment with left-to-right drawing shifts it left by neededWidth.
        switch (horizontalAlignment) {

            case LEFT: {
                if (orientation == LegendOrientation.VERTICAL)
                    originPosX = wtdSpacing;
                else
                    originPosX = mViewPortHandler.getContentLeft() + wtdSpacing;
                if (direction == LegendDirection.RIGHT_TO_LEFT)
                    originPosX += mLegend.neededWidth;
                break;
            }

            case RIGHT:
                originPosX = (orientation == LegendOrientation.VERTICAL ?
                        mViewPortHandler.getChartWidth() :
                        mViewPortHandler.getContentRight())
                        - wtdSpacing;
                if (direction == LegendDirection.LEFT_TO_RIGHT)
                    originPosX -= mLegend.neededWidth;
                break;

            // Example for a vertical, left-to-right legend with chart width 400, X offset 5 and
            // neededWidth 100: 200 + 5 = 205, then -50 + 5 = -45 is added, giving 160.
            case CENTER:
                originPosX = (orientation == LegendOrientation.VERTICAL ?
                        mViewPortHandler.getChartWidth() / 2.f :
                        mViewPortHandler.getContentLeft()
                                + mViewPortHandler.getContentWidth() / 2.f)
                        + (direction == LegendDirection.LEFT_TO_RIGHT ?
                        wtdSpacing :
                        -wtdSpacing);
                if (orientation == LegendOrientation.VERTICAL)
                    originPosX += direction == LegendDirection.LEFT_TO_RIGHT ?
                            -mLegend.neededWidth / 2.0 + wtdSpacing :
                            mLegend.neededWidth / 2.0 - wtdSpacing;
                break;
        }

        // Shared loop index; each orientation branch resets it.
        int i = 0;

        switch (orientation) {

            case HORIZONTAL: {
                int length = entries.length;

                float posX = originPosX;
                float posY = originPosY;
                // Index of the next row width in calculatedLineSizes; it advances each time a
                // centred row starts.
                int lastStack = 0;

                List<MPPointF> calculatedLineSizes = mLegend.getCalculatedLineSizes();
                List<MPPointF> calculatedLabelSizes = mLegend.getCalculatedLabelSizes();
                List<Boolean> calculatedLabelBreakPoints = mLegend.getCalculatedLabelBreakPoints();

                // Horizontal legends are placed vertically against the full chart height, not the
                // content area. BOTTOM subtracts neededHeight so the block ends stdSpacing above
                // the chart bottom.
                switch (verticalAlignment) {
                    case TOP:
                        posY = stdSpacing;
                        break;
                    case BOTTOM:
                        posY = mViewPortHandler.getChartHeight() - stdSpacing - mLegend.neededHeight;
                        break;
                    case CENTER:
                        posY = (mViewPortHandler.getChartHeight() - mLegend.neededHeight) / 2f + stdSpacing;
                        break;
                }

                for (i = 0; i < length; i++) {

                    LegendEntry e = entries[i];

                    boolean drawingForm = e.form != LegendForm.NONE;
                    // A NaN per-entry size means the legend default; otherwise the entry's size is
                    // in dp and converted.
                    float formSize = Float.isNaN(e.formSize)
                            ? defaultFormSize
                            : Utils2.convertDpToPixel(e.formSize);

                    // A break point starts a new row: x goes back to the anchor and y drops by one
                    // line plus the entry spacing. The size check lets entries beyond the stored
                    // break points stay on the current row.
                    if (i < calculatedLabelBreakPoints.size() && calculatedLabelBreakPoints.get(i)) {
                        posX = originPosX;
                        posY += yoffset + yEntrySpace;
                    }

                    // When a centred legend starts a row (detected by posX equalling the anchor),
                    // the cursor shifts by half that row's width. A 120px left-to-right row moves
                    // 60px left, so the row ends up centred on the anchor.
                    if (posX == originPosX && horizontalAlignment == LegendHorizontalAlignment.CENTER
                            && lastStack < calculatedLineSizes.size()) {
                        posX += (direction == LegendDirection.RIGHT_TO_LEFT
                                ? calculatedLineSizes.get(lastStack).x
                                : -calculatedLineSizes.get(lastStack).x) / 2f;
                        lastStack++;
                    }

                    // An entry with no label is stacked: its form is drawn, then the cursor moves
                    // on by stackSpace, and no text is drawn.
                    boolean isStacked = e.label == null; // grouped forms have null labels

                    // For right-to-left drawing the cursor moves before drawing, so the form spans
                    // posX - formSize to posX; for left-to-right it moves after drawing.
                    if (drawingForm) {
                        if (direction == LegendDirection.RIGHT_TO_LEFT)
                            posX -= formSize;
                        drawForm(c, posX, posY + formYOffset, e, mLegend);
                        if (direction == LegendDirection.LEFT_TO_RIGHT)
                            posX += formSize;
                    }

                    // For a labelled entry the cursor adds the form-to-text gap, then the label
                    // width from calculatedLabelSizes at the same index, then xEntrySpace. The
                    // label's baseline is at posY + yoffset.
                    if (!isStacked) {

                        if (drawingForm)
                            posX += direction == LegendDirection.RIGHT_TO_LEFT ? -formToTextSpace : formToTextSpace;

                        if (direction == LegendDirection.RIGHT_TO_LEFT)
                            posX -= calculatedLabelSizes.get(i).x;

                        drawLabel(c, posX, posY + yoffset, e.label);

                        if (direction == LegendDirection.LEFT_TO_RIGHT)
                            posX += calculatedLabelSizes.get(i).x;
                        posX += direction == LegendDirection.RIGHT_TO_LEFT ? -xEntrySpace : xEntrySpace;
                    } else
                        posX += direction == LegendDirection.RIGHT_TO_LEFT ? -stackSpace : stackSpace;
                }

                break;
            }

            // Each labelled entry gets its own row. Null-labelled entries add their form widths to
            // stack, so their forms sit side by side ahead of the next label.
            case VERTICAL: {
                // contains the stacked legend size in pixels
                float stack = 0f;
                // Set when a null-labelled form is drawn; it decides below where the following
                // label is placed.
                boolean wasStacked = false;
                float posY = 0f;

                // For TOP and BOTTOM a vertical legend uses the content area, unless it is
                // horizontally centred, in which case it uses the full chart height.
                switch (verticalAlignment) {
                    case TOP:
                        posY = (horizontalAlignment == LegendHorizontalAlignment.CENTER
                                ? 0.f
                                : mViewPortHandler.getContentTop());
                        posY += stdSpacing;
                        break;
                    case BOTTOM:
                        posY = (horizontalAlignment == LegendHorizontalAlignment.CENTER
                                ? mViewPortHandler.getChartHeight()
                                : mViewPortHandler.getContentBottom());
                        posY -= stdSpacing + mLegend.neededHeight;
                        break;
                    case CENTER:
                        // Centres the neededHeight block on half the chart height, then shifts it
                        // by the Y offset.
                        posY = (mViewPortHandler.getChartHeight() / 2f) - (mLegend.neededHeight / 2f) + mLegend.getYOffset();
                        break;
                }

                for (i = 0; i < entries.length; i++) {
                    LegendEntry e = entries[i];
                    boolean drawingForm = e.form != LegendForm.NONE;
                    float formSize = Float.isNaN(e.formSize)
                            ? defaultFormSize
                            : Utils2.convertDpToPixel(e.formSize);

                    // Every row starts again at the anchor; stack holds the width of the forms
                    // already placed on this row.
                    float posX = originPosX;

                    // The form is offset from the anchor by the accumulated stack width, in the
                    // direction given by the layout direction.
                    if (drawingForm) {
                        if (direction == LegendDirection.LEFT_TO_RIGHT)
                            posX += stack;
                        else
                            posX -= formSize - stack;

                        drawForm(c, posX, posY + formYOffset, e, mLegend);

                        if (direction == LegendDirection.LEFT_TO_RIGHT)
                            posX += formSize;
                    }

                    if (e.label != null) {

                        // A form followed directly by its label gets the form-to-text gap; after
                        // stacked forms the label starts again at the anchor.
                        if (drawingForm && !wasStacked)
                            posX += direction == LegendDirection.LEFT_TO_RIGHT ? formToTextSpace : -formToTextSpace;
                        else if (wasStacked)
                            posX = originPosX;

                        // Right-to-left labels end at posX, so the text width is subtracted first.
                        // This width is measured here, not read from calculatedLabelSizes.
                        if (direction == LegendDirection.RIGHT_TO_LEFT)
                            posX -= (float) Utils2.calcTextWidth(mLegendLabelPaint, e.label);

                        // After stacked forms the label is drawn one extra row lower, below those
                        // forms.
                        if (!wasStacked) {
                            drawLabel(c, posX, posY + yoffset, e.label);
                        } else {
                            posY += yoffset + yEntrySpace;
                            drawLabel(c, posX, posY + yoffset, e.label);
                        }

                        // make a step down
                        posY += yoffset + yEntrySpace;
                        // Reset so the next row's forms start at the anchor again.
                        stack = 0f;

                    } else {
                        // A null-labelled entry moves the stack offset on by its form width plus
                        // stackSpace and leaves posY alone, so the next entry stays on this row.
                        stack += formSize + stackSpace;
                        wasStacked = true;
                    }
                }

                break;
            }
        }
    }


    /**
     * Draws the Legend-form at the given position with the color at the given
     * index.
     *
     * @param c      canvas to draw with
     * @param x      position
     * @param y      position
     * @param entry  the entry to render
     * @param legend the legend context
     */
    public void drawForm(Canvas c, float x, float y, LegendEntry entry, Legend legend) {

        // 1122868 and 1122867 are the "skip" and "none" marker colours
        if (entry.formColor == 1122868
                || entry.formColor == 1122867
                || entry.formColor == 0)
            return;

        // Canvas state is saved here and restored to this count at the end. A zero form colour
        // also skips drawing, along with the two marker colours.
        int formSave = c.save();

        LegendForm form = entry.form;
        // DEFAULT entries take the legend's form; if that is also DEFAULT, the switch draws a
        // circle.
        if (form == LegendForm.DEFAULT)
            form = legend.getForm();

        mLegendFormPaint.setColor(entry.formColor);

        // Falls back to the legend size when the entry size is NaN; both are in dp. A 16px form
        // gives half = 8: a circle centred at (x + 8, y) with radius 8, or a square spanning y - 8
        // to y + 8.
        float formSize = Utils2.convertDpToPixel(Float.isNaN(entry.formSize)
                ? legend.getFormSize()
                : entry.formSize);
        float half = formSize / 2f;

        switch (form) {

            case DEFAULT:
            case CIRCLE:

                // The style is set on every draw because the LINE case leaves the shared paint in
                // STROKE.
                mLegendFormPaint.setStyle(Paint.Style.FILL);

                c.drawCircle(x + half, y, half, mLegendFormPaint);

                break;

            case SQUARE:

                mLegendFormPaint.setStyle(Paint.Style.FILL);

                c.drawRect(x, y - half, x + formSize, y + half, mLegendFormPaint);

                break;

            // Line width and dash pattern fall back to the legend's values when the entry's are
            // NaN or null.
            case LINE: {

                final float formLineWidth = Utils2.convertDpToPixel(Float.isNaN(entry.formLineWidth)
                        ? legend.getFormLineWidth()
                        : entry.formLineWidth);
                final DashPathEffect formLineDashEffect = entry.formLineDashEffect == null
                        ? legend.getFormLineDashEffect()
                        : entry.formLineDashEffect;

                mLegendFormPaint.setStyle(Paint.Style.STROKE);
                mLegendFormPaint.setStrokeWidth(formLineWidth);
                mLegendFormPaint.setPathEffect(formLineDashEffect);

                // Reset so the reused path holds only this horizontal segment, from x to x +
                // formSize at height y.
                mLineFormPath.reset();
                mLineFormPath.moveTo(x, y);
                mLineFormPath.lineTo(x + formSize, y);

                c.drawPath(mLineFormPath, mLegendFormPaint);

                break;
            }
        }

        c.restoreToCount(formSave);
    }


    /**
     * y is the text baseline, because renderLegend passes posY + yoffset; horizontal alignment
     * comes from the label paint, which the constructor sets to LEFT.
     */
    public void drawLabel(Canvas c, float x, float y, String label) {
        c.drawText(label, x, y, mLegendLabelPaint);
    }

    /**
     * Returns the Paint object used for rendering the text.
     */
    public Paint getLabelPaint() {
        // The returned paint is the one used for both measuring and drawing, so changes to it
        // affect both.
        return mLegendLabelPaint;
    }
}
