/*
 * Holds nine views of one layout as final public fields: two LinearLayouts, a SwitchButton, five
 * TextViews and a QuanolioTitleView. They are passed in already resolved and stored once, after
 * ViewDataBinding receives the binding component, root and local field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class Dialog2faOptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final SwitchButton optionSwitch;

  @NonNull
  public final TextView optionValue;

  @NonNull
  public final LinearLayout removeLayout;

  @NonNull
  public final TextView removeText;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Same-typed views are matched by position only. The two LinearLayouts come first, removeLayout
   * before changeLayout, and the five TextViews follow the SwitchButton in the order optionValue,
   * titleText, optionName, removeText, changeText.
   */
  public Dialog2faOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout removeLayout
      , LinearLayout changeLayout
      , SwitchButton optionSwitch
      , TextView optionValue
      , TextView titleText
      , TextView optionName
      , TextView removeText
      , TextView changeText
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeLayout = removeLayout;
    this.changeLayout = changeLayout;
    this.optionSwitch = optionSwitch;
    this.optionValue = optionValue;
    this.titleText = titleText;
    this.optionName = optionName;
    this.removeText = removeText;
    this.changeText = changeText;
    this.titleBar = titleBar;
  }
}
