/*
 * Abstract holder for the two frame containers of a guardian-added dialog layout; the constructor
 * passes the base-class arguments through and stores both frames in final fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAddGuardianSuccessBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameRight;

  public DialogAddGuardianSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLeft, FrameLayout frameRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
  }
}
