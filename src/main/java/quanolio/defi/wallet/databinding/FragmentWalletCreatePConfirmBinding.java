/*
 * Exposes eight views of a confirmation layout as public final fields: address, countdown, fee
 * amount, fee title and title texts, a QR code image, a tip icon, and a share control typed as
 * TextView rather than a button class. The constructor forwards the component, root and local
 * field count to ViewDataBinding, then stores each view unchanged in parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWalletCreatePConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView feeAmountText;

  @NonNull
  public final TextView feeTitleText;

  @NonNull
  public final AppCompatImageView qrCodeImage;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final AppCompatImageView tipIcon;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass supplies bindings[1] to bindings[8] positionally, so this parameter order and the
   * slot numbers in its id table must stay aligned.
   */
  public FragmentWalletCreatePConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addressText
      , TextView countdownText
      , TextView feeAmountText
      , TextView feeTitleText
      , AppCompatImageView qrCodeImage
      , TextView shareButton
      , AppCompatImageView tipIcon
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.countdownText = countdownText;
    this.feeAmountText = feeAmountText;
    this.feeTitleText = feeTitleText;
    this.qrCodeImage = qrCodeImage;
    this.shareButton = shareButton;
    this.tipIcon = tipIcon;
    this.titleText = titleText;
  }
}
