/*
 * Holds final references to eleven views of one screen layout: nine TextViews, one FontTextView in
 * typeText and one ButtonConfirm. The constructor assigns each field once and defines no other
 * behaviour.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontTextView;

public abstract class FragmentLrcStakingRecordDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView hashText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FontTextView typeText;

  @NonNull
  public final TextView valueText;

  /**
   * Arguments follow the field order, and FragmentLrcStakingRecordDetailsBindingImpl supplies them
   * from slots 1 to 11; nine are TextViews, so passing two of them in swapped positions would
   * compile yet bind the wrong views.
   */
  public FragmentLrcStakingRecordDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView amountText
      , ButtonConfirm confirmButton
      , TextView dateText
      , TextView feeText
      , TextView hashText
      , TextView labelText
      , TextView noteText
      , TextView statusText
      , TextView timeText
      , FontTextView typeText
      , TextView valueText
  ) {
    // ViewDataBinding is set up with the root first, as Java requires a super call before field
    // writes.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.confirmButton = confirmButton;
    this.dateText = dateText;
    this.feeText = feeText;
    this.hashText = hashText;
    this.labelText = labelText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.typeText = typeText;
    this.valueText = valueText;
  }
}
