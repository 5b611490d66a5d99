/*
 * Holds final references to the seven views of a fee-claim success screen, one field per view, so
 * code can reach them without looking them up by id. A subclass passes the views in through the
 * constructor, which stores each one once; nothing in this class reads or changes them afterwards.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityDexFeeClaimSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ButtonConfirm buttonConfirm3;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * The parameters arrive in a different order than the fields are declared, so callers must
   * follow this list and not the field list.
   */
  public ActivityDexFeeClaimSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm buttonConfirm3
      , AppCompatImageView appCompatImageView
      , QuanolioTitleView titleBar
      , TextView amountText
      , TextView feeText
      , TextView timeText
      , TextView doneButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm3 = buttonConfirm3;
    this.appCompatImageView = appCompatImageView;
    this.titleBar = titleBar;
    this.amountText = amountText;
    this.feeText = feeText;
    this.timeText = timeText;
    this.doneButton = doneButton;
  }
}
