/*
 * Holds eight views of one layout as final fields: six TextViews, an AppCompatImageView and a
 * ButtonConfirm, each set once by the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentWalletCreateConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressMoneyText;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView ensLabel;

  @NonNull
  public final TextView ensMoneyText;

  @NonNull
  public final TextView origMoneyText;

  @NonNull
  public final TextView payFromText;

  @NonNull
  public final TextView totalMoneyText;

  /**
   * The six TextView parameters share a type and are matched only by position, so the caller's
   * cast order must follow this alphabetical field order exactly.
   */
  public FragmentWalletCreateConfirmOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addressMoneyText
      , AppCompatImageView backButton
      , ButtonConfirm confirmButton
      , TextView ensLabel
      , TextView ensMoneyText
      , TextView origMoneyText
      , TextView payFromText
      , TextView totalMoneyText
  ) {
    // Base setup comes before the assignments; _localFieldCount sets how many observable objects
    // are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressMoneyText = addressMoneyText;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.ensLabel = ensLabel;
    this.ensMoneyText = ensMoneyText;
    this.origMoneyText = origMoneyText;
    this.payFromText = payFromText;
    this.totalMoneyText = totalMoneyText;
  }
}
