/*
 * Resolves eleven views of a LinearLayout-rooted layout by id into ActivitySystemSecurityBinding
 * and binds no data to them. Construction walks the root with mapBindings into a twelve-slot array
 * and casts the slots into the base fields in parameter order. It then clears the root tag, links
 * the binding to the root and marks it dirty. From then on the only state is the dirty flag, which
 * invalidateAll sets with a rebind request and executeBindings clears.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.utils.SettingItem;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivitySystemSecurityBindingImpl extends ActivitySystemSecurityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297956, 2);
        sViewsWithIds.put(2131298126, 3);
        sViewsWithIds.put(2131297902, 4);
        sViewsWithIds.put(2131298122, 5);
        sViewsWithIds.put(2131297820, 6);
        sViewsWithIds.put(2131298397, 7);
        sViewsWithIds.put(2131298398, 8);
        sViewsWithIds.put(2131297340, 9);
        sViewsWithIds.put(2131297947, 10);
        sViewsWithIds.put(2131298954, 11);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivitySystemSecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the eleven ids registered above plus slot 0 for the root; a new id at slot 12
        // needs this raised to 13, or mapBindings has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivitySystemSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: slot 9 is the SettingItem, and 6, 4, 10 and 2 are twoFaLayout,
        // touchIdLayout, tipLayout and changePwdLayout. Slots 5 and 3 are touchIdSwitch and
        // appPwdSwitch, 7, 8 and 11 are pwdTypeText, tipText and pwdTypeLayout, and 1 is titleBar.
        super(bindingComponent, root, 0
            , (SettingItem) bindings[9]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[2]
            , (SwitchButton) bindings[5]
            , (SwitchButton) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (QuanolioTitleView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
