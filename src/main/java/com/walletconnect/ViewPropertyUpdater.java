/*
 * Wraps a React Native view manager implementation for views of type T; setProperty hands every
 * name and value unchanged to the PropertyViewManager base.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.Nullable;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class ViewPropertyUpdater<T extends View, U extends BaseViewManagerInterface<T>> extends PropertyViewManager<T, U> {
    public ViewPropertyUpdater(U viewManagerImpl) {
        super(viewManagerImpl);
    }

    @Override
    public void setProperty(T t, String str, @Nullable Object obj) {
        super.setProperty(t, str, obj);
    }
}
