/*
 * Draws a progress ring inside a circle of 24 tick marks, both centered on the view. onMeasure
 * derives the tick and ring radii from the padded content size; onDraw draws the ring, its
 * progress arc and then the ticks. setCenterCircelCurrentProgress caps the value at maxProgress
 * and redraws.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.walletconnect.AppResources;
import com.walletconnect.DensityUtil;

public class SwapLoadingView extends View {
    public Paint circlePaint;
    public Paint tickPaint;

    public float viewWidth;
    public float viewHeight;

    public final int maxProgress = 100;
    public float strokeWidth = 0;

    // 大圆的半径
    public float circleRadius = 0;
    // 贴片类似于表针
    public float tickRadius = 0;
    // 贴片 画笔宽度
    public float tickStrokeWidth = 0;
    /**
     * Ring and arc colors come from app color resources; tick color is a fixed gray.
     */
    public int circleColor = AppResources.getColor(2131099837);

    public int progressColor = AppResources.getColor(2131100702);

    public int tickColor = 0xff999999;
    public int accentColor = 0xff222222;
    public int progress = 0;

    public SwapLoadingView(Context context) {
        this(context, null);

    }

    public SwapLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwapLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressCircle(canvas);
        drawTicks(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The radii come from the smaller padded side: a 200 x 200 view with no padding gives
        // tickRadius 100 and circleRadius 40.
        float tempOuter = Math.min(viewWidth - getPaddingLeft() - getPaddingRight(), viewHeight - getPaddingTop() - getPaddingBottom());
        tickRadius = tempOuter / 2;
        circleRadius = tempOuter / 5;
    }

    public final void drawProgressCircle(Canvas canvas) {
        // The stroke width is set on first draw, once circleRadius is known from measuring, and
        // then stays; radius 40 gives a stroke of 25.
        if (strokeWidth == 0) {
            strokeWidth = circleRadius / 1.6f;
            circlePaint.setStrokeWidth(strokeWidth);
            circlePaint.setStyle(Paint.Style.STROKE);
        }

        canvas.save();
        // Drawing is centered on the full view, not on the padded area.
        canvas.translate(viewWidth / 2, viewHeight / 2);

        circlePaint.setColor(circleColor);
        canvas.drawCircle(0, 0, circleRadius, circlePaint);

        // Progress is turned into sweep degrees: 25 of 100 gives 90; the arc starts at 270, the 12
        // o'clock position, and sweeps clockwise.
        int angle = (int) ((float) progress / (float) maxProgress * 360);
        int angle_1 = angle > 360 ? 360 : angle;

        circlePaint.setColor(progressColor);

        canvas.drawArc(new RectF(-circleRadius, -circleRadius, circleRadius, circleRadius), 270, angle_1, false, circlePaint);

        canvas.restore();
    }

    public final void drawTicks(Canvas canvas) {
        canvas.save();
        canvas.translate(viewWidth / 2, viewHeight / 2);
        // 360 / 24 = 15 degrees, so the loop draws 24 ticks; the first, drawn unrotated, points
        // right, and each spans 75% to 100% of tickRadius.
        int tickAngel = 360 / 24;
        for (int i = 0; i < 360; i += tickAngel) {
            if (i != 0)
                canvas.rotate(tickAngel);
            canvas.drawLine(tickRadius * 0.75f, 0, tickRadius, 0, tickPaint);
        }
        canvas.restore();
    }

    public final void initPaints(Context context) {
        // 0.7 dp converted to pixels; the circle stroke here is still 0 and gets its real width on
        // first draw.
        tickStrokeWidth = DensityUtil.dp2px(context, 0.7f);
        // 初始化画笔工具
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tickPaint.setStrokeWidth(tickStrokeWidth);
        tickPaint.setColor(tickColor);
    }

    public int getCenterCircelMaxProgress() {
        return maxProgress;
    }

    public int getCenterCircelCurrentProgress() {
        return progress;
    }

    public void setCenterCircelCurrentProgress(int number) {
        // Only the upper bound is applied: 150 becomes 100.
        progress = number > maxProgress ? maxProgress : number;
        invalidate();
    }
}
