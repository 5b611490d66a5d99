package com.walletconnect;

import android.view.View;

/** React Native's BaseViewManagerInterface: the view manager a PropertyViewManager sets properties through. */
public interface ViewManagerHost<T extends View> extends com.facebook.react.uimanager.BaseViewManagerInterface<T> {
}
