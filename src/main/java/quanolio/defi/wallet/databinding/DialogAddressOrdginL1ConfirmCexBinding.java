/*
 * Abstract holder for the views of an L1 confirmation dialog: an icon, a content container, a
 * confirm button and the app's title view. The constructor forwards the binding component, root
 * and field count to the base class, then stores each view once in a public final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogAddressOrdginL1ConfirmCexBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final QuanolioTitleView titleView;

  public DialogAddressOrdginL1ConfirmCexBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView iconImage, LinearLayout contentLayout,
      ButtonConfirm confirmButton, QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
  }
}
