/*
 * Abstract binding base for a password input dialog that holds ten view references: a fingerprint
 * image, a password view, a title bar and seven text views. A subclass constructor passes them in,
 * and each is copied into its matching final field. The parameter order and field order here are
 * the same.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.PasswordView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogInputPwdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFingerprint;

  @NonNull
  public final PasswordView pwdView;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFingerprintHint;

  @NonNull
  public final TextView tvForgotPwd;

  @NonNull
  public final TextView tvPwdType;

  @NonNull
  public final TextView tvUseFingerprint;

  @NonNull
  public final TextView tvUsePassword;

  /**
   * Seven of the ten parameters are TextView, so two swapped arguments still compile and wire the
   * wrong view; the shown subclass passes slots 1 through 10 in exactly this order.
   */
  public DialogInputPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView ivFingerprint
      , PasswordView pwdView
      , QuanolioTitleView titleBar
      , TextView tvConfirm
      , TextView tvError
      , TextView tvFingerprintHint
      , TextView tvForgotPwd
      , TextView tvPwdType
      , TextView tvUseFingerprint
      , TextView tvUsePassword
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFingerprint = ivFingerprint;
    this.pwdView = pwdView;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvError = tvError;
    this.tvFingerprintHint = tvFingerprintHint;
    this.tvForgotPwd = tvForgotPwd;
    this.tvPwdType = tvPwdType;
    this.tvUseFingerprint = tvUseFingerprint;
    this.tvUsePassword = tvUsePassword;
  }
}
