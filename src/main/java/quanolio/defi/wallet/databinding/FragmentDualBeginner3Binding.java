/*
 * Declares seven views of a data-bound layout: TextViews, a CircleImageView, a SwipeRefreshLayout,
 * a SlidingTabFixLayout and a ViewPager. The constructor stores each one as a final field after
 * passing the component, root and local field count up to ViewDataBinding.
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

public abstract class FragmentDualBeginner3Binding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabFixLayout tabLayout;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters arrive in field order. The subclass supplies them from mapped slots 1 to 7 and
   * passes 0 as the local field count.
   */
  public FragmentDualBeginner3Binding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addressText
      , CircleImageView avatarImage
      , TextView nameText
      , SwipeRefreshLayout refreshLayout
      , SlidingTabFixLayout tabLayout
      , TextView tagText
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.tagText = tagText;
    this.viewPager = viewPager;
  }
}
