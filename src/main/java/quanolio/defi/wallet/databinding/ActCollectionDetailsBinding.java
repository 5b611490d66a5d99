/*
 * Exposes four views of a layout as public final fields that callers use directly, with no bound
 * variables: an AppCompatImageView ivBack, a RecyclerView, a SmartLrcRefreshLayout and a
 * QuanolioTitleView titleBar. A subclass finds the views and passes them in with the local field
 * count, which goes unchanged to ViewDataBinding; each field is set exactly once, in the
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActCollectionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final QuanolioTitleView titleBar;

  public ActCollectionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView ivBack
      , RecyclerView recyclerView
      , SmartLrcRefreshLayout refreshLayout
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }
}
