/*
 * Abstract binding for a layout with a sliding tab strip, two plain views and a view pager, each
 * exposed as a public final field that a subclass fills at construction.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public abstract class FragmentTradeControlBinding extends ViewDataBinding {

  @NonNull
  public final SlidingTabFixLayout tabLayout;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order is the contract with the subclass, which passes views by position; firstView
   * and secondView share a type, so swapping them would still compile.
   */
  public FragmentTradeControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     SlidingTabFixLayout tabLayout, View firstView,
                                     View secondView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.firstView = firstView;
    this.secondView = secondView;
    this.viewPager = viewPager;
  }

}
