/*
 * Abstract binding for a main-page balance card with thirteen child views: three image views, a
 * status LinearLayout, seven TextView fields and two plain View fields. The constructor forwards
 * the standard arguments to ViewDataBinding and assigns each view to its final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMainPageBalanceCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView cardAddressText;

  /**
   * cardBackground and viewCd62 are typed only as View, so callers get no widget-specific methods
   * on them without a cast.
   */
  @NonNull
  public final View cardBackground;

  @NonNull
  public final TextView cardCover;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final TextView eyeButton;

  @NonNull
  public final AppCompatImageView eyeIcon;

  @NonNull
  public final TextView layerNameText;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatImageView toggleImage;

  @NonNull
  public final View viewCd62;

  /**
   * Parameters run images first, then the layout, six text views, and the two plain views with
   * actionButton between them. This interleaving differs from the field list, and same-typed
   * neighbours mean a swap would still compile.
   */
  public ItemMainPageBalanceCardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView eyeIcon
      , AppCompatImageView cardIcon
      , AppCompatImageView toggleImage
      , LinearLayout statusLayout
      , TextView balanceText
      , TextView statusText
      , TextView layerNameText
      , TextView cardCover
      , TextView cardAddressText
      , TextView eyeButton
      , View cardBackground
      , TextView actionButton
      , View viewCd62
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eyeIcon = eyeIcon;
    this.cardIcon = cardIcon;
    this.toggleImage = toggleImage;
    this.statusLayout = statusLayout;
    this.balanceText = balanceText;
    this.statusText = statusText;
    this.layerNameText = layerNameText;
    this.cardCover = cardCover;
    this.cardAddressText = cardAddressText;
    this.eyeButton = eyeButton;
    this.cardBackground = cardBackground;
    this.actionButton = actionButton;
    this.viewCd62 = viewCd62;
  }
}
