/*
 * Holds typed references to every id-bearing view of a details dialog, so callers can reach the
 * views without looking them up. The implementation subclass maps the layout into an array and
 * casts one element for each constructor parameter, and this constructor stores each element in
 * the public final field of the same name. No variables are declared here, so the binding only
 * supplies views. Each field is written once, in the constructor, and read freely afterwards.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.TextViewLineBreakOk;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

/**
 * Subclasses supply the views; each field's type must match the cast the subclass applies to its
 * array slot, or construction throws ClassCastException.
 */
public abstract class DialogNftActivityDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  /**
   * Filled from slot 1 of the implementation's array, the first id in its table.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout rowFirst;

  @NonNull
  public final RelativeLayout rowSecond;

  @NonNull
  public final RelativeLayout rowThird;

  @NonNull
  public final RelativeLayout rowFourth;

  @NonNull
  public final RelativeLayout rowFifth;

  @NonNull
  public final RelativeLayout rowSixth;

  /**
   * Receives slot 0, which is the layout's root view. That makes it the view whose tag the
   * implementation clears and on which setRootTag stores the binding, and it has no separate root
   * field.
   */
  @NonNull
  public final RelativeLayout rowSeventh;

  @NonNull
  public final RelativeLayout rowEighth;

  @NonNull
  public final RelativeLayout rowNinth;

  @NonNull
  public final RelativeLayout rowTenth;

  @NonNull
  public final RelativeLayout rowEleventh;

  @NonNull
  public final RelativeLayout rowTwelfth;

  @NonNull
  public final RelativeLayout rowThirteenth;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextViewLineBreakOk tokenTypeText;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextViewLineBreakOk statusHintText;

  /**
   * Taken from slot 47 of the mapped array; secondaryButton gets slot 48, the last one.
   */
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView contractAddressText;

  @NonNull
  public final TextViewLineBreakOk fromNoteText;

  @NonNull
  public final TextViewLineBreakOk toNoteText;

  @NonNull
  public final TextView detailFirst;

  @NonNull
  public final TextView rowAmount;

  @NonNull
  public final TextView detailThird;

  @NonNull
  public final TextView detailFourth;

  @NonNull
  public final TextView detailFifth;

  @NonNull
  public final TextView detailSixth;

  @NonNull
  public final TextView detailSeventh;

  @NonNull
  public final TextView detailEighth;

  @NonNull
  public final TextView detailNinth;

  @NonNull
  public final ButtonConfirm secondaryButton;

  @NonNull
  public final TextView detailTenth;

  @NonNull
  public final TextView detailEleventh;

  @NonNull
  public final TextView detailTwelfth;

  @NonNull
  public final TextView detailThirteenth;

  @NonNull
  public final TextView detailFourteenth;

  @NonNull
  public final TextView detailFifteenth;

  /**
   * A TextViewLineBreakOk, not a plain TextView, although it sits among the detail fields; its
   * cast in the implementation must stay in step with this type.
   */
  @NonNull
  public final TextViewLineBreakOk valueFifth;

  @NonNull
  public final TextView detailSixteenth;

  @NonNull
  public final TextView detailSeventeenth;

  @NonNull
  public final TextView detailEighteenth;

  /**
   * Filled from slot 2 of the implementation's array.
   */
  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Filled from slot 32; it is a plain View, so any view type with that id would pass the cast.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * Parameters are positional and many neighbours share a type, such as the runs of RelativeLayout
   * and TextView. Reordering them here without reordering the implementation's casts still
   * compiles but binds the wrong views to the fields.
   */
  public DialogNftActivityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageFirst, AppCompatImageView imageSecond, LinearLayout layoutFirst,
      LinearLayout layoutSecond, LinearLayout layoutThird, View dividerView,
      RelativeLayout rowFirst, RelativeLayout rowSecond, RelativeLayout rowThird,
      RelativeLayout rowFourth, RelativeLayout rowFifth, RelativeLayout rowSixth,
      RelativeLayout rowSeventh, RelativeLayout rowEighth, RelativeLayout rowNinth,
      RelativeLayout rowTenth, RelativeLayout rowEleventh, RelativeLayout rowTwelfth,
      RelativeLayout rowThirteenth, TextView labelFirst, TextViewLineBreakOk tokenTypeText,
      TextView labelSecond, TextViewLineBreakOk statusHintText, ButtonConfirm confirmButton,
      TextView contractAddressText, TextViewLineBreakOk fromNoteText, TextViewLineBreakOk toNoteText,
      TextView detailFirst, TextView rowAmount, TextView detailThird, TextView detailFourth,
      TextView detailFifth, TextView detailSixth, TextView detailSeventh, TextView detailEighth,
      TextView detailNinth, ButtonConfirm secondaryButton, TextView detailTenth,
      TextView detailEleventh, TextView detailTwelfth, TextView detailThirteenth,
      TextView detailFourteenth, TextView detailFifteenth, TextViewLineBreakOk valueFifth,
      TextView detailSixteenth, TextView detailSeventeenth, TextView detailEighteenth,
      QuanolioTitleView titleView, View bottomDivider) {
    // The implementation passes 0 for _localFieldCount because it observes no fields, so the
    // superclass tracks none.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments only copy references, so their order here has no effect; only the parameter
    // order matters.
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.dividerView = dividerView;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.rowFourth = rowFourth;
    this.rowFifth = rowFifth;
    this.rowSixth = rowSixth;
    this.rowSeventh = rowSeventh;
    this.rowEighth = rowEighth;
    this.rowNinth = rowNinth;
    this.rowTenth = rowTenth;
    this.rowEleventh = rowEleventh;
    this.rowTwelfth = rowTwelfth;
    this.rowThirteenth = rowThirteenth;
    this.labelFirst = labelFirst;
    this.tokenTypeText = tokenTypeText;
    this.labelSecond = labelSecond;
    this.statusHintText = statusHintText;
    this.confirmButton = confirmButton;
    this.contractAddressText = contractAddressText;
    this.fromNoteText = fromNoteText;
    this.toNoteText = toNoteText;
    this.detailFirst = detailFirst;
    this.rowAmount = rowAmount;
    this.detailThird = detailThird;
    this.detailFourth = detailFourth;
    this.detailFifth = detailFifth;
    this.detailSixth = detailSixth;
    this.detailSeventh = detailSeventh;
    this.detailEighth = detailEighth;
    this.detailNinth = detailNinth;
    this.secondaryButton = secondaryButton;
    this.detailTenth = detailTenth;
    this.detailEleventh = detailEleventh;
    this.detailTwelfth = detailTwelfth;
    this.detailThirteenth = detailThirteenth;
    this.detailFourteenth = detailFourteenth;
    this.detailFifteenth = detailFifteenth;
    this.valueFifth = valueFifth;
    this.detailSixteenth = detailSixteenth;
    this.detailSeventeenth = detailSeventeenth;
    this.detailEighteenth = detailEighteenth;
    this.titleView = titleView;
    this.bottomDivider = bottomDivider;
  }
}
