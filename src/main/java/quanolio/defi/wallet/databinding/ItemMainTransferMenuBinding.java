/*
 * Abstract binding for a transfer menu entry with six child views: an ImageView, two
 * AppCompatImageView fields, a LinearLayout and two TextView fields. The constructor forwards the
 * standard arguments to ViewDataBinding and stores each view in its final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMainTransferMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final AppCompatImageView ivExtraIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView llBackground;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * A subclass must pass views in this parameter order, which differs from the declaration order
   * of the fields.
   */
  public ItemMainTransferMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView ivIcon
      , AppCompatImageView ivExtraIcon
      , ImageView ivBadge
      , LinearLayout menuLayout
      , TextView tvTitle
      , TextView llBackground
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivExtraIcon = ivExtraIcon;
    this.ivBadge = ivBadge;
    this.menuLayout = menuLayout;
    this.tvTitle = tvTitle;
    this.llBackground = llBackground;
  }
}
