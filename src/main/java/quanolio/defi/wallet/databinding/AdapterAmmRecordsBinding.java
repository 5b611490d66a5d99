/*
 * Keeps final, typed references to six views of one inflated layout, each set once in the
 * constructor from arguments the subclass pulls out of the mapped bindings array. exitView is held
 * as a plain View, so only View methods are available on it without a cast.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class AdapterAmmRecordsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout itemLayout;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView typeText;

  @NonNull
  public final android.widget.TextView amountText;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.view.View exitView;

  /**
   * Copies the arguments by position with no checks. _localFieldCount arrives as 0 from the
   * subclass, since nothing is observed.
   */
  public AdapterAmmRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemLayout, FontTextView typeText, TextView amountText,
      TextView timeText, TextView subtitleText, View exitView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.typeText = typeText;
    this.amountText = amountText;
    this.timeText = timeText;
    this.subtitleText = subtitleText;
    this.exitView = exitView;
  }
}
