/*
 * Draws a ring split into up to four colored segments, each covering value / total of the circle,
 * starting at twelve o'clock and going clockwise. setDatas replaces the values, sums them into
 * total and invalidates. onDraw then finds the last nonzero value and paints the whole circle in
 * that value's color with the inherited backPaint. It overlays an arc for each earlier value with
 * progressPaint, so the last segment is whatever the arcs leave uncovered. When only the first
 * value is nonzero, it hands off to the inherited single-arc drawing with progress at the maximum.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import com.walletconnect.DensityUtil;


public class LrcProgressSector extends LrcProgressBar {
    public final int sectorColor1 = 0xFFED9526; // 橙色
    public final int sectorColor2 = 0xFF00BBA8; // 青色
    public final int sectorColor3 = 0xFF1C60FF; // 深蓝
    public final int sectorColor4 = 0xFF70638E; // 灰紫

    public double[] values = new double[4];
    public int[] sectorColors = new int[]{sectorColor1, sectorColor2, sectorColor3, sectorColor4};

    public double total = 0.00;

    public LrcProgressSector(Context context) {
        super(context);
    }

    public LrcProgressSector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LrcProgressSector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initPaints(Context context) {
        super.initPaints(context);
        backPaint.setStrokeWidth(DensityUtil.dp2px(context, 4.0F));//设置背景宽度
        progressPaint.setStrokeWidth(DensityUtil.dp2px(context, 4.0F));//设置进度宽度
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Leaves i at the index of the last nonzero value, or -1 when all four are zero.
        int i = 3;
        for (;i >= 0 && values[i] == 0;i--) {

        }
        // A single nonzero value in the first slot fills the ring through the base onDraw by
        // setting progress to the maximum; this assignment persists in the progress field.
        if (i == 0) {
            progress = getMaxProgress();
            super.onDraw(canvas);
            return;
        }

        viewWidth = getMeasuredWidth();
        canvas.save();
        //移到控件一半的位置
        canvas.translate(viewWidth / 2, viewWidth / 2);

        int radius = (int) (viewWidth / 2.2);

        // 底色
        backPaint.setColor(sectorColors[i < 0 ? 3 : i]);
        canvas.drawCircle(0, 0, radius, backPaint);//画背景圆

        RectF oval = new RectF(-radius, -radius, radius, radius);//表示外接矩形

        // Starts at the end of segment i - 1: for values 1, 1, 2 (total 4), i is 2 and preSwip
        // becomes 270 + 90 + 90 = 450.
        float preSwip = 270;
        for (int j = 0;j < i;j++) {
            if (values[j] != 0) {
                float swip = (float)values[j] / (float)total * 360f;
                preSwip += swip;
            }
        }

        float swip = 0f;

        // Walks backward, stepping preSwip down by each sweep so each arc starts where the
        // previous value ends; continuing the example, index 1 draws 360..450 and index 0 draws
        // 270..360, leaving the remaining 180 degrees in the background color of index 2.
        for (int j = i - 1;j >= 0;j--) {
            progressPaint.setColor(sectorColors[j]);
            swip = (float)values[j] / (float)total * 360f;
            preSwip = preSwip - swip;
            canvas.drawArc(oval, preSwip, swip, false, progressPaint);
        }

        canvas.restore();
    }

    /**
     * A null argument leaves the old data in place. Otherwise all four slots are reset to zero
     * before copying, so fewer than four arguments leave the trailing slots at zero; values has
     * four slots, so at most four arguments fit.
     */
    public void setDatas(double... datas){
        if(datas != null){
            values = new double[4];
            total = 0.00;
            for (int i = 0; i < datas.length; i++) {
                Log.i("progressseotrer","---" + datas[i]);
                values[i] = datas[i];
                total += datas[i];
            }
            invalidate();
        }
    }

}
