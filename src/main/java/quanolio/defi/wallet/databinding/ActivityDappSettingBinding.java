/*
 * Holds typed references to a dapp settings screen: two relative layouts, a switch button, a text
 * view named firstText, a text view named tvClear and a title bar. The class has no variables, and
 * the constructor only stores the six views it receives.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityDappSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final TextView tvClear;

  /**
   * secondLayout comes before firstLayout here, unlike the field order, so positional callers must
   * keep this exact order.
   */
  public ActivityDappSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout secondLayout
      , RelativeLayout firstLayout
      , SwitchButton switchButton
      , TextView firstText
      , TextView tvClear
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondLayout = secondLayout;
    this.firstLayout = firstLayout;
    this.switchButton = switchButton;
    this.firstText = firstText;
    this.tvClear = tvClear;
    this.titleView = titleView;
  }
}
