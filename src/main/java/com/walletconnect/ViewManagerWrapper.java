/*
 * Subclass of PropertyViewManager that adds no behavior: its constructor and applyProperty pass
 * their arguments straight through to the superclass.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.Nullable;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class ViewManagerWrapper<T extends View, U extends BaseViewManagerInterface<T>>  extends PropertyViewManager<T, U> {
  public ViewManagerWrapper(U viewManagerHost) {
    super(viewManagerHost);
  }

  @Override
  public void applyProperty(T view, String name, @Nullable Object value) {
    super.applyProperty(view, name, value);
  }
}
