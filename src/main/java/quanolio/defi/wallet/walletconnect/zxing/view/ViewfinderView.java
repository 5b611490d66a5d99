/*
 * Draws the overlay shown above the camera preview on each onDraw pass. It fills the canvas with a
 * mask and erases a rounded hole at the rectangle returned by ScannerFrame.getInstance().f(), then
 * draws the nine-patch frame over it. With no resultBitmap it also draws the corner marks, a
 * moving laser line and the collected result points, and schedules the next redraw of the frame
 * area. Points queued through addPossibleResultPoint collect in possibleResultPoints, and each
 * draw moves that set into lastPossibleResultPoints. Styling is read once in the constructor,
 * which also writes ScannerFrame.m, k and l.
 */
package quanolio.defi.wallet.walletconnect.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.walletconnect.ScannerFrame;
import com.walletconnect.ScreenWidth;
import com.walletconnect.MainThreadRunner;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashSet;

import quanolio.defi.wallet.R;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 *
 */
public final class ViewfinderView extends View {

    /**
     * Full alpha (255); passed to setAlpha for the result bitmap and current points, and halved by
     * integer division to 127 for the previous points.
     */
    private static final int OPAQUE = 0xFF;

    /**
     * Shared by the mask, corners, laser and points, so each drawing step sets the color it needs
     * before using it.
     */
    public final Paint paint = new Paint();
    public final Paint clearPaint = new Paint();
    /**
     * When non-null, onDraw draws this bitmap instead of the animation and schedules no further
     * redraw.
     */
    public Bitmap resultBitmap;
    public final int maskColor;
    public final int resultColor;
    public final int resultPointColor;
    /**
     * Absolute canvas y of the laser's top edge; 0 means the laser has not started yet.
     */
    public int scanLineY;
    public int cornerColor;
    public int cornerLength;
    public int cornerWidth;
    public int scanLineSpeed;
    /**
     * Used both for the corner bars and for the hole erased in the mask.
     */
    public int cornerRadius;
    public boolean showResultPoints;
    public Bitmap frameBitmap;

    public Bitmap laserBitmap;

    /**
     * Points gathered since the last draw that found any; onDraw swaps in a fresh set each time it
     * consumes them.
     */
    public Collection<ResultPoint> possibleResultPoints;
    /**
     * Points drawn in the previous pass; null when that pass had none.
     */
    public Collection<ResultPoint> lastPossibleResultPoints;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    /**
     * This constructor is used when the class is built from an XML resource.
     *
     * @param context The Context in which the View is running. It also provides
     *                access to Android OS services and system interaction.
     * @param attrs   An AttributeSet that is passed into the View from the
     *                Android OS.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ViewfinderView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The CLEAR transfer mode set in onDraw erases pixels whatever the source color is.
        clearPaint.setColor(getResources().getColor(R.color.transparent));
        Resources resources = getResources();

        maskColor = resources.getColor(R.color.transparent);

        resultColor = resources.getColor(R.color.transparent);

        resultPointColor = resources.getColor(R.color.result_point_color);
        possibleResultPoints = new HashSet<>(5);
        // This bitmap is replaced when loadStyledAttributes decodes the configured image.
        laserBitmap = BitmapFactory.decodeResource(resources, R.drawable.scan_line);
        // Runs after super so that getResources is usable; sets the corner, laser and frame
        // fields.
        loadStyledAttributes(context, attrs);
    }

    public void addPossibleResultPoint(final ResultPoint point) {
        // The point is added through a task handed to MainThreadRunner.get().b, not directly here.
        MainThreadRunner.get().b(() -> addResultPoint(point));
    }

    /**
     * Draws two rounded bars per corner, flush with the frame edges, forming an L; with width 15,
     * length 65 and frame top-left (100,200), the bars span (100,200)-(115,265) and
     * (100,200)-(165,215). Nothing is drawn when both sizes are 0.
     */
    public final void drawCornerFrame(Canvas canvas, Rect frame) {
        if (cornerWidth != 0 || cornerLength != 0) {
            //设置画笔颜色
            paint.setColor(cornerColor);
            paint.setStyle(Paint.Style.FILL);//画笔的样式为填充
            //画四个角
            //1，左上
            canvas.drawRoundRect(
                    new RectF(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength),
                    cornerRadius, cornerRadius, paint);
            canvas.drawRoundRect(
                    new RectF(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth),
                    cornerRadius, cornerRadius, paint);
            //2，右上
            canvas.drawRoundRect(
                    new RectF(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength),
                    cornerRadius, cornerRadius, paint);
            canvas.drawRoundRect(
                    new RectF(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth),
                    cornerRadius, cornerRadius, paint);
            //3,左下
            canvas.drawRoundRect(
                    new RectF(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom),
                    cornerRadius, cornerRadius, paint);
            canvas.drawRoundRect(
                    new RectF(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom),
                    cornerRadius, cornerRadius, paint);

            //4，右下
            canvas.drawRoundRect(
                    new RectF(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom),
                    cornerRadius, cornerRadius, paint);
            canvas.drawRoundRect(
                    new RectF(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom),
                    cornerRadius, cornerRadius, paint);
        }
    }

