/*
 * Keeps seven views of one layout as final public fields: three LinearLayouts, two
 * AppCompatImageViews, a TextView held as buttonLayout and a RadiusLinearLayout. The constructor
 * initialises ViewDataBinding, then stores each view in declaration order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.clipview.RadiusLinearLayout;

public abstract class DialogBuyWithCardChooseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final TextView buttonLayout;

  @NonNull
  public final RadiusLinearLayout cardLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * backIcon and closeIcon share a type, as do the three LinearLayouts, so only position (second
   * versus fifth, and first, sixth and seventh) separates them.
   */
  public DialogBuyWithCardChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout actionLayout
      , AppCompatImageView backIcon
      , TextView buttonLayout
      , RadiusLinearLayout cardLayout
      , AppCompatImageView closeIcon
      , LinearLayout footerLayout
      , LinearLayout listLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.backIcon = backIcon;
    this.buttonLayout = buttonLayout;
    this.cardLayout = cardLayout;
    this.closeIcon = closeIcon;
    this.footerLayout = footerLayout;
    this.listLayout = listLayout;
  }
}
