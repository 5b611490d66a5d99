/*
 * Abstract binding base exposing one RecyclerView, recyclerView, which the constructor stores
 * after the ViewDataBinding setup; this class sets no adapter or layout manager on it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAmmBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentAmmBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
