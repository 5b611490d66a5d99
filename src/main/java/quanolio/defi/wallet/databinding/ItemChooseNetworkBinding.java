/*
 * Stores final references to one layout's AppCompatImageView and TextView, passed in once by a
 * subclass, with no variables or observed fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;

public abstract class ItemChooseNetworkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  public ItemChooseNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView icon
      , TextView title
  ) {
    // _localFieldCount sizes the base class's observed-field table. Nothing here uses it.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }
}
