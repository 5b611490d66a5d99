/*
 * Holds a typed reference to each view of the add-liquidity screen: the base and quote amount
 * inputs and their token icons, selectors, error texts and balance texts, plus the rate, fee and
 * slippage rows and the refresh layout. The constructor takes 29 views in a fixed order and stores
 * each in a final field that is never reassigned. Many fields share a type (nine TextView, six
 * RelativeLayout, four AppCompatImageView), so argument position alone decides which view each
 * field holds.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityAmmInBinding extends ViewDataBinding {
  /**
   * baseAmountEdit and quoteAmountEdit share a type. Only their position in the constructor tells them
   * apart.
   */
  @NonNull
  public final FontEditView baseAmountEdit;

  @NonNull
  public final FontEditView quoteAmountEdit;

  @NonNull
  public final AppCompatImageView baseTokenIcon;

  @NonNull
  public final AppCompatImageView quoteTokenIcon;

  /**
   * apyInfoIcon is one of four AppCompatImageView fields, along with baseTokenIcon, quoteTokenIcon
   * and quoteTokenSelector.
   */
  @NonNull
  public final AppCompatImageView apyInfoIcon;

  @NonNull
  public final CircleImageView priceSwitchIcon;

  /**
   * quoteTokenSelector is an AppCompatImageView while baseTokenSelector is a TextView, so code
   * handling both selectors together can only rely on what View offers.
   */
  @NonNull
  public final AppCompatImageView quoteTokenSelector;

  @NonNull
  public final CircleImageView token2Avatar;

  @NonNull
  public final LinearLayout activityIconsLayout;

  /**
   * baseInputLayout is declared as ButtonConfirm, so code that uses it works with ButtonConfirm
   * members.
   */
  @NonNull
  public final ButtonConfirm baseInputLayout;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout quoteInputLayout;

  /**
   * One of six RelativeLayout rows that only constructor position tells apart.
   */
  @NonNull
  public final RelativeLayout token2Layout;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final RelativeLayout feeLayout;

  @NonNull
  public final RelativeLayout slippageLayout;

  @NonNull
  public final RelativeLayout balanceLayout;

  @NonNull
  public final TextView quoteTokenText;

  @NonNull
  public final FontTextView baseTokenText;

  @NonNull
  public final TextView apyText;

  @NonNull
  public final TextView baseErrorText;

  /**
   * quoteErrorText is a FontTextView while baseErrorText is a plain TextView, so the two error
   * texts differ in type.
   */
  @NonNull
  public final FontTextView quoteErrorText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quoteAvailableText;

  @NonNull
  public final TextView slippageText;

  @NonNull
  public final TextView baseAvailableText;

  @NonNull
  public final TextView feeText;

  /**
   * baseTokenSelector is a TextView, unlike the image-based quoteTokenSelector.
   */
  @NonNull
  public final TextView baseTokenSelector;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The 29 arguments must match the casts in the subclass constructor in order; swapping two of
   * the same type compiles but silently points fields at the wrong views.
   */
  public ActivityAmmInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontEditView baseAmountEdit, FontEditView quoteAmountEdit, AppCompatImageView baseTokenIcon,
      AppCompatImageView quoteTokenIcon, AppCompatImageView apyInfoIcon, CircleImageView priceSwitchIcon,
      AppCompatImageView quoteTokenSelector, CircleImageView token2Avatar, LinearLayout activityIconsLayout,
      ButtonConfirm baseInputLayout, SmartLrcRefreshLayout refreshLayout, RelativeLayout quoteInputLayout,
      RelativeLayout token2Layout, RelativeLayout rateLayout, RelativeLayout feeLayout,
      RelativeLayout slippageLayout, RelativeLayout balanceLayout, TextView quoteTokenText,
      FontTextView baseTokenText, TextView apyText, TextView baseErrorText, FontTextView quoteErrorText,
      TextView priceText, TextView quoteAvailableText, TextView slippageText, TextView baseAvailableText,
      TextView feeText, TextView baseTokenSelector, QuanolioTitleView titleView) {
    // The superclass constructor must run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseAmountEdit = baseAmountEdit;
    this.quoteAmountEdit = quoteAmountEdit;
    this.baseTokenIcon = baseTokenIcon;
    this.quoteTokenIcon = quoteTokenIcon;
    this.apyInfoIcon = apyInfoIcon;
    this.priceSwitchIcon = priceSwitchIcon;
    this.quoteTokenSelector = quoteTokenSelector;
    this.token2Avatar = token2Avatar;
    this.activityIconsLayout = activityIconsLayout;
    this.baseInputLayout = baseInputLayout;
    this.refreshLayout = refreshLayout;
    this.quoteInputLayout = quoteInputLayout;
    this.token2Layout = token2Layout;
    this.rateLayout = rateLayout;
    this.feeLayout = feeLayout;
    this.slippageLayout = slippageLayout;
    this.balanceLayout = balanceLayout;
    this.quoteTokenText = quoteTokenText;
    this.baseTokenText = baseTokenText;
    this.apyText = apyText;
    this.baseErrorText = baseErrorText;
    this.quoteErrorText = quoteErrorText;
    this.priceText = priceText;
    this.quoteAvailableText = quoteAvailableText;
    this.slippageText = slippageText;
    this.baseAvailableText = baseAvailableText;
    this.feeText = feeText;
    this.baseTokenSelector = baseTokenSelector;
    this.titleView = titleView;
  }
}
