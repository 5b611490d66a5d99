/*
 * Holds the icon and title views of one item layout as final fields, each set once from the
 * constructor, while the base ViewDataBinding keeps the root and the local-field count. An
 * implementing subclass must supply the two views in this order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWalletCreatePIknowItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleText;

  public FragmentWalletCreatePIknowItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView iconView
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
  }
}
