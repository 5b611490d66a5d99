/*
 * Keeps final references to a tab strip, a title view and a view pager of an inflated layout. A
 * subclass locates them and passes them in, and the base class is set up before they are stored.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityMarketRecordsBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final ViewPager viewPager;

  public ActivityMarketRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TabLayout tabLayout
      , QuanolioTitleView titleView
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }
}
