/*
 * Draws a circular progress ring: a full background circle and, on top, an arc that starts at
 * twelve o'clock and sweeps clockwise by progress / maxProgress of 360 degrees. Each constructor
 * sets the range to 0..100 and then calls initPaints, which builds the paints that onDraw and the
 * setters share. setProgress clamps the value into range and invalidates, so the next onDraw picks
 * it up. The color, width and maximum setters change state without invalidating, so their effect
 * waits for the next redraw. LrcProgressSector reuses the paints, fields and onDraw of this class.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import com.walletconnect.DensityUtil;


/**
 * 自定义圆环
 */
public class LrcProgressBar extends View {

    public Paint backPaint, progressPaint; //画笔
    public int backColor = 0xFFB4C7DE; //默认颜色
    public int proColor = 0xFF357AF9;
    /**
     * Kept within 0..maxProgress by setProgress; for example, with the default maximum of 100,
     * setProgress(120) stores 100 and setProgress(-5) stores 0.
     */
    public double progress ;//当前进度
    /**
     * setMaxProgress never stores zero or less here, falling back to 100, so the sweep division in
     * onDraw gets a positive divisor unless this public field is written directly.
     */
    public double maxProgress;//圆环总进度
    public int strokeWidth = 2;

    /**
     * Refreshed from getMeasuredWidth at the start of every onDraw.
     */
    public int viewWidth;

    public Paint fillPaint; // 填充画笔

    public LrcProgressBar(Context context) {
        super(context);
        maxProgress = 100;
        progress = 0;
        initPaints(context);
    }

    public LrcProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxProgress = 100;
        progress = 0;
        initPaints(context);
    }

    public LrcProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxProgress = 100;
        progress = 0;
        initPaints(context);
    }

    /**
     * Called from all three constructors, so a subclass override runs inside the superclass
     * constructor, before the subclass's own field initializers; an override should only use what
     * this method or the superclass has already set.
     */
    public void initPaints(Context context){
        backPaint = new Paint(); //实例画笔类
        backPaint.setStrokeWidth(DensityUtil.dp2px(context, 2.0F));//设置背景宽度
        backPaint.setStyle(Paint.Style.STROKE);//设置画笔可绘制于空心画
        backPaint.setColor(backColor);
        backPaint.setAntiAlias(true); //设置可绘制边缘光滑
        progressPaint = new Paint();
        progressPaint.setStrokeWidth(DensityUtil.dp2px(context, 2.0F));//设置画笔宽度
        progressPaint.setColor(proColor);
        progressPaint.setStyle(Paint.Style.STROKE);//设置画笔可绘制于空心画
        progressPaint.setStrokeCap(Paint.Cap.ROUND);//设置首位都是圆弧
        progressPaint.setAntiAlias(true); //设置可绘制边缘光滑
        fillPaint = new Paint(); //实例画笔类
        fillPaint.setStrokeWidth(DensityUtil.dp2px(context, 2.0F));//设置填充画笔宽度
        fillPaint.setColor(proColor);
        fillPaint.setStyle(Paint.Style.FILL);//设置实心填充
        fillPaint.setAntiAlias(true); //设置可绘制边缘光滑
        strokeWidth = DensityUtil.dp2px(context, 2.0F);
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    public double getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Width alone sets the horizontal offset, the vertical offset and the radius, so the ring
        // is centered only when the view is as tall as it is wide.
        viewWidth = getMeasuredWidth();
        canvas.save();
        //移到控件一半的位置
        canvas.translate(viewWidth / 2, viewWidth / 2);

        // Dividing by 2.2 instead of 2 leaves a margin for the stroke: a 220 px wide view gives
        // radius 100, leaving 10 px between the circle's centerline and each edge.
        int radius = (int) (viewWidth / 2.2);

        canvas.drawCircle(0, 0, radius, backPaint);//画背景圆

        RectF oval = new RectF(-radius, -radius, radius, radius);//表示外接矩形
        // Sweep in degrees; for example, progress 25 of maxProgress 100 gives 25 / 100 * 360 = 90,
        // a quarter ring ending at three o'clock.
        float swip = (float)progress / (float)maxProgress * 360;
        // Forces a zero sweep on zero progress even when maxProgress is also 0, where 0 / 0 in
        // float arithmetic would give NaN.
        if (progress == 0) {
            swip = 0;
        }
        // Android measures arc angles clockwise from three o'clock, so a start angle of 270 is
        // twelve o'clock; useCenter false draws only the curved stroke, not a pie wedge.
        canvas.drawArc(oval, 270, swip, false, progressPaint); //画圆弧

        double dval = radius;
        double dswip = swip % 90;
        double dvalWidth = dval * Math.cos(Math.toRadians(dswip)); // 弧终点x
        double dvalHeight = dval * Math.sin(Math.toRadians(dswip));// 弧终点y

        float h;
        float w;

        if (swip >= 0 && swip < 90) {
            w = (float)Math.abs(dvalWidth);
            h = (float)Math.abs(dvalHeight);
        } else if (swip >= 90 && swip < 180){
            w = -(float)Math.abs(dvalWidth);
            h = (float)Math.abs(dvalHeight);
        } else if (swip >= 180) {
            if (swip < 270) {
                w = -(float)Math.abs(dvalWidth);
                h = -(float)Math.abs(dvalHeight);
            } else if (swip == 270) {
                w = 0;
                h = -radius;
            } else {
                w = (float)Math.abs(dvalWidth);
                h = -(float)Math.abs(dvalHeight);
            }
        }

        // Undoes the translate so later drawing on this canvas uses the original origin.
        canvas.restore();
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        if (backPaint != null) {
            backPaint.setColor(backColor);
        }
    }

    /**
     * 设置总进度
     *
     * @param dMaxProgress 最大进度
     */
    public void setMaxProgress(double dMaxProgress) {
        // The current progress is not re-clamped here, so a progress above a new, smaller maximum
        // stays until the next setProgress call.
        if (dMaxProgress <= 0) {
            this.maxProgress = 100;
        } else
            this.maxProgress = dMaxProgress;
    }

    /**
     * 设置画笔宽度
     *
     * @param paintWidth 画笔宽度
     */
    public void setPaintWidth(float paintWidth) {
        // Changes only the background and progress paints; fillPaint and the strokeWidth field
        // keep their previous values.
        backPaint.setStrokeWidth(paintWidth);
        progressPaint.setStrokeWidth(paintWidth);
    }

    public void setProColor(int proColor) {
        this.proColor = proColor;
        if (progressPaint != null) {
            progressPaint.setColor(proColor);
        }
    }

    /**
     * 设置当前进度
     *
     * @param dMax 进度
     */
    public synchronized void setProgress(double dMax) {
        // Clamps the upper bound first, then the lower; with a maximum of 100, 150 becomes 100 and
        // -3 becomes 0, and invalidate schedules the redraw.
        if (dMax > this.maxProgress) {
            dMax = this.maxProgress;
        }
        if (dMax < 0) {
            dMax = 0;
        }
        this.progress = dMax;
        this.invalidate();
    }

}
