/*
 * Base type holding references to eight views of a layout: a confirm button, a title view, and two
 * groups labelled first and second, each with an icon, a label and its enclosing RelativeLayout.
 * DialogRpSetNameBindingImpl locates each view and passes it to the constructor, which only stores
 * it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogRpSetNameBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Parameters follow the alphabetical order of the view ids, matching slots 1 to 8 of the Impl's
   * bindings array; swapping two of the same type, such as firstIcon and secondIcon, would still
   * compile but bind the wrong views.
   */
  public DialogRpSetNameBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton
      , AppCompatImageView firstIcon
      , TextView firstLabel
      , RelativeLayout firstLayout
      , AppCompatImageView secondIcon
      , TextView secondLabel
      , RelativeLayout secondLayout
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.firstLayout = firstLayout;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
    this.secondLayout = secondLayout;
    this.titleView = titleView;
  }
}
