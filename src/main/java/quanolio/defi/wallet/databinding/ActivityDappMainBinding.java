/*
 * Holds a typed reference to the frame layout that contains the dapp content; the constructor
 * stores it after calling the library base class.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDappMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout dappContainer;

  public ActivityDappMainBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout dappContainer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dappContainer = dappContainer;
  }
}
