/*
 * Exposes the views of a tabbed products screen, avatar, title, tab strip, pull-to-refresh
 * container and pager, as final fields set once by the constructor after ViewDataBinding records
 * the root and field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public abstract class FragmentDualProductsBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView imageAvatar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabFixLayout tabLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ViewPager pager;

  /**
   * Parameter order matches field order, so the subclass must pass the views in exactly this
   * order.
   */
  public FragmentDualProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imageAvatar, SwipeRefreshLayout refreshLayout,
      SlidingTabFixLayout tabLayout, TextView textTitle, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.textTitle = textTitle;
    this.pager = pager;
  }
}
