/*
 * Exposes ten views of one layout as final fields: nine LinearLayouts named for amm, compound,
 * dapp, feature, info, lrc staking, red packet, uniswap and veth, plus a QuanolioTitleView title
 * bar. The constructor hands the component, root and field count to ViewDataBinding and stores
 * each view unchanged.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class FragmentDefiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ammLayout;

  @NonNull
  public final LinearLayout compoundLayout;

  @NonNull
  public final LinearLayout dappLayout;

  @NonNull
  public final LinearLayout featureLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout lrcStakingLayout;

  @NonNull
  public final LinearLayout redPacketLayout;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final LinearLayout uniswapLayout;

  @NonNull
  public final LinearLayout vethLayout;

  /**
   * Arguments follow alphabetical field order, with titleBar eighth between redPacketLayout and
   * uniswapLayout. A caller must match this order, since swapping two LinearLayouts would compile
   * but bind the wrong views.
   */
  public FragmentDefiBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout ammLayout
      , LinearLayout compoundLayout
      , LinearLayout dappLayout
      , LinearLayout featureLayout
      , LinearLayout infoLayout
      , LinearLayout lrcStakingLayout
      , LinearLayout redPacketLayout
      , QuanolioTitleView titleBar
      , LinearLayout uniswapLayout
      , LinearLayout vethLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ammLayout = ammLayout;
    this.compoundLayout = compoundLayout;
    this.dappLayout = dappLayout;
    this.featureLayout = featureLayout;
    this.infoLayout = infoLayout;
    this.lrcStakingLayout = lrcStakingLayout;
    this.redPacketLayout = redPacketLayout;
    this.titleBar = titleBar;
    this.uniswapLayout = uniswapLayout;
    this.vethLayout = vethLayout;
  }
}
