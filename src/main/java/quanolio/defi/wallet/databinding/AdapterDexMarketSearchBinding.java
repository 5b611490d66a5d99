/*
 * Keeps eight final, typed references to the views of one inflated layout, set once in the
 * constructor from arguments the subclass casts out of the mapped bindings array. Two fields hold
 * CircleImageView images and three hold FontTextView labels, so callers get those project types
 * directly. badgeContainer is a FrameLayout and itemContainer a RelativeLayout, both ViewGroup
 * types.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontTextView;

public abstract class AdapterDexMarketSearchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final quanolio.defi.wallet.views.CircleImageView avatarImage;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView nameText;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView symbolText;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView priceText;

  @NonNull
  public final android.widget.FrameLayout badgeContainer;

  @NonNull
  public final android.widget.RelativeLayout itemContainer;

  @NonNull
  public final quanolio.defi.wallet.views.CircleImageView secondAvatarImage;

  /**
   * Stores the arguments in order with no null or type checks. The subclass passes 0 for
   * _localFieldCount.
   */
  public AdapterDexMarketSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView iconImage, CircleImageView avatarImage,
      FontTextView nameText, FontTextView symbolText, FontTextView priceText,
      FrameLayout badgeContainer, RelativeLayout itemContainer, CircleImageView secondAvatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.symbolText = symbolText;
    this.priceText = priceText;
    this.badgeContainer = badgeContainer;
    this.itemContainer = itemContainer;
    this.secondAvatarImage = secondAvatarImage;
  }
}
