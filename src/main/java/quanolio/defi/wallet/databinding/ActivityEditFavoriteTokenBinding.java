/*
 * Exposes the views of an editing screen as final fields the constructor sets once: a RecyclerView
 * list, a select-all row and icon, delete and cancel buttons, two labels, view8f22, and an
 * embedded LayoutEmptyBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityEditFavoriteTokenBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView deleteButton;

  /**
   * A nested binding object, not a view; the views inside it are reached through its own fields.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final AppCompatImageView selectAllIcon;

  @NonNull
  public final RelativeLayout selectAllLayout;

  @NonNull
  public final TextView view8f22;

  /**
   * The TextView arguments deleteButton, cancelButton, view8f22, firstLabel and secondaryText
   * share a type, so swapping any two compiles and binds the wrong view; keep this parameter
   * order.
   */
  public ActivityEditFavoriteTokenBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LayoutEmptyBinding emptyLayout
      , AppCompatImageView selectAllIcon
      , RecyclerView recyclerView
      , RelativeLayout selectAllLayout
      , TextView deleteButton
      , TextView cancelButton
      , TextView view8f22
      , TextView firstLabel
      , TextView secondaryText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.selectAllIcon = selectAllIcon;
    this.recyclerView = recyclerView;
    this.selectAllLayout = selectAllLayout;
    this.deleteButton = deleteButton;
    this.cancelButton = cancelButton;
    this.view8f22 = view8f22;
    this.firstLabel = firstLabel;
    this.secondaryText = secondaryText;
  }
}
