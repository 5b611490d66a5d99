/*
 * Holds typed references to the views of a claim-success screen: an image, a confirm button, a
 * title bar and four text views, among them fee and time. It has no variables, and its constructor
 * only stores the views it receives.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityCommonClaimSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ButtonConfirm buttonConfirm3;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView hintText2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final QuanolioTitleView title;

  @NonNull
  public final TextView tvTime;

  /**
   * Four parameters are TextView and their order differs from the field order, so positional
   * callers must match it exactly or texts land in the wrong fields.
   */
  public ActivityCommonClaimSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm buttonConfirm3
      , AppCompatImageView appCompatImageView
      , QuanolioTitleView title
      , TextView hintText2
      , TextView textView5
      , TextView feeText
      , TextView tvTime
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm3 = buttonConfirm3;
    this.appCompatImageView = appCompatImageView;
    this.title = title;
    this.hintText2 = hintText2;
    this.textView5 = textView5;
    this.feeText = feeText;
    this.tvTime = tvTime;
  }
}
