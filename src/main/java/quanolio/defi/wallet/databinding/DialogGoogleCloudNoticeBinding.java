/*
 * Abstract binding base holding the confirm button and icon image of a cloud notice dialog layout.
 * A subclass constructor passes both views in, and they are stored once as final fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class DialogGoogleCloudNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final AppCompatImageView iconImage;

  public DialogGoogleCloudNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton
      , AppCompatImageView iconImage
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
  }
}
