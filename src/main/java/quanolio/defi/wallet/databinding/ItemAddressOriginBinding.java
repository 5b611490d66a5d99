package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAddressOriginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView labelText;

  /**
   * Arguments go icon, container, addressText, labelText. The two TextViews share a type, so
   * swapping them compiles but puts each field on the other view.
   */
  public ItemAddressOriginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, RelativeLayout container, TextView addressText, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.addressText = addressText;
    this.labelText = labelText;
  }
}
