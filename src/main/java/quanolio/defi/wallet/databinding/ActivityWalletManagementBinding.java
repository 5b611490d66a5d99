/*
 * Holds two SettingItem views and a QuanolioTitleView as final fields. The constructor sets them
 * once, after forwarding the component, root and local field count to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.utils.SettingItem;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityWalletManagementBinding extends ViewDataBinding {
    @NonNull
    public final SettingItem settingItem1;
    @NonNull
    public final SettingItem settingItem2;
    @NonNull
    public final QuanolioTitleView titleView;

    /**
     * Both SettingItem parameters share a type, so their order here alone decides which view each
     * field gets.
     */
    public ActivityWalletManagementBinding(Object _bindingComponent
            , View _root, int _localFieldCount
            , SettingItem settingItem1
            , SettingItem settingItem2
            , QuanolioTitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingItem1 = settingItem1;
        this.settingItem2 = settingItem2;
        this.titleView = titleView;
    }
}
