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
  public final TextView doneButton;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final QuanolioTitleView title;

  @NonNull
  public final ButtonConfirm titleBar;

  public ActivityDexFeeClaimSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm titleBar
      , AppCompatImageView appCompatImageView
      , QuanolioTitleView title
      , TextView amountText
      , TextView feeText
      , TextView timeText
      , TextView doneButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.appCompatImageView = appCompatImageView;
    this.title = title;
    this.amountText = amountText;
    this.feeText = feeText;
    this.timeText = timeText;
    this.doneButton = doneButton;
  }
}
