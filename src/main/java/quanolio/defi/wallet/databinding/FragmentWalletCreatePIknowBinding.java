/*
 * Exposes twelve views of a layout built around a ViewPager: a confirm button, a QuanolioTitleView
 * title bar, two LinearLayouts (titleBarLayout and indicatorLayout), two RelativeLayouts
 * (rootLayout and firstLayout), and five dot and divider views. The constructor forwards the
 * component, root and local field count to ViewDataBinding, then stores every argument unchanged
 * in its public final field, in parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class FragmentWalletCreatePIknowBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  /**
   * The dot and divider fields are typed only as View, so without a cast just the View API, such
   * as visibility or background, is available on them.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View firstDot;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View secondDot;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Callers must pass the views positionally in this order; two arguments of the same type, such
   * as the five View parameters, can be swapped without any compile error.
   */
  public FragmentWalletCreatePIknowBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton
      , View firstDivider
      , View firstDot
      , RelativeLayout firstLayout
      , LinearLayout indicatorLayout
      , RelativeLayout rootLayout
      , View secondDivider
      , View secondDot
      , View thirdDivider
      , QuanolioTitleView titleBar
      , LinearLayout titleBarLayout
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.firstDivider = firstDivider;
    this.firstDot = firstDot;
    this.firstLayout = firstLayout;
    this.indicatorLayout = indicatorLayout;
    this.rootLayout = rootLayout;
    this.secondDivider = secondDivider;
    this.secondDot = secondDot;
    this.thirdDivider = thirdDivider;
    this.titleBar = titleBar;
    this.titleBarLayout = titleBarLayout;
    this.viewPager = viewPager;
  }
}
