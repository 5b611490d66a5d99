/*
 * Both methods pass the view, property name and value unchanged to the inherited setProperty.
 * Which props are handled, and how, is decided there and by the host U given to the constructor.
 */
package com.walletconnect;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

/** React Native's BaseViewManagerDelegate; applyProp and applyProperty are its setProperty under other names. */
public abstract class PropertyViewManager<T extends View, U extends BaseViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
    public PropertyViewManager(U host) {
        super(host);
    }

    public void applyProp(T view, String name, Object value) {
        setProperty(view, name, value);
    }

    public void applyProperty(T view, String name, Object value) {
        setProperty(view, name, value);
    }
}
