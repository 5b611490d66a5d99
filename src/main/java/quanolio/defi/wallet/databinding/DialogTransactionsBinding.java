/*
 * Exposes thirty-one views of a dialog layout as final, non-null fields, so callers can fill in
 * text, show or hide containers and attach click handlers without searching the view tree. Each
 * field is assigned exactly once in the constructor, which a subclass calls after locating the
 * views; the class holds no data and runs no logic of its own. Most fields are TextViews or
 * LinearLayouts. The rest are one RelativeLayout, one AppCompatImageView, one plain View, a
 * FontTextView and a QuanolioTitleView. Changing a field's type also means changing its
 * constructor parameter and the cast the subclass applies to its slot.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogTransactionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final TextView extraNote;

  @NonNull
  public final TextView extraValue;

  @NonNull
  public final TextView feeLabel;

  /**
   * This is the only RelativeLayout among the fields, so the subclass must cast its slot to
   * RelativeLayout and not to LinearLayout.
   */
  @NonNull
  public final RelativeLayout feeLayout;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView hashText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * The field is typed as a plain View, so only View methods such as setVisibility can be called
   * without a cast.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * The field is declared as the project's FontTextView. The slot cast in the subclass must match,
   * or construction fails with a ClassCastException.
   */
  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final TextView sellText;

  @NonNull
  public final TextView speedUpButton;

  @NonNull
  public final TextView statusText;

  /**
   * The field is typed as QuanolioTitleView, so its slot in the subclass must be cast to that type
   * as well.
   */
  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topText;

  @NonNull
  public final LinearLayout tradeLayout;

  @NonNull
  public final TextView transferLabel;

  @NonNull
  public final LinearLayout transferLayout;

  @NonNull
  public final TextView transferValue;

  @NonNull
  public final LinearLayout txIdLayout;

  @NonNull
  public final TextView txIdText;

  @NonNull
  public final LinearLayout userOpHashLayout;

  /**
   * The parameters follow the field declaration order, and DialogTransactionsBindingImpl passes
   * slots 1 to 31 in the same sequence. Many neighbouring parameters share the TextView or
   * LinearLayout type, so a swap among them compiles but binds a field to the wrong view.
   * _localFieldCount is handed to ViewDataBinding untouched; the Impl passes 0.
   */
  public DialogTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout actionLayout
      , TextView buyText
      , TextView cancelButton
      , TextView cancelText
      , TextView dateText
      , LinearLayout detailLayout
      , TextView extraLabel
      , LinearLayout extraLayout
      , TextView extraNote
      , TextView extraValue
      , TextView feeLabel
      , RelativeLayout feeLayout
      , TextView feeText
      , TextView hashText
      , AppCompatImageView iconImage
      , View loadingView
      , LinearLayout priceLayout
      , FontTextView priceText
      , TextView sellText
      , TextView speedUpButton
      , TextView statusText
      , QuanolioTitleView titleBar
      , TextView titleText
      , TextView topText
      , LinearLayout tradeLayout
      , TextView transferLabel
      , LinearLayout transferLayout
      , TextView transferValue
      , LinearLayout txIdLayout
      , TextView txIdText
      , LinearLayout userOpHashLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.buyText = buyText;
    this.cancelButton = cancelButton;
    this.cancelText = cancelText;
    this.dateText = dateText;
    this.detailLayout = detailLayout;
    this.extraLabel = extraLabel;
    this.extraLayout = extraLayout;
    this.extraNote = extraNote;
    this.extraValue = extraValue;
    this.feeLabel = feeLabel;
    this.feeLayout = feeLayout;
    this.feeText = feeText;
    this.hashText = hashText;
    this.iconImage = iconImage;
    this.loadingView = loadingView;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.sellText = sellText;
    this.speedUpButton = speedUpButton;
    this.statusText = statusText;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.topText = topText;
    this.tradeLayout = tradeLayout;
    this.transferLabel = transferLabel;
    this.transferLayout = transferLayout;
    this.transferValue = transferValue;
    this.txIdLayout = txIdLayout;
    this.txIdText = txIdText;
    this.userOpHashLayout = userOpHashLayout;
  }
}
