/*
 * Holds final references to three views of one layout: a sliding tab layout, a title view and a
 * view pager. A subclass finds these views and passes them in.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public abstract class ActivityRpChooseTypeBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabFixLayout tabLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The tab layout, title view and view pager must be passed in this order, and each is stored
   * once after the ViewDataBinding setup.
   */
  public ActivityRpChooseTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SlidingTabFixLayout tabLayout
      , QuanolioTitleView titleView
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }
}
