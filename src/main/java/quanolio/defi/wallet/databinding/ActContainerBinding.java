/*
 * Gives direct access to a FrameLayout named container as a public final field, set once after the
 * ViewDataBinding base is built from the given component, root and local field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public ActContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout container
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
