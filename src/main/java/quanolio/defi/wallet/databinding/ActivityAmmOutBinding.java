/*
 * Holds typed, non-null references to the views of one screen so that callers can reach them
 * without looking them up, and it declares no data variables of its own. A subclass finds the
 * views, casts each one to the declared type and passes them all to the single constructor. The
 * constructor copies them into final fields once, so any code holding the binding sees the same
 * view objects for the binding's whole life. The ViewDataBinding superclass keeps the root view
 * and the binding component.
 */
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
 * Declared abstract, so instances come only from a subclass that resolves every view and calls the
 * constructor below with all of them.
 */
public abstract class ActivityAmmOutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBaseTokenOutput;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FontTextView tvSlippage;

  @NonNull
  public final FontTextView tvBaseOutputLabel;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout percentLayout;

  @NonNull
  public final RelativeLayout sliderLayout;

  @NonNull
  public final FontTextView tvBaseSymbol;

  @NonNull
  public final FontTextView tvRate;

  @NonNull
  public final CircleImageView ivBaseToken;

  /**
   * A plain TextView, as are tvPoolShare, tvMinWarning, tvLpAmount, tvPercent50, tvPair and
   * tvLpBalance. The other text fields are FontTextView, so check the declared type before moving
   * a field from one group to the other.
   */
  @NonNull
  public final TextView tvFee;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final FontTextView tvBasePooled;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final TextView tvPoolShare;

  @NonNull
  public final FontTextView tvBaseAmount;

  @NonNull
  public final TextView tvMinWarning;

  @NonNull
  public final TextView tvLpAmount;

  /**
   * Unlike tvPercent25, tvPercent75 and tvPercent100, this one is declared as TextView, so code
   * that treats the four percent labels alike cannot use FontTextView as their common type.
   */
  @NonNull
  public final TextView tvPercent50;

  @NonNull
  public final FontTextView tvPercent100;

  @NonNull
  public final FontTextView tvPercent25;

  @NonNull
  public final CircleImageView ivQuoteTokenOutput;

  @NonNull
  public final FontTextView tvPercent75;

  @NonNull
  public final TextView tvPair;

  @NonNull
  public final FontTextView tvQuoteSymbol;

  @NonNull
  public final FontTextView tvQuotePooled;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final FontTextView tvPercent;

  @NonNull
  public final CircleImageView ivQuoteToken;

  @NonNull
  public final CircleImageView ivRateSwitch;

  @NonNull
  public final FontTextView tvQuoteAmount;

  @NonNull
  public final FontTextView tvQuoteOutputLabel;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLpBalance;

  /**
   * The parameter order does not follow the field order. The subclass passes its cast views by
   * position in exactly this order, so adding, removing or reordering a parameter means changing
   * that call at the same time. Swapping two parameters of the same type would still compile but
   * would wire the wrong views to the fields.
   */
  public ActivityAmmOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBaseTokenOutput, CircleImageView ivBaseToken,
      CircleImageView ivQuoteTokenOutput, CircleImageView ivQuoteToken,
      CircleImageView ivRateSwitch, LinearLayout topLayout, LinearLayout middleLayout,
      LinearLayout bottomLayout, ButtonConfirm confirmButton, SmartLrcRefreshLayout refreshLayout,
      RelativeLayout headerLayout, LinearLayout contentLayout, RelativeLayout sliderLayout,
      RelativeLayout percentLayout, SeekBar seekBar, FontTextView tvQuotePooled,
      TextView tvPoolShare, FontTextView tvSlippage, FontTextView tvQuoteSymbol, FontTextView tvBaseOutputLabel,
      TextView tvPercent50, TextView tvPair, TextView tvLpBalance,
      FontTextView tvBaseAmount, TextView tvLpAmount, FontTextView tvBaseSymbol,
      FontTextView tvPercent100, FontTextView tvRate, FontTextView tvPercent25,
      FontTextView tvPercent, TextView tvMinWarning, FontTextView tvBasePooled,
      TextView tvFee, FontTextView tvQuoteOutputLabel, FontTextView tvQuoteAmount, FontTextView tvPercent75,
      QuanolioTitleView titleView) {
    // The component, root and local field count go to ViewDataBinding. After that, each final
    // field below is assigned exactly once from the matching argument.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBaseTokenOutput = ivBaseTokenOutput;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.tvSlippage = tvSlippage;
    this.tvBaseOutputLabel = tvBaseOutputLabel;
    this.headerLayout = headerLayout;
    this.percentLayout = percentLayout;
    this.sliderLayout = sliderLayout;
    this.tvBaseSymbol = tvBaseSymbol;
    this.tvRate = tvRate;
    this.ivBaseToken = ivBaseToken;
    this.tvFee = tvFee;
    this.middleLayout = middleLayout;
    this.tvBasePooled = tvBasePooled;
    this.seekBar = seekBar;
    this.titleView = titleView;
    this.tvPoolShare = tvPoolShare;
    this.tvBaseAmount = tvBaseAmount;
    this.tvMinWarning = tvMinWarning;
    this.tvLpAmount = tvLpAmount;
    this.tvPercent50 = tvPercent50;
    this.tvPercent100 = tvPercent100;
    this.tvPercent25 = tvPercent25;
    this.ivQuoteTokenOutput = ivQuoteTokenOutput;
    this.tvPercent75 = tvPercent75;
    this.tvPair = tvPair;
    this.tvQuoteSymbol = tvQuoteSymbol;
    this.tvQuotePooled = tvQuotePooled;
    this.topLayout = topLayout;
    this.tvPercent = tvPercent;
    this.ivQuoteToken = ivQuoteToken;
    this.ivRateSwitch = ivRateSwitch;
    this.tvQuoteAmount = tvQuoteAmount;
    this.tvQuoteOutputLabel = tvQuoteOutputLabel;
    this.refreshLayout = refreshLayout;
    this.tvLpBalance = tvLpBalance;
  }
}
