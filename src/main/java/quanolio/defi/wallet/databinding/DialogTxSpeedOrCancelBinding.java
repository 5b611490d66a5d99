/*
 * Holds eleven views of a dialog layout as final fields, each set once by the constructor. They
 * are a ButtonConfirm, a ProgressBar, a RelativeLayout, an AppCompatImageView, a QuanolioTitleView
 * and six TextViews. A subclass locates these views and passes them in the constructor's parameter
 * order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogTxSpeedOrCancelBinding extends ViewDataBinding {
  /**
   * The field is typed as the project's ButtonConfirm, so whatever supplies it must provide that
   * type and not a TextView.
   */
  @NonNull
  public final ButtonConfirm addressText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final AppCompatImageView view3432;

  @NonNull
  public final RelativeLayout view6932;

  @NonNull
  public final TextView viewB222;

  @NonNull
  public final TextView viewB232;

  @NonNull
  public final TextView viewB242;

  @NonNull
  public final TextView viewB7a2;

  /**
   * The parameter order differs from the field declaration order: view3432 comes first and
   * titleView last, so callers must follow this list and not the field list. Six consecutive
   * parameters, from viewB222 through contentText, are all TextViews, so reordering any of them
   * compiles but binds a field to the wrong view.
   */
  public DialogTxSpeedOrCancelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView view3432
      , ProgressBar progressBar
      , RelativeLayout view6932
      , ButtonConfirm addressText
      , TextView viewB222
      , TextView viewB232
      , TextView viewB242
      , TextView secondaryText
      , TextView viewB7a2
      , TextView contentText
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view3432 = view3432;
    this.progressBar = progressBar;
    this.view6932 = view6932;
    this.addressText = addressText;
    this.viewB222 = viewB222;
    this.viewB232 = viewB232;
    this.viewB242 = viewB242;
    this.secondaryText = secondaryText;
    this.viewB7a2 = viewB7a2;
    this.contentText = contentText;
    this.titleView = titleView;
  }
}
