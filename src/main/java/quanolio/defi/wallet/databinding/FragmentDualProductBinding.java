/*
 * Exposes a list screen's views plus the binding of an included empty-state layout as final
 * fields, set once by the constructor after ViewDataBinding records the root and field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDualProductBinding extends ViewDataBinding {
  /**
   * A nested binding object rather than a view, so callers reach the empty-state views through it.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final RelativeLayout layoutList;

  /**
   * The subclass passes one local field, which is the nested binding this class watches for
   * changes.
   */
  public FragmentDualProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyBinding emptyLayout, RecyclerView recyclerProducts, TextView textEmpty,
      RelativeLayout layoutList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.recyclerProducts = recyclerProducts;
    this.textEmpty = textEmpty;
    this.layoutList = layoutList;
  }
}
