/*
 * Exposes sixteen views from one inflated layout as final public fields: TextViews, LinearLayouts,
 * an AppCompatImageView, an ImageView and a plain View. The generated subclass casts each array
 * slot and passes the views in constructor order, so the parameter order and types here must stay
 * in step with those casts. The first three arguments are handed to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Declared as a TextView, not a layout group, so only TextView methods apply.
   */
  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final LinearLayout emptyRoot;

  @NonNull
  public final TextView emptyText;

  /**
   * Typed as View rather than a subclass, so only View methods are available without a cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView llEmpty;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyMessage;

  /**
   * Each parameter is stored unchanged in the field of the same name, in the order declared.
   */
  public LayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView a
      , LinearLayout empty
      , LinearLayout emptyContainer
      , TextView emptyHint
      , AppCompatImageView emptyIcon
      , ImageView emptyImage
      , TextView emptyLayout
      , TextView emptyMessage
      , LinearLayout emptyRoot
      , TextView emptyText
      , View emptyView
      , TextView llEmpty
      , TextView tip
      , TextView tvAlert
      , TextView tvEmpty
      , TextView tvEmptyMessage
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.empty = empty;
    this.emptyContainer = emptyContainer;
    this.emptyHint = emptyHint;
    this.emptyIcon = emptyIcon;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.emptyMessage = emptyMessage;
    this.emptyRoot = emptyRoot;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.llEmpty = llEmpty;
    this.tip = tip;
    this.tvAlert = tvAlert;
    this.tvEmpty = tvEmpty;
    this.tvEmptyMessage = tvEmptyMessage;
  }
}
