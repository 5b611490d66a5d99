package quanolio.defi.wallet.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose selected-tab indicator can be given a fixed width, centred under the tab.
 */
public class LrcTabLayout extends TabLayout {

    public LrcTabLayout(Context context) {
        super(context);
    }

    public LrcTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param widthDp the indicator's width in dp; a tab narrower than that keeps its own width.
     * TabLayout tints the new indicator with its indicator colour.
     */
    public void setTabIndicatorWidth(int widthDp) {
        setSelectedTabIndicator(new FixedWidthIndicator(Math.round(widthDp * getResources().getDisplayMetrics().density)));
    }

    /**
     * Draws a bar of the given width centred in the bounds TabLayout moves under the selected tab,
     * in the colour TabLayout tints it with.
     */
    public static class FixedWidthIndicator extends Drawable {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final int width;

        public FixedWidthIndicator(int width) {
            this.width = width;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            int half = Math.min(width, bounds.width()) / 2;
            canvas.drawRect(bounds.centerX() - half, bounds.top, bounds.centerX() + half, bounds.bottom, paint);
        }

        @Override
        public void setTintList(ColorStateList tint) {
            if (tint != null) {
                paint.setColor(tint.getDefaultColor());
                invalidateSelf();
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
