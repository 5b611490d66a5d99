/*
 * Holds twenty views of a verification layout as final public fields. They include the account and
 * invite-code inputs, an EditCodeText for the code, the step layouts, a title bar and several text
 * and image controls. The constructor assigns each field once, in parameter order, after
 * ViewDataBinding receives the root and the local-field count. Nothing here switches steps or
 * reads input; callers reach the views through these fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.EditCodeText;

public abstract class FragmentWalletVerifyBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountInput;

  @NonNull
  public final LinearLayout accountStepLayout;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * codeInput is the only field of type EditCodeText; the other fields use platform or AppCompat
   * view types.
   */
  @NonNull
  public final EditCodeText codeInput;

  @NonNull
  public final TextView codeSentHint;

  @NonNull
  public final LinearLayout codeStepLayout;

  @NonNull
  public final AppCompatImageView countryCodeArrow;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final EditText inviteCodeInput;

  @NonNull
  public final LinearLayout inviteCodeLayout;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toggleAccountTypeText;

  /**
   * There are twenty arguments, nine of them TextViews and four LinearLayouts; a subclass that
   * swaps two of the same type still compiles, so the order must follow the field list exactly.
   */
  public FragmentWalletVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText accountInput
      , LinearLayout accountStepLayout
      , AppCompatImageView backButton
      , EditCodeText codeInput
      , TextView codeSentHint
      , LinearLayout codeStepLayout
      , AppCompatImageView countryCodeArrow
      , TextView countryCodeText
      , AppCompatImageView helpIcon
      , TextView helpText
      , EditText inviteCodeInput
      , LinearLayout inviteCodeLayout
      , TextView protocolText
      , TextView resendButton
      , TextView sendCodeButton
      , LinearLayout termsLayout
      , TextView termsText
      , RelativeLayout titleLayout
      , TextView titleText
      , TextView toggleAccountTypeText
  ) {
    // The base constructor runs first, so the fields below are still unassigned while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInput = accountInput;
    this.accountStepLayout = accountStepLayout;
    this.backButton = backButton;
    this.codeInput = codeInput;
    this.codeSentHint = codeSentHint;
    this.codeStepLayout = codeStepLayout;
    this.countryCodeArrow = countryCodeArrow;
    this.countryCodeText = countryCodeText;
    this.helpIcon = helpIcon;
    this.helpText = helpText;
    this.inviteCodeInput = inviteCodeInput;
    this.inviteCodeLayout = inviteCodeLayout;
    this.protocolText = protocolText;
    this.resendButton = resendButton;
    this.sendCodeButton = sendCodeButton;
    this.termsLayout = termsLayout;
    this.termsText = termsText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.toggleAccountTypeText = toggleAccountTypeText;
  }
}
