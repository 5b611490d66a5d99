/*
 * Declares typed handles for an image, two text views, a confirm button and a title view, stored
 * once by the constructor for Dialog2faNewNoticeBindingImpl to fill.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class Dialog2faNewNoticeBinding extends ViewDataBinding {
  /**
   * The implementation feeds this field from R.id.closeIcon, titleText from R.id.noticeTitleText
   * and tipText from R.id.messageText, so the field names do not match the view ids.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  /**
   * ButtonConfirm and QuanolioTitleView are app view classes; only references to them are kept
   * here.
   */
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final QuanolioTitleView titleView;

  public Dialog2faNewNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, TextView titleText, TextView tipText,
      ButtonConfirm confirmButton, QuanolioTitleView titleView) {
    // ViewDataBinding receives the component, root and local field count; the five views are then
    // assigned in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
    this.tipText = tipText;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
  }
}
