/*
 * Exposes a tab strip, title view and view pager of one screen as typed final fields, assigned
 * once from views a subclass has already found and cast.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public abstract class ActivityInvestTransactionBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabFixLayout slidingTabLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Argument order is tab layout, title, then pager, matching the subclass's slots 1, 2 and 3.
   */
  public ActivityInvestTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SlidingTabFixLayout slidingTabLayout
      , QuanolioTitleView titleView
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slidingTabLayout = slidingTabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }
}
