/*
 * Holds typed, non-null references to sixteen views of one layout, so code using the binding
 * reaches each widget by field instead of looking it up by id. A concrete subclass resolves the
 * views from the inflated tree and passes them to the constructor, which stores each in a final
 * field exactly once. No binding variables or observable fields are declared, so the class carries
 * only these view references plus the state kept by ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityVaultRepayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout amountContainer;

  /**
   * Typed as the project's FontEditView rather than a framework EditText, so callers get that
   * class's own methods without a cast.
   */
  @NonNull
  public final FontEditView amountInput;

  @NonNull
  public final TextView availableAmountText;

  @NonNull
  public final TextView borrowedAmountText;

  @NonNull
  public final ButtonConfirm confirmButton2;

  @NonNull
  public final LinearLayout divider2;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FontTextView fontText;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView maxButton;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final TextView repayButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final CircleImageView tokenIcon;

  /**
   * The parameter order differs from the field declaration order, with confirmButton2 first and
   * the text views grouped in the middle, so a subclass must pass views positionally in exactly
   * this order; swapping two arguments of the same type, such as two TextViews, still compiles but
   * binds the wrong widget.
   */
  public ActivityVaultRepayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton2
      , FontEditView amountInput
      , CircleImageView tokenIcon
      , LinearLayout amountContainer
      , RelativeLayout rateLayout
      , RelativeLayout rootLayout
      , TextView repayButton
      , TextView maxButton
      , TextView errorText
      , TextView symbolText
      , TextView availableAmountText
      , TextView borrowedAmountText
      , FontTextView fontText
      , LinearLayout divider2
      , RelativeLayout itemLayout
      , QuanolioTitleView titleView
  ) {
    // Java requires the super call first, so ViewDataBinding records the component, root view and
    // local field count before any view field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton2 = confirmButton2;
    this.amountInput = amountInput;
    this.tokenIcon = tokenIcon;
    this.amountContainer = amountContainer;
    this.rateLayout = rateLayout;
    this.rootLayout = rootLayout;
    this.repayButton = repayButton;
    this.maxButton = maxButton;
    this.errorText = errorText;
    this.symbolText = symbolText;
    this.availableAmountText = availableAmountText;
    this.borrowedAmountText = borrowedAmountText;
    this.fontText = fontText;
    this.divider2 = divider2;
    this.itemLayout = itemLayout;
    this.titleView = titleView;
  }
}
