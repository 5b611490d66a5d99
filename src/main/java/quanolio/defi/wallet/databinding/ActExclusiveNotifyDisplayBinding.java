/*
 * Exposes eleven views of a layout as public final fields for direct use. A ButtonConfirm, three
 * AppCompatImageViews, four TextViews, two RelativeLayouts and a QuanolioTitleView are each set
 * once in the constructor. The local field count passes unchanged to ViewDataBinding.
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

public abstract class ActExclusiveNotifyDisplayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final AppCompatImageView notifyCheckIcon;

  /**
   * Typed as ButtonConfirm even though it is named as a layout.
   */
  @NonNull
  public final ButtonConfirm notifyOptionLayout;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final AppCompatImageView view30d2;

  @NonNull
  public final TextView view8242;

  @NonNull
  public final TextView viewA592;

  @NonNull
  public final TextView viewA5a2;

  @NonNull
  public final RelativeLayout viewC3d2;

  @NonNull
  public final RelativeLayout viewC9b2;

  /**
   * Parameter order differs from the field declarations; notifyOptionLayout comes first and
   * titleView last, so a subclass must match this order, not the field list, or views are stored
   * under the wrong names.
   */
  public ActExclusiveNotifyDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm notifyOptionLayout
      , AppCompatImageView notifyCheckIcon
      , AppCompatImageView helpButton
      , AppCompatImageView view30d2
      , TextView submitButton
      , TextView view8242
      , TextView viewA592
      , TextView viewA5a2
      , RelativeLayout viewC3d2
      , RelativeLayout viewC9b2
      , QuanolioTitleView titleView
  ) {
    // The base is built before any field is assigned; each final field then gets its matching
    // parameter exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.notifyOptionLayout = notifyOptionLayout;
    this.notifyCheckIcon = notifyCheckIcon;
    this.helpButton = helpButton;
    this.view30d2 = view30d2;
    this.submitButton = submitButton;
    this.view8242 = view8242;
    this.viewA592 = viewA592;
    this.viewA5a2 = viewA5a2;
    this.viewC3d2 = viewC3d2;
    this.viewC9b2 = viewC9b2;
    this.titleView = titleView;
  }
}
