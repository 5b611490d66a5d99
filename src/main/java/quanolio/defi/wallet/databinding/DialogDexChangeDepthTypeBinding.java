/*
 * Abstract dialog binding with no view fields; the constructor simply hands its three arguments to
 * ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDexChangeDepthTypeBinding extends ViewDataBinding {
  public DialogDexChangeDepthTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
