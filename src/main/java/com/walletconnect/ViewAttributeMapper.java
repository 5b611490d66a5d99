/*
 * A generic view manager wrapper that hands the host to its parent and forwards every property
 * update to the parent unchanged, adding no handling of its own.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.Nullable;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class ViewAttributeMapper<T extends View, U extends BaseViewManagerInterface<T>> extends PropertyViewManager<T, U> {
    public ViewAttributeMapper(U host) {
        super(host);
    }

    @Override
    public void applyProp(T object,
                          String name,
                          @Nullable
                          Object prop) {
        super.applyProp(object, name, prop);

    }
}
