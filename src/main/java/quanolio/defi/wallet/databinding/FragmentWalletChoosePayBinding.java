package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

/**
 * Holds 15 public final view references, including a QuanolioTitleView and two plain View
 * indicators. Each is set once by the constructor after ViewDataBinding receives the binding
 * component, root and local field count.
 */
public abstract class FragmentWalletChoosePayBinding extends ViewDataBinding {
  /**
   * A TextView rather than a button type.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final LinearLayout feeTokenContainer;

  /**
   * Typed only as View, so callers can change visibility or background but reach no subclass
   * methods without a cast; the same holds for layer2Indicator.
   */
  @NonNull
  public final View layer1Indicator;

  @NonNull
  public final View layer2Indicator;

  @NonNull
  public final LinearLayout layerTabContainer;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvCantPayTip;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvLayer1;

  @NonNull
  public final TextView tvLayer2;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches field order here. FragmentWalletChoosePayBindingImpl fills these
   * parameters from bindings slots 1 to 15 in this same order, so inserting a parameter shifts
   * every later slot.
   */
  public FragmentWalletChoosePayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnConfirm
      , LinearLayout countDownLayout
      , LinearLayout feeTokenContainer
      , View layer1Indicator
      , View layer2Indicator
      , LinearLayout layerTabContainer
      , QuanolioTitleView titleBar
      , LinearLayout topLayout
      , TextView tvCantPayTip
      , TextView tvCountDown
      , TextView tvFee
      , TextView tvLayer1
      , TextView tvLayer2
      , TextView tvRefresh
      , TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.countDownLayout = countDownLayout;
    this.feeTokenContainer = feeTokenContainer;
    this.layer1Indicator = layer1Indicator;
    this.layer2Indicator = layer2Indicator;
    this.layerTabContainer = layerTabContainer;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
    this.tvCantPayTip = tvCantPayTip;
    this.tvCountDown = tvCountDown;
    this.tvFee = tvFee;
    this.tvLayer1 = tvLayer1;
    this.tvLayer2 = tvLayer2;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
  }
}
