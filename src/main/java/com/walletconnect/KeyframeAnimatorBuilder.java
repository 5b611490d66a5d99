/*
 * Collects keyframed property holders for a SpinnerElement target and builds one ObjectAnimator
 * from them. Each add method pairs fractions with values, checks their lengths match, appends one
 * PropertyValuesHolder for a fixed SpinnerElement property and returns the builder for chaining.
 * build applies the duration, repeat count and interpolator current at that moment, so setters
 * must come before it.
 */
package com.walletconnect;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KeyframeAnimatorBuilder {

    public SpinnerElement target;
    public Interpolator interpolator;
    public List<PropertyValuesHolder> valuesHolders = new ArrayList<>();
    /**
     * -1 equals ValueAnimator.INFINITE, so the built animator repeats forever; no setter changes
     * it.
     */
    public int repeatCount = -1;
    /**
     * Milliseconds, as ObjectAnimator.setDuration expects.
     */
    public long duration = 2000;

    public KeyframeAnimatorBuilder(SpinnerElement target) {
        this.target = target;
    }

    /**
     * Fraction i pairs with value i: fractions {0, 0.5, 1} with values {0, 1, 0} give three
     * keyframes. A length mismatch throws before anything is added, and holders keep call order.
     */
    public final PropertyValuesHolder addFloatKeyframes(float[] fraction, Property property, float[] values) {
        checkLengths(fraction.length, values.length);

        int numKeyframes = fraction.length;

        Keyframe[] keyframes = new Keyframe[numKeyframes];

        for (int i = 0; i < values.length; i++) {
            keyframes[i] = Keyframe.ofFloat(fraction[i], values[i]);
        }

        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(property, keyframes);
        valuesHolders.add(holder);

        return holder;
    }

    public final PropertyValuesHolder addIntKeyframes(float[] fraction, Property property, int[] values) {

        checkLengths(fraction.length, values.length);

        int numKeyFrames = fraction.length;

        Keyframe[] keyframes = new Keyframe[numKeyFrames];

        for (int i = 0; i < values.length; i++) {
            keyframes[i] = Keyframe.ofInt(fraction[i], values[i]);
        }

        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(property, keyframes);
        valuesHolders.add(holder);

        return holder;
    }

    /**
     * Throws IllegalStateException naming both lengths when they differ.
     */
    public final void checkLengths(int fractionsLength, int valuesLength) {

        if (fractionsLength != valuesLength) {
            throw new IllegalStateException(String.format(Locale.getDefault(),
                    "The fractions.length must equal values.length, fraction" +
                            ".length[%d], values.length[%d]",
                    fractionsLength,
                    valuesLength));
        }
    }

    public KeyframeAnimatorBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public KeyframeAnimatorBuilder setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ObjectAnimator build() {

        PropertyValuesHolder[] propertyValuesHolders = new PropertyValuesHolder[valuesHolders.size()];
        // Every holder added so far goes to the one animator on target; build can be called again
        // and reads the same list.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, valuesHolders.toArray(propertyValuesHolders));
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        // A null interpolator, the default when none is set, makes the animator use linear timing.
        animator.setInterpolator(interpolator);

        return animator;
    }

    /**
     * Each of these wrappers only binds one SpinnerElement property constant to the shared int or
     * float path.
     */
    public KeyframeAnimatorBuilder addSecondIntFrames(float[] fraction, int... values) {
        addIntKeyframes(fraction, SpinnerElement.SECOND_INT_PROPERTY, values);
        return this;
    }

    public KeyframeAnimatorBuilder addThirdIntFrames(float[] fraction, int... values) {
        addIntKeyframes(fraction, SpinnerElement.THIRD_INT_PROPERTY, values);
        return this;
    }

    public KeyframeAnimatorBuilder addFourthIntFrames(float[] fraction, int... values) {
        addIntKeyframes(fraction, SpinnerElement.FOURTH_INT_PROPERTY, values);
        return this;
    }

    public KeyframeAnimatorBuilder addFirstIntFrames(float[] fraction, int... values) {
        addIntKeyframes(fraction, SpinnerElement.FIRST_INT_PROPERTY, values);
        return this;
    }

    public KeyframeAnimatorBuilder addFirstFloatFrames(float[] fraction, float... values) {
        addFloatKeyframes(fraction, SpinnerElement.FIRST_FLOAT_PROPERTY, values);
        return this;
    }

    public KeyframeAnimatorBuilder addSecondFloatFrames(float[] fraction, float... values) {
        addFloatKeyframes(fraction, SpinnerElement.SECOND_FLOAT_PROPERTY, values);
        return this;
    }

    public KeyframeAnimatorBuilder addThirdFloatFrames(float[] fraction, float... values) {
        addFloatKeyframes(fraction, SpinnerElement.THIRD_FLOAT_PROPERTY, values);
        return this;
    }

    public KeyframeAnimatorBuilder addFourthFloatFrames(float[] fraction, float... values) {
        addFloatKeyframes(fraction, SpinnerElement.FOURTH_FLOAT_PROPERTY, values);
        return this;
    }

    /**
     * Builds the interpolator from the given values through InterpolatorFactory and replaces any
     * earlier one.
     */
    public KeyframeAnimatorBuilder setFloatInterpolatorFromValues(float... values) {
        setInterpolator(InterpolatorFactory.fromValues(values));
        return this;
    }
}
