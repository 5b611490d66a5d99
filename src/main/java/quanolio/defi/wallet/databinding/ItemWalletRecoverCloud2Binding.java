/*
 * Holds three TextViews of one inflated layout as final fields. The constructor fills them once,
 * called by the generated subclass after it has mapped the view tree, and passes the binding
 * component, root and local field count through to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemWalletRecoverCloud2Binding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public ItemWalletRecoverCloud2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView firstText
      , TextView secondText
      , TextView thirdText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
