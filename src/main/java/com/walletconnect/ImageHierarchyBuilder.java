/*
 * Collects drawables, scale types and display settings for an image hierarchy through chained
 * setters, then passes itself to the h23 constructor in build. The constructor runs initDefaults,
 * which sets the fade duration to 300, the aspect ratio to zero and the default scale types. It
 * also sets every drawable, the matrix, focus point, color filter and rounding params to null.
 * Each setter returns this. Before construction, build passes every overlay through
 * Preconditions.checkNotNull.
 */
package com.walletconnect;

import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.Arrays;
import java.util.List;
import com.google.common.base.Preconditions;

public class ImageHierarchyBuilder {

    /**
     * Placeholder, retry, failure and progress bar start with DEFAULT_SCALE_TYPE, and the actual
     * image starts with DEFAULT_OVERLAY_SCALE_TYPE.
     */
    public static final lm7.b DEFAULT_SCALE_TYPE = lm7.b.h_2;
    public static final lm7.b DEFAULT_OVERLAY_SCALE_TYPE = lm7.b.i_2;

    public Drawable placeholderImage;
    public Drawable retryImage;
    public Drawable failureImage;
    public Drawable backgroundImage;
    public Drawable progressBarImage;
    public Drawable pressedStateOverlay;
    /**
     * Either null or a one-element list from setOverlay; Arrays.asList makes it fixed-size, so
     * adding to it throws UnsupportedOperationException.
     */
    public List<Drawable> overlays;
    /**
     * Zero after initDefaults; setDesiredAspectRatio stores any float without checking it.
     */
    public float desiredAspectRatio;
    public int fadeDuration;
    /**
     * Set to null whenever setActualImageScaleType runs, so a matrix and a newly chosen scale type
     * are never both kept.
     */
    public Matrix actualImageMatrix;
    public PointF actualImageFocusPoint;
    public ColorFilter colorFilter;

    /**
     * Null means no rounding params were set.
     */
    public yg7 roundingParams;

    public lm7.b placeholderScaleType;
    public lm7.b progressBarScaleType;
    public lm7.b actualImageScaleType;
    public lm7.b retryScaleType;
    public lm7.b failureScaleType;
    /**
     * Kept exactly as given; initDefaults leaves it untouched.
     */
    public Resources resources;

    public ImageHierarchyBuilder(Resources resources) {
        this.resources = resources;
        // Without this call the scale types would stay null and the fade duration 0 rather than
        // the defaults.
        initDefaults();
    }

    public static ImageHierarchyBuilder create(Resources resources) {
        return new ImageHierarchyBuilder(resources);
    }

    public Drawable getRetryImage() {
        return retryImage;
    }

    public ImageHierarchyBuilder setRetryImage(Drawable retryImage) {
        this.retryImage = retryImage;
        return this;
    }

    public lm7.b getRetryScaleType() {
        return retryScaleType;
    }

    public ImageHierarchyBuilder setRetryScaleType(lm7.b scaleType) {
        this.retryScaleType = scaleType;
        return this;
    }

    public List<Drawable> getOverlays() {
        return overlays;
    }

    /**
     * Replaces any earlier overlays as a whole; null removes them all.
     */
    public ImageHierarchyBuilder setOverlay(Drawable drawable) {
        if (drawable == null) {
            overlays = null;
        } else {
            this.overlays = Arrays.asList(drawable);
        }
        return this;
    }

    public Drawable getPlaceholderImage() {
        return placeholderImage;
    }

    public lm7.b getPlaceholderScaleType() {
        return placeholderScaleType;
    }

    public ImageHierarchyBuilder setPlaceholderImage(Drawable drawable) {
        this.placeholderImage = drawable;
        return this;

    }

    public ImageHierarchyBuilder setPlaceholderScaleType(lm7.b scaleType) {
        this.placeholderScaleType = scaleType;
        return this;

    }

    public Drawable getPressedStateOverlayImage() {
        return pressedStateOverlay;
    }

