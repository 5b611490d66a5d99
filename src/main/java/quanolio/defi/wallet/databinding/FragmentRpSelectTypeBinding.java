/*
 * Exposes six final view references of one layout, among them a SegmentTabLayout from the flyco
 * tab library and a ViewPager, and passes construction data up to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import com.flyco.tablayout.SegmentTabLayout;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public abstract class FragmentRpSelectTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final TextView tvExclusiveTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Fields are filled positionally from these parameters, so a subclass must supply the tab layout
   * second and the pager last.
   */
  public FragmentRpSelectTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnNext
      , SegmentTabLayout tabLayout
      , TextView tvExclusiveTip
      , TextView tvTip
      , TextView tvTitle
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.tabLayout = tabLayout;
    this.tvExclusiveTip = tvExclusiveTip;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }
}
