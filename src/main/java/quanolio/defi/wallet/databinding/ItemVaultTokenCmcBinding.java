/*
 * Exposes four views of one inflated layout as public final fields so callers reach them without
 * looking them up; the generated subclass finds the views and hands them to the constructor, which
 * forwards the binding component, root and local field count to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class ItemVaultTokenCmcBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView changeText;

  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final ImageView tokenIcon;

  public ItemVaultTokenCmcBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FontTextView changeText
      , FontTextView priceText
      , TextView symbolText
      , ImageView tokenIcon
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeText = changeText;
    this.priceText = priceText;
    this.symbolText = symbolText;
    this.tokenIcon = tokenIcon;
  }
}
