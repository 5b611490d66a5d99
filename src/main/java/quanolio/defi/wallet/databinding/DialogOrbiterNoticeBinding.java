/*
 * Abstract binding base for a notice dialog that holds nine view references, including a
 * ButtonConfirm and a title view, all set once from a subclass constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogOrbiterNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm addressText;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final LinearLayout contentLayout4;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView descriptionText4;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final TextView t2;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final TextView viewB802;

  /**
   * Argument order differs from the field order above. Four parameters are TextView and two are
   * AppCompatImageView, so a swapped pair of the same type compiles but binds the wrong view.
   */
  public DialogOrbiterNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView appCompatImageView
      , AppCompatImageView firstIcon
      , LinearLayout contentLayout4
      , ButtonConfirm addressText
      , TextView descriptionText4
      , TextView t2
      , TextView contentText
      , TextView viewB802
      , QuanolioTitleView titleView
  ) {
    // The views are assigned only after the superclass has been given the root and local field
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.firstIcon = firstIcon;
    this.contentLayout4 = contentLayout4;
    this.addressText = addressText;
    this.descriptionText4 = descriptionText4;
    this.t2 = t2;
    this.contentText = contentText;
    this.viewB802 = viewB802;
    this.titleView = titleView;
  }
}
