/*
 * Draws a stroked quadratic curve from the top-left to the top-right corner that dips to the
 * bottom edge in the middle, then fills the area below the curve with bgColor. onSizeChanged moves
 * the three points that init created and onDraw reads.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.walletconnect.AppResources;

import quanolio.defi.wallet.R;
import com.walletconnect.DensityUtil;

public class RedPacketRoundView extends View {
    public Paint paint;
    public PointF startPoint, endPoint, controlPoint;
    public int midX;
    public int bgColor;

    public RedPacketRoundView(Context context) {
        this (context, null);
    }

    public RedPacketRoundView(Context context, @Nullable AttributeSet attrs) {
        super (context, attrs);
        init();
    }

    public final void init() {
        int strokeWidth = DensityUtil.dp2px(getContext(), 3f);
        paint = new Paint();
        paint.setColor(AppResources.getColor(R.color.red_packet_round_color));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        bgColor = AppResources.getColor(R.color.red_packet_round_bg_color);

        startPoint = new PointF(0f, 0f);
        endPoint = new PointF(0f, 0f);
        controlPoint = new PointF(0f, 0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        path.moveTo(startPoint.x, startPoint.y);
        // Raising the control point by the stroke width sets the stroke's lowest point half a
        // stroke above the fill edge.
        path.quadTo(controlPoint.x, controlPoint.y - paint.getStrokeWidth(), endPoint.x, endPoint.y);
        canvas.drawPath(path, paint);

        path = new Path();
        path.moveTo(startPoint.x, startPoint.y);
        // The fill outline runs from the bottom-left corner along the bottom, up the right side
        // and back along the curve.
        path.moveTo(0, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(endPoint.x, endPoint.y);
        path.quadTo(controlPoint.x, controlPoint.y, startPoint.x, startPoint.y);
        canvas.clipPath(path);
        canvas.drawColor(bgColor);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        midX = w / 2;
        startPoint.x = 0;
        startPoint.y = 0;

        endPoint.x = w;
        endPoint.y = 0;

        controlPoint.x = midX;
        // A quadratic curve reaches half its control height at its middle, so h=100 gives a
        // control y of 200 and a lowest point at y=100.
        controlPoint.y = h * 2;
    }
}
