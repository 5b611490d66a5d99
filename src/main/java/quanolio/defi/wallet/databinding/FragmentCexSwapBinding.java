/*
 * Abstract binding base that exposes 36 views as public final fields, each assigned once in the
 * constructor and never changed. Fields and constructor parameters run in alphabetical order of
 * name, and the subclass passes them in that order from its slot array. The types are 18
 * TextViews, 7 AppCompatImageViews, 5 LinearLayouts, 2 EditTexts, 2 SwapLoadingViews, one
 * FontTextView and one SwitchButton.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.SwapLoadingView;

public abstract class FragmentCexSwapBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceText;

  /**
   * buyInput and sellInput are the two EditText fields; the buyInputLayout and sellInputLayout
   * around them are LinearLayouts.
   */
  @NonNull
  public final EditText buyInput;

  @NonNull
  public final LinearLayout buyInputLayout;

  @NonNull
  public final AppCompatImageView buyTokenIcon;

  /**
   * buyTokenSelector, like infoButton, maxButton and recordsButton, is a plain TextView; this
   * class attaches no listener to it or to any other view.
   */
  @NonNull
  public final TextView buyTokenSelector;

  @NonNull
  public final TextView buyTokenText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView feeLabel;

  /**
   * feeTipIcon, maxTipIcon, minTipIcon and priceTipIcon are four of the seven AppCompatImageViews;
   * the others are buyTokenIcon, sellTokenIcon and priceSwitchIcon.
   */
  @NonNull
  public final AppCompatImageView feeTipIcon;

  @NonNull
  public final TextView feeValueText;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final TextView maxAmountText;

  @NonNull
  public final TextView maxButton;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final AppCompatImageView maxTipIcon;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final AppCompatImageView minTipIcon;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final AppCompatImageView priceSwitchIcon;

  /**
   * The only field of FontTextView type; the subclass casts slot 20 to it, so a different view at
   * that id fails the cast.
   */
  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final AppCompatImageView priceTipIcon;

  @NonNull
  public final TextView receiveValueText;

  @NonNull
  public final TextView recordsButton;

  /**
   * refreshView and swapLoadingView share the SwapLoadingView type at positions 24 and 33, so only
   * their order in the constructor keeps them apart.
   */
  @NonNull
  public final SwapLoadingView refreshView;

  @NonNull
  public final EditText sellInput;

  @NonNull
  public final LinearLayout sellInputLayout;

  @NonNull
  public final AppCompatImageView sellTokenIcon;

  @NonNull
  public final TextView sellTokenSelector;

  @NonNull
  public final TextView sellTokenText;

  @NonNull
  public final TextView slippageText;

  /**
   * swapButton is a LinearLayout; its label is the separate swapButtonText field.
   */
  @NonNull
  public final LinearLayout swapButton;

  @NonNull
  public final TextView swapButtonText;

  @NonNull
  public final SwapLoadingView swapLoadingView;

  @NonNull
  public final LinearLayout swapTypeLayout;

  @NonNull
  public final TextView swapTypeText;

  /**
   * SwitchButton comes from the com.kyleduo switchbutton library, the only view type here from
   * outside the platform, AndroidX and the app's own packages.
   */
  @NonNull
  public final SwitchButton switchButton;

  /**
   * Parameters mirror the field list one to one; with 18 of them plain TextViews, a misordered
   * argument compiles and binds the wrong view without any error.
   */
  public FragmentCexSwapBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView balanceText
      , EditText buyInput
      , LinearLayout buyInputLayout
      , AppCompatImageView buyTokenIcon
      , TextView buyTokenSelector
      , TextView buyTokenText
      , LinearLayout contentLayout
      , TextView feeLabel
      , AppCompatImageView feeTipIcon
      , TextView feeValueText
      , TextView infoButton
      , TextView maxAmountText
      , TextView maxButton
      , TextView maxLabel
      , AppCompatImageView maxTipIcon
      , TextView minLabel
      , AppCompatImageView minTipIcon
      , TextView priceLabel
      , AppCompatImageView priceSwitchIcon
      , FontTextView priceText
      , AppCompatImageView priceTipIcon
      , TextView receiveValueText
      , TextView recordsButton
      , SwapLoadingView refreshView
      , EditText sellInput
      , LinearLayout sellInputLayout
      , AppCompatImageView sellTokenIcon
      , TextView sellTokenSelector
      , TextView sellTokenText
      , TextView slippageText
      , LinearLayout swapButton
      , TextView swapButtonText
      , SwapLoadingView swapLoadingView
      , LinearLayout swapTypeLayout
      , TextView swapTypeText
      , SwitchButton switchButton
  ) {
    // The base ViewDataBinding is set up first, so every field below is still null while its
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.buyInput = buyInput;
    this.buyInputLayout = buyInputLayout;
    this.buyTokenIcon = buyTokenIcon;
    this.buyTokenSelector = buyTokenSelector;
    this.buyTokenText = buyTokenText;
    this.contentLayout = contentLayout;
    this.feeLabel = feeLabel;
    this.feeTipIcon = feeTipIcon;
    this.feeValueText = feeValueText;
    this.infoButton = infoButton;
    this.maxAmountText = maxAmountText;
    this.maxButton = maxButton;
    this.maxLabel = maxLabel;
    this.maxTipIcon = maxTipIcon;
    this.minLabel = minLabel;
    this.minTipIcon = minTipIcon;
    this.priceLabel = priceLabel;
    this.priceSwitchIcon = priceSwitchIcon;
    this.priceText = priceText;
    this.priceTipIcon = priceTipIcon;
    this.receiveValueText = receiveValueText;
    this.recordsButton = recordsButton;
    this.refreshView = refreshView;
    this.sellInput = sellInput;
    this.sellInputLayout = sellInputLayout;
    this.sellTokenIcon = sellTokenIcon;
    this.sellTokenSelector = sellTokenSelector;
    this.sellTokenText = sellTokenText;
    this.slippageText = slippageText;
    this.swapButton = swapButton;
    this.swapButtonText = swapButtonText;
    this.swapLoadingView = swapLoadingView;
    this.swapTypeLayout = swapTypeLayout;
    this.swapTypeText = swapTypeText;
    this.switchButton = switchButton;
  }
}
