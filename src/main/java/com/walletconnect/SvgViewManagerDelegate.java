/*
 * Declares one setter per SVG presentation property for a React Native view of type T. Every
 * setter takes the target view first, followed by the value in its bridge form: ReadableMap,
 * ReadableArray, String, or a primitive. Parameters marked Nullable may arrive as null.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public interface SvgViewManagerDelegate<T extends View> {
	/**
	 * Rule-style properties such as clip, fill, vector effect, line join and line cap arrive as
	 * int codes, not strings.
	 */
	public void setClipRule(T view, int clipRule);

	public void setClipPath(T view, @Nullable String clipPath);

	public void setMarkerMid(T view, @Nullable String markerMid);

	public void setPropList(T view, @Nullable ReadableArray propList);

	public void setMarkerStart(T view, @Nullable String markerStart);

	public void setFillRule(T view, int fillRule);

	public void setDisplay(T view, @Nullable String display);

	public void setMask(T view, @Nullable String mask);

	/**
	 * Overloaded with the String form further down, so an implementer must handle the dash pattern
	 * both as an array and as a string.
	 */
	public void setStrokeDasharray(T view, @Nullable ReadableArray strokeDasharray);

	/**
	 * Stroke and fill arrive as a ReadableMap, not a plain color value.
	 */
	public void setStroke(T view, @Nullable ReadableMap stroke);

	public void setFillOpacity(T view, float fillOpacity);

	public void setMarkerEnd(T view, @Nullable String markerEnd);

	public void setVectorEffect(T view, int vectorEffect);

	public void setStrokeDasharray(T view, @Nullable String strokeDasharray);

	public void setFill(T view, @Nullable ReadableMap fill);

	/**
	 * Overloaded with a String form below; the Double form may also be null.
	 */
	public void setStrokeWidth(T view, @Nullable Double strokeWidth);

	public void setStrokeLinejoin(T view, int strokeLinejoin);

	public void setName(T view, @Nullable String name);

	public void setStrokeDashoffset(T view, float strokeDashoffset);

	public void setStrokeLinecap(T view, int strokeLinecap);

	public void setResponsible(T view, boolean responsible);

	public void setPointerEvents(T view, @Nullable String pointerEvents);

	public void setStrokeOpacity(T view, float strokeOpacity);

	public void setStrokeMiterlimit(T view, float strokeMiterlimit);

	public void setStrokeWidth(T view, @Nullable String strokeWidth);

	public void setMatrix(T view, @Nullable ReadableArray matrix);

	public void setD(T view, @Nullable String d);
}
