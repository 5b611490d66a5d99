/*
 * Exposes sixteen members of a layout as public final fields: fourteen views and one nested
 * ViewFeeShowBinding. Among the views are TextViews, an ImageView, a RadiusImageView, a
 * LinearLayout, a FrameLayout, two RelativeLayouts and a QuanolioTitleView. A subclass passes them
 * in its own parameter order with the local field count, which goes to ViewDataBinding before any
 * field is set.
 */
package quanolio.defi.wallet.databinding;

import android.widget.ImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.clipview.RadiusImageView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActRedPacketClaimBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final LinearLayout feeContainer;

  @NonNull
  public final TextView feeHint;

  /**
   * Holds a nested binding, not a view, so its own views are reached through this field.
   */
  @NonNull
  public final ViewFeeShowBinding feeLayout;

  @NonNull
  public final RelativeLayout listLayout;

  /**
   * Typed as a RadiusImageView even though it is named as a loading view.
   */
  @NonNull
  public final RadiusImageView loadingView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nftIdText;

  @NonNull
  public final ImageView nftImage;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final FrameLayout viewC782;

  @NonNull
  public final RelativeLayout viewC8a2;

  @NonNull
  public final TextView withdrawButton;

  /**
   * Parameter order is not the field order; loadingView and feeLayout come first and listLayout
   * last, and adjacent TextView parameters can be swapped without a compile error.
   */
  public ActRedPacketClaimBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RadiusImageView loadingView
      , ViewFeeShowBinding feeLayout
      , TextView withdrawButton
      , TextView amountText
      , TextView nameText
      , TextView nftIdText
      , TextView feeHint
      , TextView contentView
      , ImageView nftImage
      , TextView contactNameText
      , TextView textView14
      , LinearLayout feeContainer
      , FrameLayout viewC782
      , RelativeLayout viewC8a2
      , QuanolioTitleView titleBar
      , RelativeLayout listLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.feeLayout = feeLayout;
    this.withdrawButton = withdrawButton;
    this.amountText = amountText;
    this.nameText = nameText;
    this.nftIdText = nftIdText;
    this.feeHint = feeHint;
    this.contentView = contentView;
    this.nftImage = nftImage;
    this.contactNameText = contactNameText;
    this.textView14 = textView14;
    this.feeContainer = feeContainer;
    this.viewC782 = viewC782;
    this.viewC8a2 = viewC8a2;
    this.titleBar = titleBar;
    this.listLayout = listLayout;
  }
}
