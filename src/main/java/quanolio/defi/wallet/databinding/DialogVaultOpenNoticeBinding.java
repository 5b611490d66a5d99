/*
 * Base binding for a notice dialog with a close icon, a content layout, a confirm button, a title
 * view and two text views. It keeps typed non-null references that callers use to reach each view
 * without a lookup by id.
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

public abstract class DialogVaultOpenNoticeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ButtonConfirm openButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView t1;

  @NonNull
  public final QuanolioTitleView titleView;

  public DialogVaultOpenNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, LinearLayout contentLayout, ButtonConfirm openButton,
      TextView subtitleText, TextView t1, QuanolioTitleView titleView) {
    // The component, root and observed field count go to the data-binding base class, and each
    // view arrives already located by a subclass in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.openButton = openButton;
    this.subtitleText = subtitleText;
    this.t1 = t1;
    this.titleView = titleView;
  }
}
