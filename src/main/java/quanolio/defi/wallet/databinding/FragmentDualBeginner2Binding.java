/*
 * Declares the two views of a data-bound layout, a TextView and a RecyclerView, and stores them as
 * final fields after the ViewDataBinding constructor runs.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDualBeginner2Binding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentDualBeginner2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView firstText
      , RecyclerView recyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.recyclerView = recyclerView;
  }
}
