package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider below each item of a vertical list but the last: a band of dividerHeight pixels in
 * dividerColor, starting startMargin pixels from the list's left padding. Colour 0 leaves a plain
 * gap; subclasses that give their own offsets keep the drawing.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint();
    public int dividerHeight;
    public int startMargin;
    public boolean drawDivider = true;

    public DividerItemDecoration(Context context) {
        // A hairline of one device pixel, in a light grey.
        dividerHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2f));
        paint.setColor(0xFFEEEEEE);
    }

    public DividerItemDecoration setColor(int color) {
        paint.setColor(color);
        return this;
    }

    public DividerItemDecoration setDividerColor(int color) {
        return setColor(color);
    }

    public DividerItemDecoration setHeight(int height) {
        dividerHeight = height;
        return this;
    }

    public DividerItemDecoration setDividerHeight(int height) {
        return setHeight(height);
    }

    /**
     * The divider's thickness, as setHeight: the lists using it are vertical.
     */
    public DividerItemDecoration setDividerWidth(int width) {
        return setHeight(width);
    }

    /**
     * Mode 0 keeps only the offsets and draws no band (the favourites grid); any other mode draws it.
     */
    public DividerItemDecoration setDividerMode(int mode) {
        drawDivider = mode != 0;
        return this;
    }

    public DividerItemDecoration setStartMargin(int margin) {
        startMargin = margin;
        return this;
    }

    public final boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return adapter == null || position == RecyclerView.NO_POSITION
                || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : dividerHeight);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!drawDivider || dividerHeight <= 0 || paint.getColor() == 0) {
            return;
        }
        int left = parent.getPaddingLeft() + startMargin;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            int top = child.getBottom() + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
