package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.utils.SettingItem;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

/**
 * Holds the views of the system security layout: a SettingItem, four row layouts, two
 * SwitchButtons, three TextViews and the title view.
 */
public abstract class ActivitySystemSecurityBinding extends ViewDataBinding {
    @NonNull
    public final SettingItem settingItem;
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final RelativeLayout thirdLayout;
    @NonNull
    public final RelativeLayout fourthLayout;
    @NonNull
    public final SwitchButton firstSwitch;
    @NonNull
    public final SwitchButton secondSwitch;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final QuanolioTitleView titleView;
    /**
     * Parameters are positional and most repeat a type, so this order must match the subclass call
     * exactly. Every view is expected to be non-null.
     */
    public ActivitySystemSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SettingItem settingItem
        , RelativeLayout firstLayout
        , RelativeLayout secondLayout
        , RelativeLayout thirdLayout
        , RelativeLayout fourthLayout
        , SwitchButton firstSwitch
        , SwitchButton secondSwitch
        , TextView firstTextView
        , TextView secondTextView
        , TextView thirdTextView
        , QuanolioTitleView titleView
    ) {
        // Base state is set up before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.settingItem = settingItem;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.titleView = titleView;
    }
}
