/*
 * Abstract binding base that exposes a RecyclerView, a SmartLrcRefreshLayout, a QuanolioTitleView
 * and an included LayoutEmptyBinding as public final fields. emptyLayout is a nested binding
 * rather than a view, so the views inside it are reached through that binding's own fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class FragmentAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView announcementList;

  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  public FragmentAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView announcementList
      , LayoutEmptyBinding emptyLayout
      , SmartLrcRefreshLayout refreshLayout
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementList = announcementList;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }
}
