/*
 * Keeps final references to five views of one screen, which the constructor stores once after
 * ViewDataBinding receives the binding component, root and observed-field count. A subclass looks
 * up the views and supplies them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEoaBackupmnemonicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout helpButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Parameters follow the field order. titleText and descriptionText are both TextView, so
   * swapping their arguments compiles but binds the wrong text.
   */
  public ActivityEoaBackupmnemonicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout helpButton, AppCompatImageView closeButton,
      ImageView logoImage, TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpButton = helpButton;
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }
}
