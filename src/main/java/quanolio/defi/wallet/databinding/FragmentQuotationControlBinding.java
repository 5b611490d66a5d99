/*
 * Holds final references to four views of a layout: a plain view, an image view, a custom tab
 * layout and a ViewPager. A subclass constructor sets them all once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public abstract class FragmentQuotationControlBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SlidingTabFixLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentQuotationControlBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View dividerView
      , AppCompatImageView imageView
      , SlidingTabFixLayout tabLayout
      , ViewPager viewPager
  ) {
    // Base-class setup runs first, then the four references are stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
