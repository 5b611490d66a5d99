/*
 * Holds final references to seven views of one screen layout, including a PasswordView, a
 * ButtonConfirm and a QuanolioTitleView, each set once by the constructor with no behaviour added.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.PasswordView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class FragmentInputPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final View errorView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView linkButton;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView pwdTypeButton;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Constructor and field order match here, and FragmentInputPasswordBindingImpl fills them from
   * bindings slots 1 to 7 in this same sequence.
   */
  public FragmentInputPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton
      , View errorView
      , TextView hintView
      , TextView linkButton
      , PasswordView passwordView
      , TextView pwdTypeButton
      , QuanolioTitleView titleView
  ) {
    // ViewDataBinding must be built before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.errorView = errorView;
    this.hintView = hintView;
    this.linkButton = linkButton;
    this.passwordView = passwordView;
    this.pwdTypeButton = pwdTypeButton;
    this.titleView = titleView;
  }
}
