/*
 * Base binding holding final references to two TextViews and a ButtonConfirm, each assigned once
 * from a subclass's constructor arguments, with the binding component, root and local field count
 * passed to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentHebao2faGoogleBackupNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView b;

  @NonNull
  public final ButtonConfirm buttonConfirm;

  @NonNull
  public final TextView textViewTwo;

  public FragmentHebao2faGoogleBackupNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView b, ButtonConfirm buttonConfirm,
      TextView textViewTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.buttonConfirm = buttonConfirm;
    this.textViewTwo = textViewTwo;
  }
}
