/*
 * Exposes a RecyclerView and a QuanolioTitleView titleBar of a layout as public final fields, both
 * set once in the constructor after the base is built with the given component, root and local
 * field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActDapp2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QuanolioTitleView titleBar;

  public ActDapp2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
