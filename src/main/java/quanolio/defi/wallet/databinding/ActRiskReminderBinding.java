/*
 * Exposes twelve views of a layout as public final fields. These are an AppCompatImageView, seven
 * TextViews, three RadiusRelativeLayouts and a QuanolioTitleView, each set once in the
 * constructor. A subclass passes them in parameter order with the local field count, which goes
 * straight to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActRiskReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCloseNotice;

  @NonNull
  public final TextView layout2fa;

  @NonNull
  public final TextView layoutGuardianNotice;

  @NonNull
  public final TextView layoutSetGuardian;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView txtNoticeAction;

  @NonNull
  public final TextView txtNoticeTitle;

  @NonNull
  public final AppCompatImageView view27b2;

  @NonNull
  public final TextView viewB732;

  @NonNull
  public final RadiusRelativeLayout viewC2b2;

  @NonNull
  public final RadiusRelativeLayout viewC692;

  @NonNull
  public final RadiusRelativeLayout viewC6a2;

  /**
   * view27b2 comes first here although it is declared among the last fields; the seven TextView
   * parameters are adjacent, so an argument mix-up among them still compiles.
   */
  public ActRiskReminderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView view27b2
      , TextView layout2fa
      , TextView layoutSetGuardian
      , TextView layoutGuardianNotice
      , TextView txtNoticeTitle
      , TextView txtNoticeAction
      , TextView btnCloseNotice
      , TextView viewB732
      , RadiusRelativeLayout viewC2b2
      , RadiusRelativeLayout viewC692
      , RadiusRelativeLayout viewC6a2
      , QuanolioTitleView titleBar
  ) {
    // The base is built first; the twelve assignments then follow the parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.view27b2 = view27b2;
    this.layout2fa = layout2fa;
    this.layoutSetGuardian = layoutSetGuardian;
    this.layoutGuardianNotice = layoutGuardianNotice;
    this.txtNoticeTitle = txtNoticeTitle;
    this.txtNoticeAction = txtNoticeAction;
    this.btnCloseNotice = btnCloseNotice;
    this.viewB732 = viewB732;
    this.viewC2b2 = viewC2b2;
    this.viewC692 = viewC692;
    this.viewC6a2 = viewC6a2;
    this.titleBar = titleBar;
  }
}