    //绘制移动扫描线
    public final void drawLaserScanner(Canvas canvas, Rect frame) {
        //扫描线的平移距离
        if (scanLineY == 0) {
            // The first draw starts the laser at the frame top; the same call then advances it.
            this.scanLineY = frame.top;
        }
        int laserHeight = 30;//扫描线的宽度
        // Example: top 200, bottom 500, speed 5; y steps 200, 205, ... and wraps back to 200 once
        // it reaches 470, keeping the 30 px band inside the frame.
        if (scanLineY >= frame.bottom - laserHeight) {
            scanLineY = frame.top;
        } else {
            scanLineY += scanLineSpeed;
        }

        // The laser bitmap is stretched to the frame's width and 30 px high.
        Rect scanRect = new Rect(frame.left, scanLineY, frame.right, scanLineY + laserHeight);
        canvas.drawBitmap(laserBitmap, null, scanRect, paint);
    }

    public final void drawFrameBitmap(Canvas canvas, Rect frame) {
        // Stretches frameBitmap over the frame using the bitmap's nine-patch chunk.
        NinePatch patch = new NinePatch(frameBitmap, frameBitmap.getNinePatchChunk(), null);
        patch.draw(canvas, frame);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = ScannerFrame.getInstance().f();
        // Without a frame nothing is drawn and no redraw is scheduled.
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The mask covers the whole canvas before the hole is erased from it.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, height, paint);
        // 绘制中间的矩形区域
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        clearPaint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(frame.left, frame.top, frame.right, frame.bottom), cornerRadius, cornerRadius, clearPaint);
        // Clears the transfer mode again so that clearPaint is left without it after the erase.
        clearPaint.setXfermode(null);

        drawFrameBitmap(canvas, frame);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            // Drawn at the frame's top-left at its own size, not scaled to the frame.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            // 绘制4个角, 参数为生成好的 扫描区域
            drawCornerFrame(canvas, frame);

            // 绘制移动扫描线, 参数为生成好的 扫描区域
            drawLaserScanner(canvas, frame);

            // Takes local references before the swap below, so points added while drawing go into
            // the new set.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            // With nothing new, the previous generation is dropped, so a point is drawn in at most
            // two consecutive passes.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new HashSet<>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(OPAQUE);
                paint.setColor(resultPointColor);
                if (showResultPoints) {
                    // If iteration throws ConcurrentModificationException, the stack trace is
                    // printed and the remaining points are skipped for this pass.
                    try {
                        for (ResultPoint point : currentPossible) {
                            // Point coordinates are offset by the frame's left and top.
                            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                        }
                    } catch (ConcurrentModificationException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (currentLast != null) {
                paint.setAlpha(OPAQUE / 2);
                paint.setColor(resultPointColor);
                if (showResultPoints) {
                    for (ResultPoint point : currentLast) {
                        // Previous points are drawn with a smaller radius (3 px) than current ones
                        // (6 px).
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                    }
                }
            }
            // Repaint the scan area at the animation interval
            postInvalidateDelayed(17,
                    frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * Returns to scanning mode; invalidate triggers onDraw, which restarts the delayed-redraw
     * loop.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    public final void loadStyledAttributes(Context context, AttributeSet attrs) {
        // attrs is null when built from code, so every read below returns its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        float WidthWeightDimension = typedArray.getDimension(R.styleable.ViewfinderView_widthWeightDimension, -1f);
        // -1 marks an absent attribute; ScannerFrame.m keeps its current value then.
        if (WidthWeightDimension != -1)
            ScannerFrame.m = (int) WidthWeightDimension;
        // Defaults to half of ScreenWidth.a; each construction overwrites ScannerFrame.k and l for
        // every user of them.
        float FrameWidthDimension = typedArray.getDimension(R.styleable.ViewfinderView_frameWidthDimension, ScreenWidth.a / 2);
        ScannerFrame.k = (int) FrameWidthDimension;
        float FrameHeightDimension = typedArray.getDimension(R.styleable.ViewfinderView_frameHeightDimension, ScreenWidth.a / 2);
        ScannerFrame.l = (int) FrameHeightDimension;
        int cc = Color.parseColor("#45DDDD");
        cornerColor = typedArray.getColor(R.styleable.ViewfinderView_cornerColor, cc);
        // Defaults are in pixels: length 65, width 15, radius 0.
        cornerLength = (int) typedArray.getDimension(R.styleable.ViewfinderView_cornerLength, 65f);
        cornerWidth = (int) typedArray.getDimension(R.styleable.ViewfinderView_cornerWidth, 15f);
        cornerRadius = (int) typedArray.getDimension(R.styleable.ViewfinderView_cornerRadius, 0f);
        typedArray.getDrawable(R.styleable.ViewfinderView_SearchImage);

        // Falls back to scan_line when no SearchImage is set.
        int image = typedArray.getResourceId(R.styleable.ViewfinderView_SearchImage, R.drawable.scan_line);
        laserBitmap = BitmapFactory.decodeResource(getResources(), image);

        int Frame = typedArray.getResourceId(R.styleable.ViewfinderView_SearchFrameImage, R.drawable.scan_line);
        frameBitmap = BitmapFactory.decodeResource(getResources(), Frame);

        // Pixels the laser moves per draw; 0 would keep it at the frame top.
        scanLineSpeed = typedArray.getInt(R.styleable.ViewfinderView_scanLineSpeed, 5);
        showResultPoints = typedArray.getBoolean(R.styleable.ViewfinderView_showResultPoints, true);

        // Must come after the last read; the TypedArray cannot be used once recycled.
        typedArray.recycle();
    }

    /**
     * Called by the task queued in addPossibleResultPoint; adds to whichever set is current at
     * that moment.
     */
    public final void addResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }


}
