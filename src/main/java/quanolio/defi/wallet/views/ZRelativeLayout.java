/*
 * A relative layout that draws with a 3D tilt about the X axis, -13 degrees by default. onDraw
 * builds the tilt from a Camera, pivots it on the horizontal centre and applies it to the canvas.
 * setRotate changes the angle and redraws.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZRelativeLayout extends RelativeLayout {

    public Camera camera;
    public Matrix matrix;
    /**
     * Tilt in degrees about the X axis, read on every draw.
     */
    public float rotation = -13;

    public ZRelativeLayout(@NonNull Context context) {
        super(context);
        initCameraMatrix(context);
    }

    public ZRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCameraMatrix(context);
    }

    public ZRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCameraMatrix(context);
    }

    public final void initCameraMatrix(Context context) {
        this.camera = new Camera();
        this.matrix = new Matrix();
        // Layouts skip onDraw unless told otherwise, and the tilt lives there.
        setWillNotDraw(false);
    }


    @Override
    public void setRotationY(float rotationY) {
        super.setRotationY(rotationY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        camera.save();
        // Rotating only about X tilts the drawing toward or away from the viewer.
        camera.rotate(rotation, 0, 0);
        camera.getMatrix(matrix);
        // Shifting by half the width before and after puts the pivot on the horizontal centre; the
        // vertical pivot stays at the top edge.
        matrix.preTranslate(-getWidth() / 2, 0);
        matrix.postTranslate(getWidth() / 2, 0);
        canvas.concat(matrix);
        super.onDraw(canvas);
        // Restoring the camera keeps the rotation from building up over frames.
        camera.restore();
    }


    public void setRotate(float v) {
        rotation = v;
        // Redraw so the new angle is applied.
        invalidate();
    }
}
