/*
 * Keeps final references to a search header's clear icon, two controls whose names refer to hiding
 * small liquidity, a search button, a search input and its container. A subclass passes them in
 * after casting them from the layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class HeadAmmFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final TextView hideSmallLiquidityButton;

  @NonNull
  public final AppCompatImageView hideSmallLiquidityIcon;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Parameter order follows the subclass's slots 1 to 6. The two AppCompatImageView parameters and
   * the TextView pairs are interchangeable at compile time, so the order must be kept by hand.
   */
  public HeadAmmFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView clearButton
      , TextView hideSmallLiquidityButton
      , AppCompatImageView hideSmallLiquidityIcon
      , TextView searchButton
      , EditText searchInput
      , RelativeLayout searchLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.hideSmallLiquidityButton = hideSmallLiquidityButton;
    this.hideSmallLiquidityIcon = hideSmallLiquidityIcon;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
  }
}
