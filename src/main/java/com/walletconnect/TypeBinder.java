/*
 * Declares a binder that applies a type string, which may be null, to a view.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.Nullable;

public interface TypeBinder<T extends View> {
  void setType(T view, @Nullable String type);
}
