/*
 * Holds typed references to an icon, a LinearLayout container, a RelativeLayout panel and a title
 * TextView, assigned once by the generated subclass from the mapped layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class HeadWalletManagerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final TextView title;

  /**
   * Fields are stored in parameter order; the subclass passes the root view itself as panel.
   */
  public HeadWalletManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, LinearLayout container, RelativeLayout panel, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.panel = panel;
    this.title = title;
  }
}
