/*
 * Keeps typed references to the back, clear, current and search controls and the page RecyclerView
 * of one layout, so callers reach these five views without id lookups.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDappPagesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final TextView currentButton;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final TextView searchButton;

  /**
   * The two image views come first, then currentButton, pageList and searchButton; a subclass
   * passes its found views in this same order.
   */
  public FragmentDappPagesBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView backButton
      , AppCompatImageView clearButton
      , TextView currentButton
      , RecyclerView pageList
      , TextView searchButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.currentButton = currentButton;
    this.pageList = pageList;
    this.searchButton = searchButton;
  }
}
