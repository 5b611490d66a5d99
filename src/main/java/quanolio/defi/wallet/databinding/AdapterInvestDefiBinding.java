/*
 * Keeps final references to eleven TextViews and to the nested ItemTokenSingleBinding of an
 * included layout. A concrete subclass passes them in. The constructor forwards its first three
 * arguments to ViewDataBinding and stores each once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterInvestDefiBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView apyTipText;

  @NonNull
  public final TextView apyValueText;

  @NonNull
  public final TextView ethValueText;

  @NonNull
  public final TextView fiatValueText;

  @NonNull
  public final TextView investedAmountText;

  @NonNull
  public final TextView marqueeText;

  @NonNull
  public final TextView pairText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView symbolText;

  /**
   * A child binding, not a view. AdapterInvestDefiBindingImpl forwards invalidation, lifecycle
   * owner, pending checks and execution to it.
   */
  @NonNull
  public final ItemTokenSingleBinding tokenIconLayout;

  /**
   * Eleven TextView parameters come in a row, so a wrong argument order compiles and stores the
   * wrong view.
   */
  public AdapterInvestDefiBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView actionText
      , TextView amountText
      , TextView apyTipText
      , TextView apyValueText
      , TextView ethValueText
      , TextView fiatValueText
      , TextView investedAmountText
      , TextView marqueeText
      , TextView pairText
      , TextView subtitleText
      , TextView symbolText
      , ItemTokenSingleBinding tokenIconLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.amountText = amountText;
    this.apyTipText = apyTipText;
    this.apyValueText = apyValueText;
    this.ethValueText = ethValueText;
    this.fiatValueText = fiatValueText;
    this.investedAmountText = investedAmountText;
    this.marqueeText = marqueeText;
    this.pairText = pairText;
    this.subtitleText = subtitleText;
    this.symbolText = symbolText;
    this.tokenIconLayout = tokenIconLayout;
  }
}
