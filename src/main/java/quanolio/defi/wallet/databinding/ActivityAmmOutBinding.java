package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

/**
 * Holds direct references to every view of the AMM-out screen that has an id, so callers need no
 * findViewById lookups. All fields are final and assigned once in the constructor.
 */
public abstract class ActivityAmmOutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FontTextView amountText;

  @NonNull
  public final FontTextView feeText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout percentLayout;

  @NonNull
  public final RelativeLayout sliderLayout;

  @NonNull
  public final FontTextView firstAmountText;

  @NonNull
  public final FontTextView firstSymbolText;

  @NonNull
  public final CircleImageView firstTokenIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final FontTextView percentLabelText;

  @NonNull
  public final SeekBar percentSeekBar;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final FontTextView poolShareText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView poolNameText;

  @NonNull
  public final TextView minReceiveText;

  @NonNull
  public final FontTextView secondAmountText;

  @NonNull
  public final FontTextView secondSymbolText;

  @NonNull
  public final CircleImageView secondTokenIcon;

  @NonNull
  public final FontTextView labelText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FontTextView rateText;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final FontTextView maxText;

  @NonNull
  public final CircleImageView thirdTokenIcon;

  @NonNull
  public final CircleImageView fourthTokenIcon;

  @NonNull
  public final FontTextView unitText;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final TextView slippageText;

  /**
   * The parameter order differs from the field order, and subclasses pass views by position. Many
   * parameters share a type (FontTextView, TextView, CircleImageView), so swapping two of them
   * still compiles but wires the wrong view into a field.
   */
  public ActivityAmmOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImage, CircleImageView firstTokenIcon,
      CircleImageView secondTokenIcon, CircleImageView thirdTokenIcon,
      CircleImageView fourthTokenIcon, LinearLayout topLayout, LinearLayout middleLayout,
      LinearLayout bottomLayout, ButtonConfirm confirmButton, SmartLrcRefreshLayout refreshLayout,
      RelativeLayout headerLayout, LinearLayout contentLayout, RelativeLayout sliderLayout,
      RelativeLayout percentLayout, SeekBar percentSeekBar, FontTextView titleText,
      TextView balanceText, FontTextView amountText, FontTextView rateText, FontTextView feeText,
      TextView minReceiveText, TextView priceText, TextView slippageText,
      FontTextView poolShareText, TextView poolNameText, FontTextView firstAmountText,
      FontTextView secondAmountText, FontTextView firstSymbolText, FontTextView secondSymbolText,
      FontTextView maxText, TextView percentText, FontTextView percentLabelText,
      TextView hintText, FontTextView valueText, FontTextView unitText, FontTextView labelText,
      QuanolioTitleView titleView) {
    // The ViewDataBinding base must be set up first. The local field count passed here is how many
    // observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.amountText = amountText;
    this.feeText = feeText;
    this.headerLayout = headerLayout;
    this.percentLayout = percentLayout;
    this.sliderLayout = sliderLayout;
    this.firstAmountText = firstAmountText;
    this.firstSymbolText = firstSymbolText;
    this.firstTokenIcon = firstTokenIcon;
    this.hintText = hintText;
    this.middleLayout = middleLayout;
    this.percentLabelText = percentLabelText;
    this.percentSeekBar = percentSeekBar;
    this.titleView = titleView;
    this.balanceText = balanceText;
    this.poolShareText = poolShareText;
    this.percentText = percentText;
    this.poolNameText = poolNameText;
    this.minReceiveText = minReceiveText;
    this.secondAmountText = secondAmountText;
    this.secondSymbolText = secondSymbolText;
    this.secondTokenIcon = secondTokenIcon;
    this.labelText = labelText;
    this.priceText = priceText;
    this.rateText = rateText;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.maxText = maxText;
    this.thirdTokenIcon = thirdTokenIcon;
    this.fourthTokenIcon = fourthTokenIcon;
    this.unitText = unitText;
    this.valueText = valueText;
    this.refreshLayout = refreshLayout;
    this.slippageText = slippageText;
  }
}
