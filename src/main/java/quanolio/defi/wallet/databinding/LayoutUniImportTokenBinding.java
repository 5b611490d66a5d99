/*
 * Holds the views of a token-import layout together with one nested binding for an included
 * layout. The constructor stores each argument in a final field after ViewDataBinding is set up.
 * Callers pass the views positionally in declaration order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class LayoutUniImportTokenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout symbolLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * This is a whole binding object rather than a view, so its own views and rebinding are reached
   * through it.
   */
  @NonNull
  public final ActivityEoaBackuptipsBinding tokenIconBinding;

  /**
   * Eight views come first and the included binding comes last. The order must match the field
   * list, because several parameters share a type, such as the three TextViews and two
   * LinearLayouts.
   */
  public LayoutUniImportTokenBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout addressLayout
      , TextView amountText
      , AppCompatImageView backIcon
      , ButtonConfirm confirmButton
      , TextView descriptionText
      , TextView nameText
      , LinearLayout symbolLayout
      , QuanolioTitleView titleView
      , ActivityEoaBackuptipsBinding tokenIconBinding
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.amountText = amountText;
    this.backIcon = backIcon;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.symbolLayout = symbolLayout;
    this.titleView = titleView;
    this.tokenIconBinding = tokenIconBinding;
  }
}
