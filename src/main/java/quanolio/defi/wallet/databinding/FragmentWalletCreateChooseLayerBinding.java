/*
 * Exposes nineteen views of one screen layout as final fields on a binding object, so code holding
 * the binding reaches each view directly rather than searching the tree by id. A concrete subclass
 * locates the views, casts them and hands them to the constructor, which stores each one exactly
 * once; no field is reassigned later. The class sets no text, state or listener itself, so all
 * behaviour comes from the code that uses these references.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class FragmentWalletCreateChooseLayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView dexGasFee;

  /**
   * Declared as a plain View, so only View methods such as visibility changes are available
   * without a cast to a narrower type.
   */
  @NonNull
  public final View feeNotEnoughView;

  @NonNull
  public final AppCompatImageView firstTabCheck;

  @NonNull
  public final TextView firstTabDescription;

  @NonNull
  public final LinearLayout firstTabLayout;

  @NonNull
  public final TextView firstTabTitle;

  @NonNull
  public final TextView helpAnchor;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final TextView indicatorFirst;

  @NonNull
  public final TextView indicatorSecond;

  @NonNull
  public final TextView layerTip;

  @NonNull
  public final View pageIndicator;

  @NonNull
  public final EditText referralCodeInput;

  @NonNull
  public final AppCompatImageView secondTabCheck;

  @NonNull
  public final LinearLayout secondTabLayout;

  @NonNull
  public final View secondTabSpace;

  /**
   * Typed as the androidx ViewPager, so pages appear only once an adapter is attached to it.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView walletGasFee;

  /**
   * The three leading arguments go to the ViewDataBinding constructor, and the views follow in
   * alphabetical order of field name. Callers pass them by position, so swapping two arguments of
   * the same type, such as two TextViews, would still compile but wire each field to the wrong
   * view.
   */
  public FragmentWalletCreateChooseLayerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView continueButton
      , TextView dexGasFee
      , View feeNotEnoughView
      , AppCompatImageView firstTabCheck
      , TextView firstTabDescription
      , LinearLayout firstTabLayout
      , TextView firstTabTitle
      , TextView helpAnchor
      , AppCompatImageView helpButton
      , TextView indicatorFirst
      , TextView indicatorSecond
      , TextView layerTip
      , View pageIndicator
      , EditText referralCodeInput
      , AppCompatImageView secondTabCheck
      , LinearLayout secondTabLayout
      , View secondTabSpace
      , ViewPager viewPager
      , TextView walletGasFee
  ) {
    // The base constructor must run before any field assignment; _localFieldCount tells it how
    // many observable objects the binding tracks, and a subclass with nothing to observe passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.dexGasFee = dexGasFee;
    this.feeNotEnoughView = feeNotEnoughView;
    this.firstTabCheck = firstTabCheck;
    this.firstTabDescription = firstTabDescription;
    this.firstTabLayout = firstTabLayout;
    this.firstTabTitle = firstTabTitle;
    this.helpAnchor = helpAnchor;
    this.helpButton = helpButton;
    this.indicatorFirst = indicatorFirst;
    this.indicatorSecond = indicatorSecond;
    this.layerTip = layerTip;
    this.pageIndicator = pageIndicator;
    this.referralCodeInput = referralCodeInput;
    this.secondTabCheck = secondTabCheck;
    this.secondTabLayout = secondTabLayout;
    this.secondTabSpace = secondTabSpace;
    this.viewPager = viewPager;
    this.walletGasFee = walletGasFee;
  }
}
