/*
 * Holds four views of its layout in final fields, each assigned once in the constructor after
 * ViewDataBinding is set up. Subclasses must pass them in the order iconImage, addressText,
 * labelText and hintText, and the two TextView arguments are easy to swap.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class AdapterWalletCreateAddressBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView addressText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  public AdapterWalletCreateAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, FontTextView addressText, TextView labelText,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.addressText = addressText;
    this.labelText = labelText;
    this.hintText = hintText;
  }
}
