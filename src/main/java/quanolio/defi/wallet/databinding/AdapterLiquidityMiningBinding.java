/*
 * Holds the subtitle and title TextViews of one row; the subclass locates both in the inflated
 * layout and hands them, with the binding component, root view and observed-field count, to this
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterLiquidityMiningBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public AdapterLiquidityMiningBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView subtitleText
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
