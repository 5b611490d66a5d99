/*
 * Holds the views of one data-bound layout as public final fields: two RecyclerViews and two
 * nested bindings of the same type, LayoutEmptyBinding. The constructor stores each view in its
 * field and passes the component, the root and the local field count up to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDexQuotationSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dexQuotationSearchList;

  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final LayoutEmptyBinding emptyNo;

  @NonNull
  public final RecyclerView list;

  public FragmentDexQuotationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView dexQuotationSearchList
      , LayoutEmptyBinding emptyLayout
      , LayoutEmptyBinding emptyNo
      , RecyclerView list
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dexQuotationSearchList = dexQuotationSearchList;
    this.emptyLayout = emptyLayout;
    this.emptyNo = emptyNo;
    this.list = list;
  }
}
