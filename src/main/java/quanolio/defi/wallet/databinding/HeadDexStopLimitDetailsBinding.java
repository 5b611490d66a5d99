/*
 * Holds final references to thirteen views of one layout so callers can reach them directly
 * instead of searching the view tree. Because the class is abstract, instances come only from a
 * subclass that looks the views up and passes them into the constructor, which stores each one
 * once. No data variables or observed fields are declared, so all changes to these views are made
 * by callers writing to the fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class HeadDexStopLimitDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView eighthValueText;

  @NonNull
  public final TextView eleventhValueText;

  @NonNull
  public final FontTextView fifthValueText;

  @NonNull
  public final FontTextView footerText;

  @NonNull
  public final FontTextView fourthValueText;

  @NonNull
  public final TextView ninthValueText;

  @NonNull
  public final FontTextView secondValueText;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView sixthValueText;

  @NonNull
  public final FontTextView thirdValueText;

  @NonNull
  public final TextView totalAmountValueText;

  /**
   * Arguments follow the field order. There are six TextView and five FontTextView parameters, so
   * swapping two of the same type still compiles but wires the wrong view into a field.
   */
  public HeadDexStopLimitDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout bottomLayout
      , AppCompatImageView closeIcon
      , TextView eighthValueText
      , TextView eleventhValueText
      , FontTextView fifthValueText
      , FontTextView footerText
      , FontTextView fourthValueText
      , TextView ninthValueText
      , FontTextView secondValueText
      , TextView seventhLabel
      , TextView sixthValueText
      , FontTextView thirdValueText
      , TextView totalAmountValueText
  ) {
    // _localFieldCount sizes the base class's table of observed fields. Nothing in this class
    // registers one.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.closeIcon = closeIcon;
    this.eighthValueText = eighthValueText;
    this.eleventhValueText = eleventhValueText;
    this.fifthValueText = fifthValueText;
    this.footerText = footerText;
    this.fourthValueText = fourthValueText;
    this.ninthValueText = ninthValueText;
    this.secondValueText = secondValueText;
    this.seventhLabel = seventhLabel;
    this.sixthValueText = sixthValueText;
    this.thirdValueText = thirdValueText;
    this.totalAmountValueText = totalAmountValueText;
  }
}
