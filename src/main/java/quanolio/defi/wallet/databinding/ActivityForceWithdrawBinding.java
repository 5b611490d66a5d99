/*
 * Holds twelve views of a withdraw screen as final fields that the constructor sets once: a title
 * bar, a withdraw button, an address text view, four token image views, token choice text, and
 * balance, symbol and error text views.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityForceWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnWithdraw;

  /**
   * Despite their prefixes, etAddress, layoutChooseToken and layoutToken are declared as TextView,
   * so only TextView methods are available on them without a cast.
   */
  @NonNull
  public final TextView etAddress;

  @NonNull
  public final AppCompatImageView ivTokenArrow;

  @NonNull
  public final AppCompatImageView ivTokenIcon;

  @NonNull
  public final AppCompatImageView ivTokenIconA;

  @NonNull
  public final AppCompatImageView ivTokenIconB;

  @NonNull
  public final TextView layoutChooseToken;

  @NonNull
  public final TextView layoutToken;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTokenBalance;

  @NonNull
  public final TextView tvTokenSymbol;

  /**
   * The parameters follow the field order; the four AppCompatImageView arguments and the seven
   * TextView arguments can each be swapped within their type without a compile error.
   */
  public ActivityForceWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnWithdraw
      , TextView etAddress
      , AppCompatImageView ivTokenArrow
      , AppCompatImageView ivTokenIcon
      , AppCompatImageView ivTokenIconA
      , AppCompatImageView ivTokenIconB
      , TextView layoutChooseToken
      , TextView layoutToken
      , QuanolioTitleView titleBar
      , TextView tvError
      , TextView tvTokenBalance
      , TextView tvTokenSymbol
  ) {
    // Each final field receives its argument exactly once, straight after super.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWithdraw = btnWithdraw;
    this.etAddress = etAddress;
    this.ivTokenArrow = ivTokenArrow;
    this.ivTokenIcon = ivTokenIcon;
    this.ivTokenIconA = ivTokenIconA;
    this.ivTokenIconB = ivTokenIconB;
    this.layoutChooseToken = layoutChooseToken;
    this.layoutToken = layoutToken;
    this.titleBar = titleBar;
    this.tvError = tvError;
    this.tvTokenBalance = tvTokenBalance;
    this.tvTokenSymbol = tvTokenSymbol;
  }
}
