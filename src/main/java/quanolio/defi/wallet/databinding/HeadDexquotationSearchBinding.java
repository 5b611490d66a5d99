/*
 * Keeps a final reference to a layout's single ImageView, which a subclass passes into the
 * constructor once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeadDexquotationSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchIcon;

  public HeadDexquotationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView searchIcon
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchIcon = searchIcon;
  }
}