    /**
     * Wraps the drawable so that it is only shown in the pressed state.
     */
    public ImageHierarchyBuilder setPressedStateOverlay(Drawable drawable) {
        if (drawable == null) {
            pressedStateOverlay = null;
        } else {
            // A new StateListDrawable is built on each call, so an earlier pressed overlay is
            // replaced rather than merged.
            StateListDrawable stateListDrawable = new StateListDrawable();
            // This is the only state entry, so no drawable is shown in any other state.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
            pressedStateOverlay = stateListDrawable;
        }
        return this;
    }

    public Drawable getProgressBarImage() {
        return progressBarImage;
    }

    public lm7.b getProgressBarScaleType() {
        return progressBarScaleType;
    }

    public ImageHierarchyBuilder setProgressBarImage(Drawable drawable) {
        this.progressBarImage = drawable;
        return this;

    }

    public ImageHierarchyBuilder setProgressBarScaleType(lm7.b scaleType) {
        this.progressBarScaleType = scaleType;
        return this;

    }

    public Drawable getFailureImage() {
        return failureImage;
    }

    public lm7.b getFailureScaleType() {
        return failureScaleType;
    }

    public ImageHierarchyBuilder setFailureImage(Drawable drawable) {
        this.failureImage = drawable;
        return this;

    }

    public ImageHierarchyBuilder setFailureScaleType(lm7.b scaleType) {
        this.failureScaleType = scaleType;
        return this;

    }

    /**
     * @return rounding params, or null if none were set
     */
    public yg7 getRoundingParams() {
        return roundingParams;
    }

    public ImageHierarchyBuilder setRoundingParams(yg7 roundingParams) {
        this.roundingParams = roundingParams;
        return this;

    }

    /**
     * Only checks the list: a null list passes, and the first null element makes checkNotNull
     * throw NullPointerException, which stops build.
     */
    public final void releaseOverlayDrawables() {
        if (overlays != null) {
            for (Drawable dr : overlays) {
                Preconditions.checkNotNull(dr);
            }
        }
    }

    /**
     * Every overlay is passed to Preconditions.checkNotNull before the h23 is constructed from this builder's current
     * fields.
     */
    public h23 build() {
        releaseOverlayDrawables();
        return new h23(this);
    }

    public ColorFilter getActualImageColorFilter() {
        return colorFilter;
    }

    public PointF getActualImageFocusPoint() {
        return actualImageFocusPoint;
    }

    public lm7.b getActualImageScaleType() {
        return actualImageScaleType;
    }

    public Drawable getBackgroundImage() {
        return backgroundImage;
    }

    public float getDesiredAspectRatio() {
        return desiredAspectRatio;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    public Resources getResources() {
        return resources;
    }

    public final void initDefaults() {
        // Applied once by the constructor; calling it later resets every option listed here except
        // resources.
        fadeDuration = 300;
        desiredAspectRatio = 0f;
        placeholderImage = null;
        placeholderScaleType = DEFAULT_SCALE_TYPE;
        retryImage = null;
        retryScaleType = DEFAULT_SCALE_TYPE;
        failureImage = null;
        failureScaleType = DEFAULT_SCALE_TYPE;
        progressBarImage = null;
        progressBarScaleType = DEFAULT_SCALE_TYPE;
        actualImageScaleType = DEFAULT_OVERLAY_SCALE_TYPE;
        actualImageMatrix = null;
        actualImageFocusPoint = null;
        colorFilter = null;
        backgroundImage = null;
        overlays = null;
        pressedStateOverlay = null;
        roundingParams = null;

    }

    /**
     * Setting a scale type also clears actualImageMatrix.
     */
    public ImageHierarchyBuilder setActualImageScaleType(lm7.b scaleType) {
        this.actualImageScaleType = scaleType;
        this.actualImageMatrix = null;
        return this;

    }

    public ImageHierarchyBuilder setBackgroundImage(Drawable drawable) {
        this.backgroundImage = drawable;
        return this;

    }

    public ImageHierarchyBuilder setDesiredAspectRatio(float desiredAspectRatio) {
        this.desiredAspectRatio = desiredAspectRatio;
        return this;

    }

    /**
     * Any int is stored unchanged, including zero or negative values.
     */
    public ImageHierarchyBuilder setFadeDuration(int durationMs) {
        this.fadeDuration = durationMs;
        return this;

    }

}
