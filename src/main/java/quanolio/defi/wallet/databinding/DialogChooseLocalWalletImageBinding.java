/*
 * Abstract binding for a dialog that keeps a cancel TextView, a ButtonConfirm and six more
 * TextViews in final public fields, so callers reach each view directly without searching the
 * tree.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class DialogChooseLocalWalletImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView walletImageFive;

  @NonNull
  public final TextView walletImageFour;

  @NonNull
  public final TextView walletImageOne;

  @NonNull
  public final TextView walletImageSix;

  @NonNull
  public final TextView walletImageThree;

  @NonNull
  public final TextView walletImageTwo;

  /**
   * The subclass passes each view already cast from its mapped slot. The arguments are positional,
   * and seven of them share the TextView type, so a swapped pair would still compile but would
   * wire the wrong views.
   */
  public DialogChooseLocalWalletImageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView cancelButton
      , ButtonConfirm confirmButton
      , TextView walletImageFive
      , TextView walletImageFour
      , TextView walletImageOne
      , TextView walletImageSix
      , TextView walletImageThree
      , TextView walletImageTwo
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.walletImageFive = walletImageFive;
    this.walletImageFour = walletImageFour;
    this.walletImageOne = walletImageOne;
    this.walletImageSix = walletImageSix;
    this.walletImageThree = walletImageThree;
    this.walletImageTwo = walletImageTwo;
  }
}
