/*
 * Keeps final references to one layout's RelativeLayout container, icon image and two TextViews,
 * all set once by a subclass through the constructor, with no variables or observed fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChooseWalletBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * subtitle and title are both TextView, so swapping these two arguments compiles but crosses the
   * fields.
   */
  public ItemChooseWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout container
      , AppCompatImageView icon
      , TextView subtitle
      , TextView title
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }
}
