/*
 * Holds four TextView fields named a, b, c and f, each set once from the matching constructor
 * argument after ViewDataBinding receives the root and the local-field count. An implementing
 * subclass must pass them in that order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWalletUpgradeContractNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView f;

  public FragmentWalletUpgradeContractNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView a
      , TextView b
      , TextView c
      , TextView f
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.f = f;
  }
}
