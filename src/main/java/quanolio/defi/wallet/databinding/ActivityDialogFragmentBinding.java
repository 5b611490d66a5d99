/*
 * Holds final references to a dialog layout's frame container, relative-layout root and title
 * view. A subclass finds these views and passes them in, and the constructor forwards the binding
 * component, root and local field count to ViewDataBinding before storing them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final QuanolioTitleView title;

  public ActivityDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RelativeLayout root, QuanolioTitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.root = root;
    this.title = title;
  }
}
