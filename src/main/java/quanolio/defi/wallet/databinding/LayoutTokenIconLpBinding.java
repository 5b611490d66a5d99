/*
 * Exposes the views of a token icon layout as final fields, set once by the constructor: a
 * container, four CircleImageView icons and four plain ImageView icons.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;

/**
 * Holds a container and four round singleTokenIcon views. All of them are non-null and are set once.
 */
public abstract class LayoutTokenIconLpBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView singleTokenIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CircleImageView secondTokenIcon;

  @NonNull
  public final CircleImageView firstTokenIcon;

  @NonNull
  public final CircleImageView pairFirstIcon;

  /** The token picker row's icons: a token's, an LP token's two, a vault token's. */
  @NonNull
  public final ImageView tokenItemIconLeft, tokenItemIconRight, ivRight2, tokenItemVaultIcon;

  /**
   * Each argument is stored in the field of the same name, so the argument order matters. The four
   * CircleImageView parameters share one type, as do the four ImageView ones, so a swapped pair
   * would compile and put the wrong view in a field.
   */
  public LayoutTokenIconLpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView singleTokenIcon, RelativeLayout container, CircleImageView secondTokenIcon,
      CircleImageView firstTokenIcon, CircleImageView pairFirstIcon, ImageView tokenItemIconLeft,
      ImageView tokenItemIconRight, ImageView ivRight2, ImageView tokenItemVaultIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.singleTokenIcon = singleTokenIcon;
    this.container = container;
    this.secondTokenIcon = secondTokenIcon;
    this.firstTokenIcon = firstTokenIcon;
    this.pairFirstIcon = pairFirstIcon;
    this.tokenItemIconLeft = tokenItemIconLeft;
    this.tokenItemIconRight = tokenItemIconRight;
    this.ivRight2 = ivRight2;
    this.tokenItemVaultIcon = tokenItemVaultIcon;
  }
}
