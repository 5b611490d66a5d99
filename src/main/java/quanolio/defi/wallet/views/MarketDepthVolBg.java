/*
 * Draws a translucent horizontal bar whose length is nowValue / maxValue of the view's width,
 * anchored at the left or the right edge. Width and height are cached in onMeasure and read by
 * onDraw; setData and the single-value setters store values and invalidate. The static helpers
 * return one of two translucent colors, or transparent for zero, with the mapping swapped when
 * AppResources.c is true.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.walletconnect.AppResources;

import quanolio.defi.wallet.R;

public class MarketDepthVolBg extends View {
    public float viewWidth;
    public float viewHeight;
    public Paint paint; // 矩形

    public double maxValue = 1.00; //最大值
    public double nowValue = 0.00; // 当前值
    /**
     * Sets the anchor edge, and sets the paint color only at construction; later changes through
     * setLeft or setData move the bar but keep the color, which only setColor replaces.
     */
    public boolean left = true; // 向左

    // 获取深度图颜色 根据数据正负返回红/绿色 0为透明
    public static int getValueColor(double data) {
        // When AppResources.resolveIconUrl is set, the sign is flipped, which swaps the colors given to negative and
        // positive values.
        if (AppResources.c) {
            // Negating the input makes the sign tests below return the opposite color for the same
            // data while the flag is set.
            data = -data;
        }
        if (data < 0) {
            return 0x16D14B64;
        } else if (data > 0){
            return 0x1603AD8F;
        } else {
            // Zero maps to a fully transparent color, so neutral data is invisible wherever this
            // color is used.
            return 0;
        }
    }

    public static int getDownColor() {
        // Down and up colors follow the same AppResources.resolveIconUrl swap as getValueColor.
        return AppResources.c ? 0x1603AD8F : 0x16D14B64;
    }

    public static int getUpColor() {
        return AppResources.c ? 0x16D14B64 : 0x1603AD8F;
    }

    public MarketDepthVolBg(Context context) {
        super(context);
        initPaint(context);
    }

    public MarketDepthVolBg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarketDepthVolBg);
        // The one-argument constructor skips this read and keeps the default of true.
        left = typedArray.getBoolean(1, true);
        typedArray.recycle();

        initPaint(context);
    }

    public MarketDepthVolBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarketDepthVolBg);
        left = typedArray.getBoolean(1, true);
        typedArray.recycle();

        initPaint(context);
    }

    public final void initPaint(Context context) {
        paint = new Paint(); //实例画笔类
        // Uses the same two constants as the static helpers but ignores AppResources.c.
        paint.setColor(left ? 0x16D14B64 : 0x1603AD8F);
        paint.setStyle(Paint.Style.FILL); //实心填充
        paint.setAntiAlias(true); //设置无锯齿
    }

    /**
     * 设置显示数据
     *
     * @param max  最大值
     * @param now  当前值
     * @param left 是否靠左
     */
    public void setData(double max, double now, boolean left) {
        this.maxValue = max;
        this.nowValue = now;
        this.left = left;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero maximum would make the ratio infinite or NaN, so nothing is drawn.
        if (maxValue == 0) {
            return;
        }
        // Example: max 200 and now 50 on a 400 px view give 0.25 and a 100 px bar, covering 0..100
        // when left and 300..400 otherwise.
        double size = this.nowValue / this.maxValue;
        float width = (float) (size * this.viewWidth);
        if (this.left) {
            canvas.drawRect(0F, 0F, width, this.viewHeight, this.paint);
        } else {
            canvas.drawRect(this.viewWidth - width, 0F, this.viewWidth, this.viewHeight, this.paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw reads these cached sizes, so before the first measure pass the bar has zero
        // width.
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    /**
     * Does not invalidate, so the new color shows on the next redraw.
     */
    public void setColor(int color) {
        if (paint != null) {
            paint.setColor(color);
        }
    }

    public void setLeft(boolean left) {
        this.left = left;
        invalidate();
    }

    public void setMax(double max) {
        this.maxValue = max;
        invalidate();
    }

    public void setNow(double now) {
        this.nowValue = now;
        invalidate();
    }

}
