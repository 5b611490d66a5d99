/*
 * Caps its measured height and forwards size changes. onMeasure first measures normally. Only if
 * the result is taller than maxHeight does it measure a second time with a spec limited to
 * maxHeight. maxHeight starts as the display height minus a dp margin and can be replaced with
 * setMaxHe. onSizeChanged passes the new width and height to the listener only while
 * callBackEnabled is true, which setCallBack toggles.
 */
package quanolio.defi.wallet.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.walletconnect.DensityUtil;


/**
 * FrameLayout whose measured height is capped at maxHeight and which reports each size change to
 * an optional listener while callbacks are enabled.
 */
public class BaseSizeChangeFrameLayout extends FrameLayout {

    public SizeChangeListener onChangeSizeListener;
    /**
     * A pixel value compared with the measured height in onMeasure.
     */
    public float maxHeight;

    public BaseSizeChangeFrameLayout(@NonNull Context context) {
        super(context);
        // Screen height in pixels minus DensityUtil.dp2px(context, 120). If heightPixels is 2400 and that call
        // returns 360, the cap is 2040. All three constructors compute it the same way.
        maxHeight = context.getResources().getDisplayMetrics().heightPixels -
                DensityUtil.dp2px(context, 120.0F);
    }

    public BaseSizeChangeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxHeight = context.getResources().getDisplayMetrics().heightPixels -
                DensityUtil.dp2px(context, 120.0F);
    }

    public BaseSizeChangeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxHeight = context.getResources().getDisplayMetrics().heightPixels -
                DensityUtil.dp2px(context, 120.0F);
    }

    public float getMaxHe() {
        return maxHeight;
    }

    /**
     * Does not request a new layout, so a changed cap applies from the next measure pass.
     */
    public void setMaxHe(float maxHe) {
        if (maxHeight == maxHe) {
            return;
        }
        maxHeight = maxHe;
    }

    /**
     * True by default, so the listener, once set, is called from the first size change.
     */
    public boolean callBackEnabled = true;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the new size is passed on; the old width and height are dropped.
        if (callBackEnabled && onChangeSizeListener != null) {
            onChangeSizeListener.onSizeChanged2(w, h);
        }
    }


    public void setOnChangeSize(SizeChangeListener onChangeSizeListener) {
        this.onChangeSizeListener = onChangeSizeListener;
    }

    public interface SizeChangeListener {
        /**
         * Receives the int sizes from onSizeChanged widened to float.
         */
        void onSizeChanged2(float w, float h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Result of the normal first pass, before any cap.
        final int measuredHeight = getMeasuredHeight();

        // cap the height at maxHeight, keeping the original measure mode unless it is unspecified
        if (measuredHeight > maxHeight) {
            // Example with maxHeight 2040 and a measured height of 2500: an EXACTLY 2500 spec
            // becomes EXACTLY 2040, and UNSPECIFIED becomes AT_MOST 2040. The (int) cast truncates
            // a fractional cap, so 2040.7 gives 2040.
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int modifiedHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) maxHeight,
                    heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : heightMode);
            super.onMeasure(widthMeasureSpec, modifiedHeightMeasureSpec);

            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setCallBack(boolean output) {
        callBackEnabled = output;
    }
}
