/*
 * Holds the views of a quotation-favourite popup as final fields: sixteen TextView buttons and two
 * LinearLayouts. They are filled once from constructor arguments after ViewDataBinding is set up.
 * Several names come in pairs, such as addFavoriteButton and btnAddFavorite, and each pair is two
 * separate views with separate arguments. The class binds no data and only gives typed access to
 * these views.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PwQuotationFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final TextView addFavoriteButton;

  @NonNull
  public final LinearLayout backgroundLayout;

  /**
   * This view is distinct from addFavoriteButton. The same holds for btnDelete, btnEdit and
   * btnRemoveFavorite against deleteButton, editButton and removeFavoriteButton.
   */
  @NonNull
  public final TextView btnAddFavorite;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDelegate;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnPin;

  @NonNull
  public final TextView btnRemoveFavorite;

  @NonNull
  public final TextView checkButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView editFavoriteButton;

  /**
   * This is one of the two LinearLayouts, with backgroundLayout; every other field is a TextView.
   */
  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final TextView removeFavoriteButton;

  @NonNull
  public final TextView resetSortButton;

  @NonNull
  public final TextView toTopButton;

  /**
   * Parameters follow the field order exactly. Sixteen share the TextView type, so a misplaced
   * argument compiles and wires the wrong button.
   */
  public PwQuotationFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addFavoriteButton
      , LinearLayout backgroundLayout
      , TextView btnAddFavorite
      , TextView btnCancel
      , TextView btnDelegate
      , TextView btnDelete
      , TextView btnEdit
      , TextView btnPin
      , TextView btnRemoveFavorite
      , TextView checkButton
      , TextView deleteButton
      , TextView dismissButton
      , TextView editButton
      , TextView editFavoriteButton
      , LinearLayout favoriteLayout
      , TextView removeFavoriteButton
      , TextView resetSortButton
      , TextView toTopButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFavoriteButton = addFavoriteButton;
    this.backgroundLayout = backgroundLayout;
    this.btnAddFavorite = btnAddFavorite;
    this.btnCancel = btnCancel;
    this.btnDelegate = btnDelegate;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnPin = btnPin;
    this.btnRemoveFavorite = btnRemoveFavorite;
    this.checkButton = checkButton;
    this.deleteButton = deleteButton;
    this.dismissButton = dismissButton;
    this.editButton = editButton;
    this.editFavoriteButton = editFavoriteButton;
    this.favoriteLayout = favoriteLayout;
    this.removeFavoriteButton = removeFavoriteButton;
    this.resetSortButton = resetSortButton;
    this.toTopButton = toTopButton;
  }
}
