/*
 * Binds the screen for choosing a transfer's destination to its parent's fields and drives two
 * nested bindings, transferToShow and transferHeader. mapBindings fills a 22-slot array. The
 * second constructor casts those slots into the parent's fields, registers both nested bindings as
 * contained, clears the root's tag and requests a first rebind. Every later call fans out in the
 * same order, transferToShow then transferHeader, for invalidation, pending checks, lifecycle
 * owner and execution. Only transferToShow has a case in onFieldChange, so only its whole-object
 * changes set this binding's dirty flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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

public class FragmentTransferChooseToBindingImpl extends FragmentTransferChooseToBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The view_transfer_header include (the route header) also sits under the root; its
        // binding takes slot 21, after the id map.
        sIncludes.setIncludes(0, 
            new String[] {"view_transfer_to_show", "view_transfer_header"},
            new int[] {1, 21},
            new int[] {R.layout.view_transfer_to_show, R.layout.view_transfer_header});
        // The id map fills slots 2 to 20, between transferToShow in slot 1 and transferHeader in
        // slot 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.token_container, 2);
        sViewsWithIds.put(R.id.wallet_container, 3);
        sViewsWithIds.put(R.id.hint_text, 4);
        sViewsWithIds.put(R.id.manual_arrow, 5);
        sViewsWithIds.put(R.id.manual_container, 6);
        sViewsWithIds.put(R.id.custom_title_text, 7);
        sViewsWithIds.put(R.id.custom_container, 8);
        sViewsWithIds.put(R.id.back_image, 9);
        sViewsWithIds.put(R.id.title_container, 10);
        sViewsWithIds.put(R.id.token_panel, 11);
        sViewsWithIds.put(R.id.close_icon, 12);
        sViewsWithIds.put(R.id.close_image, 13);
        sViewsWithIds.put(R.id.back_icon, 14);
        sViewsWithIds.put(R.id.balance_text, 15);
        sViewsWithIds.put(R.id.manual_text, 16);
        sViewsWithIds.put(R.id.confirm_icon, 17);
        sViewsWithIds.put(R.id.confirm_hint_text, 18);
        sViewsWithIds.put(R.id.confirm_text, 19);
        sViewsWithIds.put(R.id.confirm_button, 20);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentTransferChooseToBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 must agree with the include table size and stay above the highest mapped slot, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentTransferChooseToBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: transferToShow is field 0, while
        // transferHeader is contained but has no local field.
        super(bindingComponent, root, 1
            , (ImageView) bindings[9]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[17]
            , (quanolio.defi.wallet.databinding.ViewTransferToShowBinding) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[11]
            , (RelativeLayout) bindings[15]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[5]
            , (TextViewLineBreakOk) bindings[3]
            , (TextView) bindings[18]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ButtonConfirm) bindings[20]
            , (TextView) bindings[16]
            , (TextView) bindings[4]
            , (quanolio.defi.wallet.databinding.ViewTransferHeaderBinding) bindings[21]
            );
        setContainedBinding(this.transferToShow);
        // Registering transferHeader as contained routes its rebind requests to this binding, even
        // though onFieldChange has no case for it.
        setContainedBinding(this.transferHeader);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x2 marks a full rebind; each nested binding is then invalidated too, so
                // the next pass refreshes all three.
                mDirtyFlags = 0x2L;
        }
        transferToShow.invalidateAll();
        transferHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Checks stop at the first true: with this binding's flags at 0 and only transferHeader
     * invalidated, the first two checks fail and the third returns true.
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
        if (transferHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The lifecycle owner is pushed to both nested bindings, so any LiveData they observe follows
     * the same owner as this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        transferToShow.setLifecycleOwner(lifecycleOwner);
        transferHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTransferToShow((quanolio.defi.wallet.databinding.ViewTransferToShowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTransferToShow(quanolio.defi.wallet.databinding.ViewTransferToShowBinding TransferToShow, int fieldId) {
        // A change to one property of transferToShow returns false and sets nothing; only BR._all,
        // a whole-object change, sets 0x1.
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
            // Flags are reset first; this binding has no expressions of its own, so the pass only
            // runs the two nested bindings, transferToShow first.
            mDirtyFlags = 0;
        }
        executeBindingsOn(transferToShow);
        executeBindingsOn(transferHeader);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transferToShow
        flag 1 (0x2L): null
    flag mapping end*/
}
