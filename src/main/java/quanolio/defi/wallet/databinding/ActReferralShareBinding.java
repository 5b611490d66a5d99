/*
 * Holds fixed references to seven views of one layout: a BannerView, a divider View, two
 * AppCompatImageViews, a RadiusTextView, a TextView and a RelativeLayout. The concrete subclass
 * finds the views and passes them in constructor order; nothing here reads or writes their
 * content.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.banner.BannerView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class ActReferralShareBinding extends ViewDataBinding {

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final RadiusTextView btnSave;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * ViewDataBinding receives the component, root and observed-field count first. Each view is then
   * stored in a final field, so the references never change.
   */
  public ActReferralShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView bannerView, View divider, AppCompatImageView ivClose,
      AppCompatImageView rightIcon, RadiusTextView btnSave, TextView textView,
      RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.divider = divider;
    this.ivClose = ivClose;
    this.rightIcon = rightIcon;
    this.btnSave = btnSave;
    this.textView = textView;
    this.contentLayout = contentLayout;
  }
}
