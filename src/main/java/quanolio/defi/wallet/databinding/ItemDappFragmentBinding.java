/*
 * Abstract binding for a dapp entry layout that exposes four child views: two image views and two
 * text views. The constructor forwards the standard ViewDataBinding arguments and stores each view
 * in its same-named final field, so a subclass must pass them in icon, secondaryIcon, subtitle,
 * title order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDappFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView secondaryIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ItemDappFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView icon
      , AppCompatImageView secondaryIcon
      , TextView subtitle
      , TextView title
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.secondaryIcon = secondaryIcon;
    this.subtitle = subtitle;
    this.title = title;
  }
}
