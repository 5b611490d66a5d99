/*
 * Holds typed, final references to the views of one screen layout, so callers reach each view
 * through a field instead of looking it up by id. A concrete subclass finds the views and passes
 * them to the single constructor. That constructor hands the binding component, the root view and
 * the local field count to ViewDataBinding, then stores each view once. No method here changes
 * them afterwards. Callers work with containers such as linked and unlinked, three ButtonConfirm
 * views, a ProgressBar and many TextViews.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontTextView;

public abstract class ActivityWalletconnectBinding extends ViewDataBinding {
  @NonNull
  public final TextView addr;

  @NonNull
  public final ButtonConfirm addressText;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout bottomInfo;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView ivNetworkLogo;

  @NonNull
  public final ImageView ivShowStatusIcon;

  @NonNull
  public final LinearLayout linked;

  /**
   * An AppCompatImageView, not a layout, so it takes images, not child views.
   */
  @NonNull
  public final AppCompatImageView llOriginSafeCheck;

  @NonNull
  public final RelativeLayout llV2StatusButtonBackground;

  /**
   * A plain View, so only generic View calls such as visibility or background apply.
   */
  @NonNull
  public final View llV2StatusDetailBackground;

  @NonNull
  public final LinearLayout networkLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView projectAvatar;

  @NonNull
  public final RelativeLayout rootLayout2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvNetworkName;

  @NonNull
  public final FontTextView tvNetworkNameV2;

  @NonNull
  public final TextView tvProject;

  /**
   * A LinearLayout, not a TextView, so it has no setText.
   */
  @NonNull
  public final LinearLayout tvSafeCheck;

  @NonNull
  public final TextView tvV2StatusDetail;

  @NonNull
  public final TextView tvV2StatusSupport;

  @NonNull
  public final TextView tvV2StatusTitle;

  /**
   * An ImageView, not a TextView, so it shows images rather than text.
   */
  @NonNull
  public final ImageView tvWrongNetwork;

  @NonNull
  public final LinearLayout unlinked;

  @NonNull
  public final LinearLayout view5032;

  @NonNull
  public final RelativeLayout view6292;

  @NonNull
  public final ButtonConfirm view8ed2;

  @NonNull
  public final ButtonConfirm viewAc12;

  @NonNull
  public final LinearLayout walletconnect;

  /**
   * Subclasses must pass views in this parameter order, which differs from the field order. Many
   * parameters share a type, such as eight TextViews in a row and three ButtonConfirm views. A
   * swapped argument therefore still compiles and stores the wrong view.
   */
  public ActivityWalletconnectBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout llV2StatusButtonBackground
      , ImageView ivShowStatusIcon
      , AppCompatImageView close
      , AppCompatImageView back
      , ImageView tvWrongNetwork
      , AppCompatImageView projectAvatar
      , AppCompatImageView ivNetworkLogo
      , AppCompatImageView llOriginSafeCheck
      , LinearLayout networkLayout
      , LinearLayout tvSafeCheck
      , LinearLayout unlinked
      , LinearLayout linked
      , LinearLayout bottomInfo
      , LinearLayout walletconnect
      , LinearLayout view5032
      , ProgressBar progressBar
      , RelativeLayout view6292
      , RelativeLayout rootLayout2
      , ButtonConfirm addressText
      , ButtonConfirm view8ed2
      , TextView addr
      , TextView tvDisconnect
      , FontTextView tvNetworkNameV2
      , ButtonConfirm viewAc12
      , TextView tvCancel
      , TextView tvConnect
      , TextView tvV2StatusTitle
      , TextView tvV2StatusDetail
      , TextView tvNetworkName
      , TextView tvProject
      , TextView tvLink
      , TextView tvV2StatusSupport
      , View llV2StatusDetailBackground
  ) {
    // The superclass call must come first. Its three leading arguments pass through unchanged, and
    // _localFieldCount sizes ViewDataBinding's table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned exactly once here and all are final, so pointing a field at another
    // view requires a new binding object.
    this.llV2StatusButtonBackground = llV2StatusButtonBackground;
    this.ivShowStatusIcon = ivShowStatusIcon;
    this.close = close;
    this.back = back;
    this.tvWrongNetwork = tvWrongNetwork;
    this.projectAvatar = projectAvatar;
    this.ivNetworkLogo = ivNetworkLogo;
    this.llOriginSafeCheck = llOriginSafeCheck;
    this.networkLayout = networkLayout;
    this.tvSafeCheck = tvSafeCheck;
    this.tvV2StatusTitle = tvV2StatusTitle;
    this.tvV2StatusDetail = tvV2StatusDetail;
    this.tvV2StatusSupport = tvV2StatusSupport;
    this.walletconnect = walletconnect;
    this.view5032 = view5032;
    this.progressBar = progressBar;
    this.view6292 = view6292;
    this.rootLayout2 = rootLayout2;
    this.addressText = addressText;
    this.view8ed2 = view8ed2;
    this.addr = addr;
    this.tvDisconnect = tvDisconnect;
    this.tvNetworkNameV2 = tvNetworkNameV2;
    this.viewAc12 = viewAc12;
    this.tvCancel = tvCancel;
    this.tvConnect = tvConnect;
    this.unlinked = unlinked;
    this.linked = linked;
    this.tvNetworkName = tvNetworkName;
    this.tvProject = tvProject;
    this.tvLink = tvLink;
    this.bottomInfo = bottomInfo;
    this.llV2StatusDetailBackground = llV2StatusDetailBackground;
  }
}
