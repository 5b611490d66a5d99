/*
 * Holds eleven final view references for one fragment layout: relative layouts, image views,
 * TextViews and a RadiusLinearLayout, all set once by the constructor. Callers use the fields
 * directly, so the types below, not the name prefixes, decide which methods are available.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.clipview.RadiusLinearLayout;

public abstract class FragmentMainPageRedpacketBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llClaimHistory;

  /**
   * Despite the ll prefix, llClaimTab and llNftClaim are image views and llTarget is a TextView,
   * so layout-container methods are not available on them.
   */
  @NonNull
  public final AppCompatImageView llClaimTab;

  @NonNull
  public final AppCompatImageView llNftClaim;

  @NonNull
  public final TextView llTarget;

  @NonNull
  public final TextView tvOpened;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvTargetTitle;

  @NonNull
  public final TextView tvTotalValue;

  @NonNull
  public final RelativeLayout view6652;

  @NonNull
  public final RelativeLayout view6a12;

  @NonNull
  public final RadiusLinearLayout viewCc02;

  /**
   * The parameters arrive in a different order from the field declarations, starting with
   * tvTotalValue. Four TextViews, three RelativeLayouts and two image views share types, so a
   * caller that reorders them still compiles but wires the wrong views.
   */
  public FragmentMainPageRedpacketBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvTotalValue
      , AppCompatImageView llNftClaim
      , AppCompatImageView llClaimTab
      , RelativeLayout llClaimHistory
      , RelativeLayout view6652
      , RelativeLayout view6a12
      , TextView tvTargetTitle
      , TextView llTarget
      , TextView tvOpened
      , TextView tvReceived
      , RadiusLinearLayout viewCc02
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTotalValue = tvTotalValue;
    this.llNftClaim = llNftClaim;
    this.llClaimTab = llClaimTab;
    this.llClaimHistory = llClaimHistory;
    this.view6652 = view6652;
    this.view6a12 = view6a12;
    this.tvTargetTitle = tvTargetTitle;
    this.llTarget = llTarget;
    this.tvOpened = tvOpened;
    this.tvReceived = tvReceived;
    this.viewCc02 = viewCc02;
  }
}
