/*
 * Holds seven views of one screen in final fields: an input, images, a confirm button, an error
 * text and a plain divider View. The constructor stores them once after ViewDataBinding receives
 * the component, root and observed-field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class ActivityEoaWalletNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView backImage;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final View dividerView;

  /**
   * Arguments are stored in parameter order. clearImage and helpImage are both ImageView, so
   * swapping them compiles but binds the wrong image.
   */
  public ActivityEoaWalletNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameInput, TextView backImage, ImageView clearImage, ImageView helpImage,
      ButtonConfirm confirmButton, TextView errorText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.backImage = backImage;
    this.clearImage = clearImage;
    this.helpImage = helpImage;
    this.confirmButton = confirmButton;
    this.errorText = errorText;
    this.dividerView = dividerView;
  }
}
