/*
 * Holds typed references to an icon, a container LinearLayout and an address TextView, all
 * assigned once by the generated subclass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class HeadWalletCreateAddressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView addressText;

  /**
   * The order is icon, container, addressText; the three parameter types are unrelated, so a
   * swapped argument fails to compile instead of landing on the wrong field.
   */
  public HeadWalletCreateAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, LinearLayout container, TextView addressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.addressText = addressText;
  }
}
