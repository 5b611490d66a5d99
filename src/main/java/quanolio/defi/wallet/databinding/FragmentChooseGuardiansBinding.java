/*
 * Gives fragment code typed access to a confirm button, a RecyclerView and a TextView of one
 * layout. The constructor passes the binding component, root and local field count to
 * ViewDataBinding before storing the three views.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentChooseGuardiansBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm buttonConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public FragmentChooseGuardiansBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm buttonConfirm
      , RecyclerView recyclerView
      , TextView textView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }
}
