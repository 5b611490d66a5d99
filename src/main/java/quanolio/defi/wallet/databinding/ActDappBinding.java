/*
 * Exposes five views of a layout as public final fields: an AppCompatImageView, a
 * SlidingTabLayout, a RadiusRelativeLayout, a QuanolioTitleView and a ViewPager. A subclass finds
 * these views and passes them in with the local field count, which goes straight to
 * ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActDappBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RadiusRelativeLayout radiusLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters run with tabLayout before radiusLayout, unlike the field order above, so a subclass
   * must pass its views in this parameter order.
   */
  public ActDappBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView imageView
      , SlidingTabLayout tabLayout
      , RadiusRelativeLayout radiusLayout
      , QuanolioTitleView titleView
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.radiusLayout = radiusLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }
}
