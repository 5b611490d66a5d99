/*
 * Holds one render view, chosen by GSYVideoType's render type, and forwards calls to it. Every
 * instance method except getRenderLayoutParams checks for null first, so before initRender the
 * calls do nothing or return 0 or null. The static helpers add a view centred in a RelativeLayout
 * or FrameLayout, sized by the show type.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.render.view.GSYSurfaceView;
import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.render.view.a;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import java.io.File;

public class VideoRenderHolder {

    /**
     * Stays null until initRender; calling initRender again replaces it.
     */
    public a renderView;



    public static int getLayoutSize() {
        // Show type 0 gives MATCH_PARENT in both dimensions; any other show type gives
        // WRAP_CONTENT.
        if (GSYVideoType.getShowType() != 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    public static void addCenteredView(ViewGroup viewGroup, View view) {

        int layoutSize = getLayoutSize();
        // Only RelativeLayout and FrameLayout parents are handled; for any other ViewGroup the
        // view is not added.
        if (viewGroup instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(layoutSize, layoutSize);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewGroup.addView(view, lp);


        } else if (viewGroup instanceof FrameLayout) {

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(layoutSize, layoutSize);
            lp.gravity = Gravity.CENTER;
            viewGroup.addView(view, lp);
        }
    }

    public void initRender(final Context context, final ViewGroup textureViewContainer, final int rotate,
                           final OnVideoListener videoListener, final MeasureHelper.MeasureFormVideoParamsListener listener,
                           GSYVideoGLView.c gsyEffectFilter, final float[] matrixGL, final GLRenderer GLRenderer,
                           int mode) {

        // render type 1 is a surface view, 2 a GL surface view, anything else a texture view
        if (GSYVideoType.getRenderType() == 1) {
            renderView = GSYSurfaceView.e(context, textureViewContainer, rotate, videoListener, listener);
        } else if (GSYVideoType.getRenderType() == 2) {
            // Only this branch passes on the effect filter, matrix, GLRenderer and mode; the other
            // branches take none of these.
            renderView = GSYVideoGLView.e(context, textureViewContainer, rotate, videoListener, listener, gsyEffectFilter, matrixGL, GLRenderer, mode);
        } else {
            renderView = GSYTextureView.e(context, textureViewContainer, rotate, videoListener, listener);
        }
    }


    public int getRenderHeight() {
        // Returns 0 before initRender instead of throwing.
        return renderView != null ? renderView.getRenderView().getHeight() : 0;
    }

    public ViewGroup.LayoutParams getRenderLayoutParams() {
        // Has no null check, so initRender must have run first, or this throws
        // NullPointerException.
        return renderView.getRenderView().getLayoutParams();
    }

    public View getRenderView() {
        return renderView != null ? renderView.getRenderView() : null;
    }

    public int getRenderWidth() {
        return renderView != null ? renderView.getRenderView().getWidth() : 0;
    }

    public Bitmap getCurrentBitmap() {
        return renderView != null ? renderView.a() : null;
    }

    public void releaseRender() {
        if (renderView != null) {
            renderView.c();
        }
    }

    public void requestLayout2() {
        if (renderView != null) {
            renderView.getRenderView().requestLayout();
        }
    }

    public void saveFrame(final File file, final boolean high, final SaveFrameCallback callback) {
        if (renderView != null) {
            // When no render view exists, nothing happens and the callback is never invoked.
            renderView.b(file, high, callback);
        }
    }

    public void setEffectFilter(GSYVideoGLView.c effectFilter) {
        if (renderView != null) {
            // Forwarded whatever the render type is; only a missing render view stops the call.
            renderView.setGLEffectFilter(effectFilter);
        }
    }

    public void setRenderMode(int mode) {
        if (renderView != null) {
            renderView.setRenderMode(mode);
        }
    }

    public void setRenderer(GLRenderer renderer) {
        if (renderView != null) {
            renderView.setGLRenderer(renderer);
        }
    }

    public void setRenderLayoutParams(ViewGroup.LayoutParams lp) {
        if (renderView != null) {
            // Replaces the render view's layout parameters; nothing happens before initRender.
            renderView.getRenderView().setLayoutParams(lp);
        }
    }

    public void setMatrix(float[] matrix) {
        if (renderView != null) {
            renderView.setGLMVPMatrix(matrix);
        }
    }

    public void setRotation2(float rotation) {
        if (renderView != null) {
            // The rotation is set on the underlying Android view, not passed through the render
            // wrapper.
            renderView.getRenderView().setRotation(rotation);
        }
    }

    public void setTransform(ShotCallback shotCallback, boolean init) {
        if (renderView != null) {
            renderView.d(shotCallback, init);
        }
    }
}
