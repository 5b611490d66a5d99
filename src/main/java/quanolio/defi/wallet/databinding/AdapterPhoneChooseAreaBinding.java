/*
 * Keeps the codeView and nameView TextViews of one row; the subclass finds them in the inflated
 * layout and passes them, with the binding component, root view and observed-field count, to this
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterPhoneChooseAreaBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeView;

  @NonNull
  public final TextView nameView;

  public AdapterPhoneChooseAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView codeView
      , TextView nameView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeView = codeView;
    this.nameView = nameView;
  }
}
