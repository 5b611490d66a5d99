/*
 * Abstract holder for a description dialog made of the app's title view, a confirm button, three
 * divider views and a ViewPager; the constructor forwards the base-class arguments and stores each
 * view once in a final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FragmentTItleView;

public abstract class DialogArbitrumDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final FragmentTItleView titleView;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The three dividers share the View type, so their place in the argument list alone decides
   * which is first, second or third.
   */
  public DialogArbitrumDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentTItleView titleView, ButtonConfirm confirmButton,
      View firstDivider, View secondDivider, View thirdDivider, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.confirmButton = confirmButton;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.viewPager = viewPager;
  }
}
