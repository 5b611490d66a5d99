/*
 * Holds the two TextViews of a swap popup, a message and a swap label, in final fields set after
 * ViewDataBinding is initialised.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupwindowSwapBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView swapText;

  /**
   * Both parameters are TextViews, so swapping them compiles and binds each field to the other
   * view.
   */
  public PopupwindowSwapBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView messageText
      , TextView swapText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.swapText = swapText;
  }
}
