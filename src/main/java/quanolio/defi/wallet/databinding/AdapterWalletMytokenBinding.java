/*
 * Declares the typed handles of a layout whose token item is a nested binding rather than a plain
 * view, and passes the binding arguments up to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterWalletMytokenBinding extends ViewDataBinding {
  /**
   * This is a child binding. AdapterWalletMytokenBindingImpl fills it from slot 2 and forwards
   * invalidation, lifecycle owner and execution to it.
   */
  @NonNull
  public final LayoutTokenItemBinding tokenItem;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  public AdapterWalletMytokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTokenItemBinding tokenItem, AppCompatImageView icon, RelativeLayout container,
      TextView title) {
    // The local field count reserves observable slots; AdapterWalletMytokenBindingImpl passes 1,
    // for the child binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.tokenItem = tokenItem;
    this.icon = icon;
    this.container = container;
    this.title = title;
  }
}
