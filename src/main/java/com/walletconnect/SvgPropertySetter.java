/*
 * Declares setters for SVG presentation and text properties on a React Native view type T. Values
 * arrive in React bridge forms: ReadableMap, ReadableArray, String, Double, or plain float and
 * int. Several properties are overloaded so one property can be given in either of two forms.
 * Stroke width, font size, font weight, baseline shift, inline size and text length each accept a
 * String or a Double. Stroke dash array accepts a ReadableArray or a String. Parameters marked
 * Nullable may receive null, so implementations must handle that case.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * T is bounded by View, so each setter receives the Android view whose property is being set.
 */
public interface SvgPropertySetter<T extends View> {

    void setResponsible(T view, boolean responsible);

    void setFillOpacity(T view, float fillOpacity);

    void setFillRule(T view, int fillRule);

    /**
     * The fill is passed as a ReadableMap rather than a single colour value.
     */
    void setFill(T view, @Nullable ReadableMap brush);

    void setStrokeDashoffset(T view, float dashoffset);

    void setStrokeOpacity(T view, float strokeOpacity);

    /**
     * This overload takes the width as a String, and the next takes it as a Double.
     */
    void setStrokeWidth(T view, @Nullable String strokeWidth);

    void setStrokeWidth(T view, @Nullable Double strokeWidth);

    void setStroke(T view, @Nullable ReadableMap stroke);

    void setStrokeLinecap(T view, int strokeLinecap);

    void setStrokeLinejoin(T view, int strokeLinejoin);

    /**
     * This overload takes the dash pattern as a ReadableArray, and the one after takes it as a
     * String.
     */
    void setStrokeDasharray(T view, @Nullable ReadableArray strokeDasharray);

    void setStrokeDasharray(T view, @Nullable String strokeDasharray);

    void setStrokeMiterlimit(T view, float strokeMiterlimit);

    void setClipRule(T view, int clipRule);

    /**
     * Receives a ReadableArray, which may be null.
     */
    void setPropList(T view, @Nullable ReadableArray propList);

    void setVectorEffect(T view, int vectorEffect);

    void setMarkerStart(T view, @Nullable String markerStart);

    void setMarkerMid(T view, @Nullable String markerMid);

    void setMarkerEnd(T view, @Nullable String markerEnd);

    void setDx(T view, @Nullable ReadableArray dx);

    void setDy(T view, @Nullable ReadableArray dy);

    void setX(T view, @Nullable ReadableArray x);

    void setY(T view, @Nullable ReadableArray y);

    void setContent(T view, @Nullable String content);

    void setLengthAdjust(T view, @Nullable String lengthAdjust);

    void setFontSize(T view, @Nullable Double fontSize);

    void setFontSize(T view, @Nullable String fontSize);

    void setFontWeight(T view, @Nullable Double fontWeight);

    void setFontWeight(T view, @Nullable String fontWeight);

    void setBaselineShift(T view, @Nullable Double baselineShift);

    void setBaselineShift(T view, @Nullable String baselineShift);

    void setInlineSize(T view, @Nullable String inlineSize);

    void setInlineSize(T view, @Nullable Double inlineSize);

    void setTextLength(T view, @Nullable String textLength);

    void setTextLength(T view, @Nullable Double textLength);

    void setVerticalAlign(T view, @Nullable String verticalAlign);

    void setAlignmentBaseline(T view, @Nullable String align);

    void setMatrix(T view, @Nullable ReadableArray matrix);

    void setRotate(T view, @Nullable ReadableArray rotate);

    void setDisplay(T view, @Nullable String display);

    void setPointerEvents(T view, @Nullable String pointerEvents);

    void setClipPath(T view, @Nullable String clipPath);

    void setMask(T view, @Nullable String mask);

    void setFont(T view, @Nullable ReadableMap font);

    void setName(T view, @Nullable String name);
}
