/*
 * Keeps five views of one row: arrowView, the avatarView CircleImageView, the iconView image, the
 * subtitleView TextView and titleView, which has its own title-view type. A subclass finds them in
 * the inflated layout and passes them here; the binding component, root view and observed-field
 * count go on to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class AdapterPayListBinding extends ViewDataBinding {
  @NonNull
  public final View arrowView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final QuanolioTitleView titleView;

  public AdapterPayListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View arrowView
      , CircleImageView avatarView
      , AppCompatImageView iconView
      , TextView subtitleView
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.avatarView = avatarView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
