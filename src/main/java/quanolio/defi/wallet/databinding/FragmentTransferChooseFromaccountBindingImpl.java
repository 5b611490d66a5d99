/*
 * Binds the source-account screen's layout to the fields declared by its abstract parent and keeps
 * one nested binding, transferToShow, in step with it. The first constructor maps the inflated
 * tree into a 14-slot array. The second casts those slots into the parent's fields, registers the
 * nested binding and forces a first rebind. The screen binds no values of its own: executeBindings
 * only clears the dirty flags and passes the work to the nested binding, while mDirtyFlags,
 * guarded by synchronized(this), records what must be refreshed.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.TextViewLineBreakOk;

public class FragmentTransferChooseFromaccountBindingImpl extends FragmentTransferChooseFromaccountBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds the view that hosts view_transfer_to_show, whose binding lands in slot 2;
        // slot 0 is the root, and the id map below fills slots 3 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"view_transfer_to_show"},
            new int[] {2},
            new int[] {R.layout.view_transfer_to_show});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.token_container, 3);
        sViewsWithIds.put(R.id.wallet_container, 4);
        sViewsWithIds.put(R.id.account_container, 5);
        sViewsWithIds.put(R.id.token_panel, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.close_icon, 8);
        sViewsWithIds.put(R.id.back_icon, 9);
        sViewsWithIds.put(R.id.balance_text, 10);
        sViewsWithIds.put(R.id.confirm_text, 11);
        sViewsWithIds.put(R.id.subtitle_text, 12);
        sViewsWithIds.put(R.id.confirm_button, 13);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentTransferChooseFromaccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentTransferChooseFromaccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[11]
            , (LinearLayout) bindings[5]
            , (quanolio.defi.wallet.databinding.ViewTransferToShowBinding) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[10]
            , (LinearLayout) bindings[1]
            , (TextViewLineBreakOk) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (ButtonConfirm) bindings[13]
            );
        setContainedBinding(this.transferToShow);
        // mapBindings found these views through their tags; the tags are cleared once the views
        // are stored in fields.
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value of mDirtyFlags with 0x2 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag; assigning rather than OR-ing drops any narrower
                // flag already set, since a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        transferToShow.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags are checked under the lock, then the nested binding outside it, so a pending
     * change in either one reports true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (transferToShow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        transferToShow.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the nested transferToShow, is handled; any other id leaves the flags
     * untouched and returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTransferToShow((quanolio.defi.wallet.databinding.ViewTransferToShowBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTransferToShow(quanolio.defi.wallet.databinding.ViewTransferToShowBinding TransferToShow, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1; a change to a single property of the
        // nested binding returns false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested pass, so a change that arrives during it sets a
            // fresh flag for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(transferToShow);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transferToShow
        flag 1 (0x2L): null
    flag mapping end*/
}
