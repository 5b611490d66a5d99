package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.utils.RowItem;
import quanolio.defi.wallet.utils.SettingItem;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

/**
 * Holds the views of the system settings layout: twelve SettingItems, one RowItem, one
 * RelativeLayout, one SwitchButton and the title view. All are final and non-null per the
 * annotations.
 */
public abstract class ActivitySystemSetBinding extends ViewDataBinding {
    @NonNull
    public final SettingItem firstSettingItem;
    @NonNull
    public final SettingItem secondSettingItem;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final SettingItem thirdSettingItem;
    @NonNull
    public final SettingItem fourthSettingItem;
    @NonNull
    public final SettingItem fifthSettingItem;
    @NonNull
    public final SettingItem sixthSettingItem;
    @NonNull
    public final SettingItem seventhSettingItem;
    @NonNull
    public final RowItem rowItem;
    @NonNull
    public final SettingItem eighthSettingItem;
    @NonNull
    public final SettingItem ninthSettingItem;
    @NonNull
    public final SettingItem tenthSettingItem;
    @NonNull
    public final SettingItem eleventhSettingItem;
    @NonNull
    public final SettingItem twelfthSettingItem;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final QuanolioTitleView titleView;
    /**
     * There are sixteen positional parameters, twelve of the same type, and the ordinal names only
     * mark position. A caller passing SettingItems out of order compiles and runs but binds the
     * wrong rows.
     */
    public ActivitySystemSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SettingItem firstSettingItem
        , SettingItem secondSettingItem
        , RelativeLayout layout
        , SettingItem thirdSettingItem
        , SettingItem fourthSettingItem
        , SettingItem fifthSettingItem
        , SettingItem sixthSettingItem
        , SettingItem seventhSettingItem
        , RowItem rowItem
        , SettingItem eighthSettingItem
        , SettingItem ninthSettingItem
        , SettingItem tenthSettingItem
        , SettingItem eleventhSettingItem
        , SettingItem twelfthSettingItem
        , SwitchButton switchButton
        , QuanolioTitleView titleView
    ) {
        // The base class receives the local field count first; the view fields are assigned only
        // after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSettingItem = firstSettingItem;
        this.secondSettingItem = secondSettingItem;
        this.layout = layout;
        this.thirdSettingItem = thirdSettingItem;
        this.fourthSettingItem = fourthSettingItem;
        this.fifthSettingItem = fifthSettingItem;
        this.sixthSettingItem = sixthSettingItem;
        this.seventhSettingItem = seventhSettingItem;
        this.rowItem = rowItem;
        this.eighthSettingItem = eighthSettingItem;
        this.ninthSettingItem = ninthSettingItem;
        this.tenthSettingItem = tenthSettingItem;
        this.eleventhSettingItem = eleventhSettingItem;
        this.twelfthSettingItem = twelfthSettingItem;
        this.switchButton = switchButton;
        this.titleView = titleView;
    }
}
