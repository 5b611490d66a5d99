/*
 * Holds typed references to the views of one screen: two text inputs, an image, a linear layout, a
 * confirm button, three text views and a title view. A subclass hands each view to the constructor
 * once, and the final fields never change afterwards. Rebinding and lifecycle handling come from
 * ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityWalletBackupSetPwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final AppCompatImageView toggleImage;

  @NonNull
  public final LinearLayout strengthLayout;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The nine view arguments are matched by position, so swapping two of the same type, such as the
   * two EditTexts, compiles but puts each input in the other's field; _localFieldCount goes to
   * ViewDataBinding to size its table of observed fields.
   */
  public ActivityWalletBackupSetPwdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText passwordInput, EditText confirmInput,
      AppCompatImageView toggleImage, LinearLayout strengthLayout, ButtonConfirm confirmButton,
      TextView hintText, TextView titleText, TextView ruleText, QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.toggleImage = toggleImage;
    this.strengthLayout = strengthLayout;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
    this.titleText = titleText;
    this.ruleText = ruleText;
    this.titleView = titleView;
  }
}
