/*
 * Typed holder for a layout's views: a copy button, an included empty-state layout, a list and a
 * title bar. The subclass finds them and passes them to the constructor, which stores each once in
 * a final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActAuthWalletsBinding extends ViewDataBinding {
  @NonNull
  public final TextView copyButton;

  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * ActAuthWalletsBindingImpl passes 1 as _localFieldCount, for its one observed field, the
   * included layout.
   */
  public ActAuthWalletsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView copyButton
      , LayoutEmptyBinding emptyLayout
      , RecyclerView recyclerView
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyButton = copyButton;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
