/*
 * Keeps final references to six views of one layout, among them a SlidingTabFixLayout and a
 * ViewPager, set once by the constructor and never reassigned.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public abstract class ActivityRedPacketBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so the subclass's cast accepts any view type at slot 1.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final TextView mineButton;

  @NonNull
  public final AppCompatImageView scanButton;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final SlidingTabFixLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The order here must match the subclass's casts of bindings[1] to bindings[6].
   */
  public ActivityRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View backView
      , TextView mineButton
      , AppCompatImageView scanButton
      , TextView sendButton
      , SlidingTabFixLayout tabLayout
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.mineButton = mineButton;
    this.scanButton = scanButton;
    this.sendButton = sendButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
