/*
 * Abstract binding for a dialog holding two image views, a ButtonConfirm, a LinearLayout, four
 * TextViews and a QuanolioTitleView, all in final public fields. The dialog code wires the views
 * directly through these fields.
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

public abstract class DialogDappPrivateTips2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout privateModeLayout;

  @NonNull
  public final TextView signLabel1;

  @NonNull
  public final TextView signLabel2;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * The nine view arguments are positional and match the subclass's slots 1 to 9. checkIcon and
   * iconImage share AppCompatImageView, and the four TextViews share a type, so only the order
   * keeps each view in its intended field.
   */
  public DialogDappPrivateTips2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView checkIcon
      , ButtonConfirm confirmButton
      , AppCompatImageView iconImage
      , LinearLayout privateModeLayout
      , TextView signLabel1
      , TextView signLabel2
      , TextView subtitleText
      , QuanolioTitleView titleBar
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.privateModeLayout = privateModeLayout;
    this.signLabel1 = signLabel1;
    this.signLabel2 = signLabel2;
    this.subtitleText = subtitleText;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }
}
