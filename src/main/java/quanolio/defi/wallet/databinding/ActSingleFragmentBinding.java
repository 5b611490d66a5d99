/*
 * Holds a single FrameLayout field, container, set once through the constructor after
 * ViewDataBinding has received the component, root and observed-field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActSingleFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  public ActSingleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
