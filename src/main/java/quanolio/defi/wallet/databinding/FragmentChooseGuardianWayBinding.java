/*
 * Exposes three TextViews of one layout as final fields, assigned once from the constructor
 * arguments in the order createWalletButton, optionB, optionC, which a subclass must follow when
 * passing the views it found.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentChooseGuardianWayBinding extends ViewDataBinding {
  @NonNull
  public final TextView createWalletButton;

  @NonNull
  public final TextView optionB;

  @NonNull
  public final TextView optionC;

  public FragmentChooseGuardianWayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView createWalletButton
      , TextView optionB
      , TextView optionC
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createWalletButton = createWalletButton;
    this.optionB = optionB;
    this.optionC = optionC;
  }
}
