package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

/**
 * Holds the six views of an AMM record row. Each is set once in the constructor, in the same order
 * as the constructor arguments.
 */
public abstract class AdapterAmmRecordsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout itemContainer;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView titleText;

  @NonNull
  public final android.widget.TextView amountText;

  @NonNull
  public final android.widget.TextView valueText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.view.View divider;

  public AdapterAmmRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemContainer, FontTextView titleText, TextView amountText,
      TextView valueText, TextView subtitleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.titleText = titleText;
    this.amountText = amountText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }
}
