/*
 * Holds typed references to three images, a progress bar, a PasswordView, a button container, a
 * ButtonConfirm and two text views of one layout. The subclass casts each view from its bindings
 * array and passes it to the constructor. The constructor stores each one once in a final field,
 * so screen code reads them directly after creation. No binding logic lives here.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.PasswordView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * The subclass follows this parameter order when casting: imageFirst is the first parameter but
   * comes from slot 8.
   */
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageFirst, AppCompatImageView imageSecond, AppCompatImageView imageThird,
      ProgressBar progressBar, PasswordView passwordView, LinearLayout buttonContainer,
      ButtonConfirm confirmButton, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.progressBar = progressBar;
    this.passwordView = passwordView;
    this.buttonContainer = buttonContainer;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
