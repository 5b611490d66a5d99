/*
 * Abstract binding base for a wallet management dialog. It holds a content layout, a divider, a
 * list, a title view and the binding of an included empty-state layout. A subclass passes all five
 * in, and they stay fixed as final fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogManagerWalletBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerView;

  /**
   * A nested binding rather than a view; the empty-state views are reached through it.
   */
  @NonNull
  public final LayoutEmptyBinding emptyBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QuanolioTitleView titleView;

  public DialogManagerWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout contentLayout
      , View dividerView
      , LayoutEmptyBinding emptyBinding
      , RecyclerView recyclerView
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.emptyBinding = emptyBinding;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
