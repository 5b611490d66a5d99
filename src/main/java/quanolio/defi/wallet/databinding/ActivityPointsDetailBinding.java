/*
 * Holds final references to the seven views of the points detail screen. The constructor sets them
 * once, after the base ViewDataBinding gets the component, the root and the observed-field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.StickHeaderListView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityPointsDetailBinding extends ViewDataBinding {
  /**
   * This is typed as a plain View, and ActivityPointsDetailBindingImpl fills it from slot 1.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final StickHeaderListView listView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final AppCompatImageView backImage;

  /**
   * The parameter order must match ActivityPointsDetailBindingImpl's casts, so changing one side
   * alone breaks the wiring; for example, listView comes from slot 7 and refreshLayout from slot
   * 6.
   */
  public ActivityPointsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, StickHeaderListView listView, SmartLrcRefreshLayout refreshLayout,
      LinearLayout contentLayout, TextView emptyLabel, QuanolioTitleView titleView,
      AppCompatImageView backImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.emptyLabel = emptyLabel;
    this.titleView = titleView;
    this.backImage = backImage;
  }
}
