/*
 * Stores four views of one screen in final fields: a back image, a tab layout, a title and a
 * ViewPager. The constructor sets them once after handing the component, root and observed-field
 * count to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.LrcTabLayout;

public abstract class ActivityEoaOutputWalletBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LrcTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order is the only link between each argument and its field. A subclass must pass the
   * views in this order.
   */
  public ActivityEoaOutputWalletBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, LrcTabLayout tabLayout, TextView titleText,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }
}
