/*
 * Holds final, non-null references to twelve views of a screen: a RelativeLayout, a title view,
 * and text views that are either plain TextView or FontTextView. A subclass passes them by
 * position through the single constructor. Field order, parameter order and slot order all differ,
 * so only the parameter list shows which argument fills which field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityAmmRecordDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView fourthLabelText;

  @NonNull
  public final FontTextView secondValueText;

  @NonNull
  public final FontTextView feeText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final FontTextView priceText;

  /**
   * Despite its name, this is not the binding's root: the subclass fills it from slot 10 and keeps
   * the actual root, a LinearLayout, in a separate field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FontTextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final FontTextView typeText;

  @NonNull
  public final FontTextView hashText;

  /**
   * The subclass calls this with arguments in exactly this order. Because most parameters share
   * the FontTextView or TextView type, a swap would still compile but would put the wrong view in
   * a field.
   */
  public ActivityAmmRecordDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, FontTextView fourthLabelText,
      FontTextView secondValueText, FontTextView feeText, FontTextView hashText,
      TextView noteText, TextView timeText, TextView labelText, FontTextView priceText,
      FontTextView statusText, FontTextView typeText, QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fourthLabelText = fourthLabelText;
    this.secondValueText = secondValueText;
    this.feeText = feeText;
    this.labelText = labelText;
    this.noteText = noteText;
    this.priceText = priceText;
    this.rootLayout = rootLayout;
    this.statusText = statusText;
    this.timeText = timeText;
    this.titleView = titleView;
    this.typeText = typeText;
    this.hashText = hashText;
  }
}
