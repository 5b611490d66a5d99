/*
 * Keeps four final, typed view references for one inflated layout, assigned once in the
 * constructor from arguments the subclass casts out of the mapped bindings array. avatarImage uses
 * the project's CircleImageView type; the others are standard widgets.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;

public abstract class AdapterDappSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final quanolio.defi.wallet.views.CircleImageView avatarImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  /**
   * Copies by position without checks. The subclass passes avatarImage from slot 4 and the rest
   * from slots 1 to 3.
   */
  public AdapterDappSearchHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatarImage, AppCompatImageView iconImage,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
