/*
 * Abstract binding for a block-trade row with four TextView fields. The constructor forwards the
 * standard arguments to ViewDataBinding and stores the views in primary, quaternary, secondary,
 * tertiary order, which is alphabetical rather than numeric. All four share a type, so a subclass
 * that passes them out of order still compiles.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTokenBlockTradeBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView quaternaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  public ItemTokenBlockTradeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView primaryText
      , TextView quaternaryText
      , TextView secondaryText
      , TextView tertiaryText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.quaternaryText = quaternaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }
}
