/*
 * Holds direct references to the named views of an activity-details dialog layout, so callers can
 * read and update those views without lookups. The class is abstract: a subclass maps the inflated
 * layout and hands each view to the single constructor, which stores it in a public final field,
 * so the set of views is fixed once the object exists. Dirty tracking and rebinding come from
 * ViewDataBinding and the subclass; this class adds no behaviour of its own.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.TextViewLineBreakOk;

public abstract class DialogActivityDetailsBinding extends ViewDataBinding {
  /**
   * Every field below is final, set exactly once in the constructor and marked non-null, so code
   * holding a binding can use the view directly; the annotation states the contract but does not
   * check it.
   */
  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final View separatorView;

  /**
   * Nine row containers; the subclass fills fifthRow from slot 0 of its bindings array, the root
   * of the inflated tree, and the other eight from inner slots.
   */
  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final RelativeLayout fourthRow;

  @NonNull
  public final RelativeLayout fifthRow;

  @NonNull
  public final RelativeLayout sixthRow;

  @NonNull
  public final RelativeLayout seventhRow;

  @NonNull
  public final RelativeLayout eighthRow;

  @NonNull
  public final RelativeLayout ninthRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextViewLineBreakOk actionText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextViewLineBreakOk noteText;

  @NonNull
  public final TextViewLineBreakOk hintText;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ButtonConfirm cancelButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView hashText;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView toText;

  @NonNull
  public final TextView gasText;

  @NonNull
  public final TextView nonceText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final View bottomDivider;

  /**
   * Takes the binding component, root view and local field count for the base class, then one
   * argument per view in field order. Many parameters share a type, such as the fifteen plain
   * TextView ones and the nine RelativeLayout rows, so a caller that swaps two of them still
   * compiles and silently wires views to the wrong fields; argument order is the only thing
   * keeping names and views matched.
   */
  public DialogActivityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeImage, AppCompatImageView backImage, ImageView logoImage,
      AppCompatImageView shareImage, LinearLayout topLayout, LinearLayout middleLayout,
      LinearLayout bottomLayout, LinearLayout footerLayout, View separatorView,
      RelativeLayout firstRow, RelativeLayout secondRow, RelativeLayout thirdRow,
      RelativeLayout fourthRow, RelativeLayout fifthRow, RelativeLayout sixthRow,
      RelativeLayout seventhRow, RelativeLayout eighthRow, RelativeLayout ninthRow,
      TextView titleText, TextView amountText, TextViewLineBreakOk actionText, TextView feeText,
      TextViewLineBreakOk noteText, TextViewLineBreakOk hintText, ButtonConfirm confirmButton,
      TextView labelText, TextView valueText, TextView detailText, TextView statusText,
      ButtonConfirm cancelButton, TextView timeText, TextView hashText, TextView fromText,
      TextView toText, TextView gasText, TextView nonceText, TextView typeText, TextView memoText,
      View bottomDivider) {
    // ViewDataBinding uses the count to size its per-field listener slots; the subclass passes 0,
    // so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.backImage = backImage;
    this.logoImage = logoImage;
    this.shareImage = shareImage;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.separatorView = separatorView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
    this.ninthRow = ninthRow;
    this.titleText = titleText;
    this.amountText = amountText;
    this.actionText = actionText;
    this.feeText = feeText;
    this.noteText = noteText;
    this.hintText = hintText;
    this.confirmButton = confirmButton;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.cancelButton = cancelButton;
    this.timeText = timeText;
    this.hashText = hashText;
    this.fromText = fromText;
    this.toText = toText;
    this.gasText = gasText;
    this.nonceText = nonceText;
    this.typeText = typeText;
    this.memoText = memoText;
    this.bottomDivider = bottomDivider;
  }
}
