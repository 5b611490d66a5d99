/*
 * Holds three final TextView references for one layout and passes the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRpSelectTypeChild2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvFirstType;

  @NonNull
  public final TextView tvSecondType;

  @NonNull
  public final TextView tvThirdType;

  /**
   * Parameters map to fields in order: first, second, then third.
   */
  public FragmentRpSelectTypeChild2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvFirstType
      , TextView tvSecondType
      , TextView tvThirdType
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFirstType = tvFirstType;
    this.tvSecondType = tvSecondType;
    this.tvThirdType = tvThirdType;
  }
}
