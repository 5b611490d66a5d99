package com.walletconnect;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * Declares one setter per SVG presentation property for a view type T. Fill and stroke take a
 * ReadableMap; matrix, prop list and dash arrays take a ReadableArray; the remaining properties
 * take strings, ints, floats or a boolean.
 */
public interface SvgPropertySetter2<T extends View> {
    void setClipPath(T t, @Nullable String str);

    void setClipRule(T t, int i);

    void setDisplay(T t, @Nullable String str);

    void setFill(T t, @Nullable ReadableMap readableMap);

    void setFillOpacity(T t, float f);

    void setFillRule(T t, int i);

    /**
     * Length properties (height, width, x, y and strokeWidth) each have two overloads: a nullable
     * Double for a numeric value and a nullable String for a textual value.
     */
    void setHeight(T t, @Nullable Double d);

    void setHeight(T t, @Nullable String str);

    void setHref(T t, @Nullable String str);

    void setMarkerEnd(T t, @Nullable String str);

    void setMarkerMid(T t, @Nullable String str);

    void setMarkerStart(T t, @Nullable String str);

    void setMask(T t, @Nullable String str);

    void setMatrix(T t, @Nullable ReadableArray readableArray);

    void setName(T t, @Nullable String str);

    void setPointerEvents(T t, @Nullable String str);

    void setPropList(T t, @Nullable ReadableArray readableArray);

    void setResponsible(T t, boolean z);

    void setStroke(T t, @Nullable ReadableMap readableMap);

    /**
     * The dash pattern can likewise arrive either as an array or as a single string.
     */
    void setStrokeDasharray(T t, @Nullable ReadableArray readableArray);

    void setStrokeDasharray(T t, @Nullable String str);

    void setStrokeDashoffset(T t, float f);

    void setStrokeLinecap(T t, int i);

    void setStrokeLinejoin(T t, int i);

    void setStrokeMiterlimit(T t, float f);

    void setStrokeOpacity(T t, float f);

    void setStrokeWidth(T t, @Nullable Double d);

    void setStrokeWidth(T t, @Nullable String str);

    void setVectorEffect(T t, int i);

    void setWidth(T t, @Nullable Double d);

    void setWidth(T t, @Nullable String str);

    void setX(T t, @Nullable Double d);

    void setX(T t, @Nullable String str);

    void setY(T t, @Nullable Double d);

    void setY(T t, @Nullable String str);
}
