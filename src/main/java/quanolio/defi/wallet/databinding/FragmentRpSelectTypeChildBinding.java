/*
 * Stores final references to a SlidingTabFixLayout and a ViewPager from one layout and hands
 * construction data to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public abstract class FragmentRpSelectTypeChildBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabFixLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The tab layout is taken first and the pager second, matching the field assignments.
   */
  public FragmentRpSelectTypeChildBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SlidingTabFixLayout tabLayout
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
