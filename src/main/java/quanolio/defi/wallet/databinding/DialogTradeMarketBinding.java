/*
 * Holds typed references to six views of a dialog layout, so callers can reach them without
 * searching the view tree: two AppCompatImageViews, two RecyclerViews, a plain View and a
 * TextView. Each field is final and is set once by the constructor, which a subclass calls after
 * it has located the views.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogTradeMarketBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RecyclerView marketList;

  @NonNull
  public final RecyclerView marketRecyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * The component, root and observed-field count go to ViewDataBinding unchanged, and the views
   * are then stored. A subclass must pass the views in this parameter order; the two image views
   * and the two lists share types, so swapping either pair still compiles.
   */
  public DialogTradeMarketBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView closeButton
      , View emptyView
      , AppCompatImageView iconImage
      , RecyclerView marketList
      , RecyclerView marketRecyclerView
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.emptyView = emptyView;
    this.iconImage = iconImage;
    this.marketList = marketList;
    this.marketRecyclerView = marketRecyclerView;
    this.titleText = titleText;
  }
}
