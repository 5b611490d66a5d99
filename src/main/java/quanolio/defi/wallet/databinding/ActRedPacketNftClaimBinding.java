/*
 * Holds fixed references to a SlidingTabLayout, a QuanolioTitleView and a ViewPager from one
 * layout. The concrete subclass sets them once through the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActRedPacketNftClaimBinding extends ViewDataBinding {

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes each view already cast to its type. The super call must come before the
   * fields are assigned.
   */
  public ActRedPacketNftClaimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout, QuanolioTitleView titleView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }
}
