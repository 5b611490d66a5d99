/*
 * Holds final references to all 23 identified views of an order-entry header: buy and sell tabs
 * with their indicator views, stop-price, limit-price, amount and total inputs with their labels,
 * four percentage buttons, a balance label, a last-price label, help and arrow icons, a title, a
 * button named for all orders, and a submit button. A subclass fills every field through the
 * constructor in the same order as its slots.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;


import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class HeadDexStopLimitBinding extends ViewDataBinding {
  @NonNull
  public final TextView allOrdersButton;

  @NonNull
  public final FontEditView amountInput;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final View buyIndicator;

  @NonNull
  public final TextView buyTab;

  /**
   * Declared as TextView, so only text-view methods are available through this field.
   */
  @NonNull
  public final TextView headerLayout;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final FontTextView lastPriceText;

  @NonNull
  public final AppCompatImageView limitHelpIcon;

  @NonNull
  public final EditText limitPriceInput;

  /**
   * The four percentage buttons are ordered 100, 25, 50, 75, following their id names sorted as
   * strings.
   */
  @NonNull
  public final TextView percent100Button;

  @NonNull
  public final TextView percent25Button;

  @NonNull
  public final TextView percent50Button;

  @NonNull
  public final TextView percent75Button;

  @NonNull
  public final View sellIndicator;

  @NonNull
  public final TextView sellTab;

  @NonNull
  public final EditText stopPriceInput;

  @NonNull
  public final RadiusTextView submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText totalInput;

  @NonNull
  public final TextView totalLabel;

  /**
   * Parameters arrive in the order of the subclass's slots 1 to 23. Several neighbours share a
   * type, such as the three EditText inputs and the percentage TextViews, so reordering them
   * compiles but silently attaches each field to the wrong view.
   */
  public HeadDexStopLimitBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView allOrdersButton
      , FontEditView amountInput
      , TextView amountLabel
      , AppCompatImageView arrowIcon
      , TextView balanceText
      , View buyIndicator
      , TextView buyTab
      , TextView headerLayout
      , AppCompatImageView helpIcon
      , FontTextView lastPriceText
      , AppCompatImageView limitHelpIcon
      , EditText limitPriceInput
      , TextView percent100Button
      , TextView percent25Button
      , TextView percent50Button
      , TextView percent75Button
      , View sellIndicator
      , TextView sellTab
      , EditText stopPriceInput
      , RadiusTextView submitButton
      , TextView titleText
      , EditText totalInput
      , TextView totalLabel
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allOrdersButton = allOrdersButton;
    this.amountInput = amountInput;
    this.amountLabel = amountLabel;
    this.arrowIcon = arrowIcon;
    this.balanceText = balanceText;
    this.buyIndicator = buyIndicator;
    this.buyTab = buyTab;
    this.headerLayout = headerLayout;
    this.helpIcon = helpIcon;
    this.lastPriceText = lastPriceText;
    this.limitHelpIcon = limitHelpIcon;
    this.limitPriceInput = limitPriceInput;
    this.percent100Button = percent100Button;
    this.percent25Button = percent25Button;
    this.percent50Button = percent50Button;
    this.percent75Button = percent75Button;
    this.sellIndicator = sellIndicator;
    this.sellTab = sellTab;
    this.stopPriceInput = stopPriceInput;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.totalInput = totalInput;
    this.totalLabel = totalLabel;
  }
}
