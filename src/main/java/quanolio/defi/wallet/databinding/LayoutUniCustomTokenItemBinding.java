/*
 * Exposes four views of an item layout as final fields, set once by the constructor: two
 * AppCompatImageView icons, a CircleImageView and a FontTextView.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontTextView;

public abstract class LayoutUniCustomTokenItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FontTextView nameText;

  /**
   * ivIcon and rightIcon share a type, so passing them in swapped order would compile and bind
   * each field to the other view.
   */
  public LayoutUniCustomTokenItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivIcon, AppCompatImageView rightIcon,
      CircleImageView avatar, FontTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.rightIcon = rightIcon;
    this.avatar = avatar;
    this.nameText = nameText;
  }
}
