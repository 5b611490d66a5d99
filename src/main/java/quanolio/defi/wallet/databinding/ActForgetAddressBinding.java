/*
 * Exposes eighteen views of a layout as public final fields. They include an EditText, an
 * EditCodeText, three LinearLayouts, a ButtonConfirm, an ImageView, an AppCompatImageView, eight
 * TextViews and two plain Views. A subclass passes them in one fixed parameter order with the
 * local field count, which goes straight to ViewDataBinding. The constructor assigns each field
 * once, in an order unlike both the declarations and the parameters.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.EditCodeText;

public abstract class ActForgetAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountInput;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditCodeText codeInput;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextView codeSentHint;

  @NonNull
  public final AppCompatImageView countryArrow;

  @NonNull
  public final TextView countryCodeText;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View countryDivider;

  /**
   * Also a plain View despite its name, so text methods need a cast.
   */
  @NonNull
  public final View labelText8;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView supportText;

  @NonNull
  public final TextView switchModeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewB702;

  @NonNull
  public final LinearLayout view6962;

  @NonNull
  public final ButtonConfirm view8862;

  /**
   * Parameters start with codeInput and end with the two plain Views; views of the same type sit
   * next to each other, so swapping two TextView arguments compiles but stores views under the
   * wrong names.
   */
  public ActForgetAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditCodeText codeInput
      , EditText accountInput
      , ImageView backButton
      , AppCompatImageView countryArrow
      , LinearLayout codeLayout
      , LinearLayout accountLayout
      , LinearLayout view6962
      , ButtonConfirm view8862
      , TextView sendCodeButton
      , TextView resendText
      , TextView countryCodeText
      , TextView titleText
      , TextView switchModeText
      , TextView supportText
      , TextView codeSentHint
      , TextView viewB702
      , View countryDivider
      , View labelText8
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment order has no effect, since every final field must be set before the constructor
    // returns.
    this.viewB702 = viewB702;
    this.accountInput = accountInput;
    this.backButton = backButton;
    this.countryArrow = countryArrow;
    this.codeLayout = codeLayout;
    this.accountLayout = accountLayout;
    this.view6962 = view6962;
    this.view8862 = view8862;
    this.sendCodeButton = sendCodeButton;
    this.resendText = resendText;
    this.countryCodeText = countryCodeText;
    this.titleText = titleText;
    this.switchModeText = switchModeText;
    this.supportText = supportText;
    this.codeSentHint = codeSentHint;
    this.codeInput = codeInput;
    this.countryDivider = countryDivider;
    this.labelText8 = labelText8;
  }
}
