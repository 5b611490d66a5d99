/*
 * Holds typed references to the views of a record-detail screen so callers can use them without
 * looking views up by id. These are the status icon and labels, price, fill rate, settled and net
 * settled amounts, volume, fee, time, several tip layouts and a title bar. The class declares no
 * variables and no binding logic, and a concrete subclass supplies the views through the
 * constructor, which only stores them in final fields. Every field is marked non-null, so callers
 * can use each one without a null check.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusLinearLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityCexRecordDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView counterSettledText;

  @NonNull
  public final LinearLayout dealTipView;

  @NonNull
  public final FontTextView feeText;

  @NonNull
  public final LinearLayout feeTipView;

  @NonNull
  public final FontTextView fillRateText;

  @NonNull
  public final FontTextView netSettledText;

  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final FontTextView settledText;

  @NonNull
  public final FontTextView statusHeaderText;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final FontTextView statusLabel;

  @NonNull
  public final FontTextView statusText;

  @NonNull
  public final LinearLayout statusTipLayout;

  @NonNull
  public final RelativeLayout statusTipView;

  @NonNull
  public final FontTextView timeText;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final RelativeLayout view69e2;

  @NonNull
  public final RadiusLinearLayout viewC8b2;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final LinearLayout volumeTipView;

  /**
   * The parameters come in a different order from the field declarations, and nine of them are
   * FontTextView while four are LinearLayout. A subclass passing views by position must keep
   * exactly this order: swapping two same-typed arguments still compiles but puts the wrong view
   * in a field.
   */
  public ActivityCexRecordDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView statusIcon
      , LinearLayout statusTipLayout
      , LinearLayout volumeTipView
      , LinearLayout feeTipView
      , LinearLayout dealTipView
      , RelativeLayout statusTipView
      , RelativeLayout view69e2
      , FontTextView priceText
      , FontTextView fillRateText
      , FontTextView settledText
      , FontTextView netSettledText
      , TextView volumeText
      , FontTextView statusText
      , FontTextView feeText
      , FontTextView timeText
      , FontTextView statusLabel
      , TextView counterSettledText
      , FontTextView statusHeaderText
      , RadiusLinearLayout viewC8b2
      , QuanolioTitleView titleView
  ) {
    // The base constructor runs first with the binding component, the root view and the number of
    // observed local fields, before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.statusTipLayout = statusTipLayout;
    this.volumeTipView = volumeTipView;
    this.feeTipView = feeTipView;
    this.dealTipView = dealTipView;
    this.statusTipView = statusTipView;
    this.view69e2 = view69e2;
    this.priceText = priceText;
    this.fillRateText = fillRateText;
    this.settledText = settledText;
    this.netSettledText = netSettledText;
    this.volumeText = volumeText;
    this.statusText = statusText;
    this.feeText = feeText;
    this.timeText = timeText;
    this.statusLabel = statusLabel;
    this.counterSettledText = counterSettledText;
    this.statusHeaderText = statusHeaderText;
    this.viewC8b2 = viewC8b2;
    this.titleView = titleView;
  }
}
