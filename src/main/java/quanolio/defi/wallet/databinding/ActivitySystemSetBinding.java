/*
 * Declares sixteen final view references for one layout and assigns them once in the constructor:
 * twelve SettingItems, a RelativeLayout, a RowItem, a SwitchButton and a title view. The
 * constructor passes the binding component, root and local field count to ViewDataBinding first.
 * It then copies each argument to the same-named field, so argument position alone decides which
 * view each field holds.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.utils.RowItem;
import quanolio.defi.wallet.utils.SettingItem;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivitySystemSetBinding extends ViewDataBinding {
    @NonNull
    public final SettingItem colorItem;
    @NonNull
    public final SettingItem currencyItem;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final SettingItem payListItem;
    @NonNull
    public final SettingItem securityItem;
    @NonNull
    public final SettingItem dappItem;
    @NonNull
    public final SettingItem analyticsItem;
    @NonNull
    public final SettingItem lowerMoneySwitch;
    @NonNull
    public final RowItem rowItem;
    @NonNull
    public final SettingItem showMoneySwitch;
    @NonNull
    public final SettingItem notificationSwitch;
    @NonNull
    public final SettingItem swapConfirmSwitch;
    @NonNull
    public final SettingItem tradeVersionSwitch;
    @NonNull
    public final SettingItem darkModeSwitch;
    @NonNull
    public final SwitchButton analyticsCheckBox;
    @NonNull
    public final QuanolioTitleView titleView;
    /**
     * Twelve of the sixteen arguments share the SettingItem type, so a shifted or swapped argument
     * among them compiles and runs while binding the wrong row. Only the RelativeLayout, RowItem,
     * SwitchButton and title view positions are checked by type.
     */
    public ActivitySystemSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SettingItem colorItem
        , SettingItem currencyItem
        , RelativeLayout layout
        , SettingItem payListItem
        , SettingItem securityItem
        , SettingItem dappItem
        , SettingItem analyticsItem
        , SettingItem lowerMoneySwitch
        , RowItem rowItem
        , SettingItem showMoneySwitch
        , SettingItem notificationSwitch
        , SettingItem swapConfirmSwitch
        , SettingItem tradeVersionSwitch
        , SettingItem darkModeSwitch
        , SwitchButton analyticsCheckBox
        , QuanolioTitleView titleView
    ) {
        // The local field count comes from the caller; ViewDataBinding sizes its observable-field
        // listener slots from it, so 0 means none are kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.colorItem = colorItem;
        this.currencyItem = currencyItem;
        this.layout = layout;
        this.payListItem = payListItem;
        this.securityItem = securityItem;
        this.dappItem = dappItem;
        this.analyticsItem = analyticsItem;
        this.lowerMoneySwitch = lowerMoneySwitch;
        this.rowItem = rowItem;
        this.showMoneySwitch = showMoneySwitch;
        this.notificationSwitch = notificationSwitch;
        this.swapConfirmSwitch = swapConfirmSwitch;
        this.tradeVersionSwitch = tradeVersionSwitch;
        this.darkModeSwitch = darkModeSwitch;
        this.analyticsCheckBox = analyticsCheckBox;
        this.titleView = titleView;
    }
}
