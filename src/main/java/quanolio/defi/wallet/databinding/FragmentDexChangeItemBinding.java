/*
 * Exposes the sort controls, the RecyclerView and an empty view of one layout as final fields.
 * They are two AppCompatImageViews for the change and price sort icons, two TextViews named
 * layoutChangeSort and layoutPriceSort, and emptyView typed as a plain View.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDexChangeItemBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageView ivChangeSort;

  @NonNull
  public final AppCompatImageView ivPriceSort;

  @NonNull
  public final TextView layoutChangeSort;

  @NonNull
  public final TextView layoutPriceSort;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * emptyView is only a View, so any widget at that id fits; the others are stored as the exact
   * types the subclass cast them to.
   */
  public FragmentDexChangeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View emptyView
      , AppCompatImageView ivChangeSort
      , AppCompatImageView ivPriceSort
      , TextView layoutChangeSort
      , TextView layoutPriceSort
      , RecyclerView recyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ivChangeSort = ivChangeSort;
    this.ivPriceSort = ivPriceSort;
    this.layoutChangeSort = layoutChangeSort;
    this.layoutPriceSort = layoutPriceSort;
    this.recyclerView = recyclerView;
  }
}
