/*
 * Holds eleven view references for one layout: a SettingItem, four RelativeLayouts, two
 * SwitchButtons, three TextViews and a title view. The constructor sets up ViewDataBinding with
 * the component, root and local field count, then stores each view exactly as passed.
 * ActivitySystemSecurityBindingImpl supplies these views from its resolved bindings array.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.utils.SettingItem;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivitySystemSecurityBinding extends ViewDataBinding {
    @NonNull
    public final SettingItem appPwdLayout;
    @NonNull
    public final RelativeLayout twoFaLayout;
    @NonNull
    public final RelativeLayout touchIdLayout;
    @NonNull
    public final RelativeLayout tipLayout;
    @NonNull
    public final RelativeLayout changePwdLayout;
    @NonNull
    public final SwitchButton touchIdSwitch;
    @NonNull
    public final SwitchButton appPwdSwitch;
    @NonNull
    public final TextView pwdTypeText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView pwdTypeLayout;
    @NonNull
    public final QuanolioTitleView titleBar;
    /**
     * The four RelativeLayout arguments sit next to each other, as do the two SwitchButtons and
     * the three TextViews, so swapping two neighbours compiles and crosses the fields without any
     * runtime error.
     */
    public ActivitySystemSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SettingItem appPwdLayout
        , RelativeLayout twoFaLayout
        , RelativeLayout touchIdLayout
        , RelativeLayout tipLayout
        , RelativeLayout changePwdLayout
        , SwitchButton touchIdSwitch
        , SwitchButton appPwdSwitch
        , TextView pwdTypeText
        , TextView tipText
        , TextView pwdTypeLayout
        , QuanolioTitleView titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appPwdLayout = appPwdLayout;
        this.twoFaLayout = twoFaLayout;
        this.touchIdLayout = touchIdLayout;
        this.tipLayout = tipLayout;
        this.changePwdLayout = changePwdLayout;
        this.touchIdSwitch = touchIdSwitch;
        this.appPwdSwitch = appPwdSwitch;
        this.pwdTypeText = pwdTypeText;
        this.tipText = tipText;
        this.pwdTypeLayout = pwdTypeLayout;
        this.titleBar = titleBar;
    }
}
