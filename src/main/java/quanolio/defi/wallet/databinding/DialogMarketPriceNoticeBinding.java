/*
 * Abstract binding base for a market price notice dialog that holds nine view references as final
 * fields, all set once from a subclass constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class DialogMarketPriceNoticeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final FontTextView descriptionText4;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RadiusTextView secondaryButton;

  @NonNull
  public final RadiusTextView secondaryLabel;

  @NonNull
  public final TextView totalText2;

  @NonNull
  public final TextView viewA6e2;

  /**
   * Parameters come in a different order from the field declarations above. Four are TextView and
   * two are RadiusTextView, so swapping arguments of the same type still compiles but wires the
   * wrong view.
   */
  public DialogMarketPriceNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView appCompatImageView
      , AppCompatImageView iconView
      , RadiusTextView secondaryLabel
      , TextView labelThree
      , TextView secondText
      , RadiusTextView secondaryButton
      , TextView viewA6e2
      , FontTextView descriptionText4
      , TextView totalText2
  ) {
    // The superclass is set up with the root and field count before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.iconView = iconView;
    this.secondaryLabel = secondaryLabel;
    this.labelThree = labelThree;
    this.secondText = secondText;
    this.secondaryButton = secondaryButton;
    this.viewA6e2 = viewA6e2;
    this.descriptionText4 = descriptionText4;
    this.totalText2 = totalText2;
  }
}
