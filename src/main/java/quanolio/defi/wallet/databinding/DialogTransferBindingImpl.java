/*
 * Binds the transfer dialog layout to its views: a root layout, a menu container holding seven
 * copies of one included menu-item layout, a text view and a title view. The views are found once
 * through the two static slot tables and handed to the base class. After that, invalidation,
 * lifecycle owner and pending-binding work are passed on to the seven included bindings. The long
 * mDirtyFlags is a bit field: bits 0 to 6 each mark one changed included binding, and bit 7 marks
 * a full rebind. executeBindings clears it before running the children.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

import org.linusu.R;

public class DialogTransferBindingImpl extends DialogTransferBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots cover the whole layout: slot 0 is the root, 1 the menu container, 2 to 8
        // the included items, and 9 and 10 the two views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The view in slot 1 holds seven includes of the same layout. The three arrays run in
        // parallel, so position k pairs a layout name with its target slot 2+k and its layout
        // resource id. Adding an item means lengthening all three arrays and raising the slot
        // count of 11.
        sIncludes.setIncludes(1, 
            new String[] {"item_main_transfer_menu", "item_main_transfer_menu", "item_main_transfer_menu", "item_main_transfer_menu", "item_main_transfer_menu", "item_main_transfer_menu", "item_main_transfer_menu"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {2131493524, 2131493524, 2131493524, 2131493524, 2131493524, 2131493524, 2131493524});
        // Maps a view resource id to the slot it is stored in; both ids here land after the
        // included slots, in slots 9 and 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299522, 9);
        sViewsWithIds.put(R.id.title, 10);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout menuLayout;

    public DialogTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills an 11-element array using the tables
        // above, so every slot index read below must stay under 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public DialogTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local fields the base class observes, one per included item
        // binding, matching ids 0 to 6 in onFieldChange. Slots are passed in the base
        // constructor's parameter order, which differs from slot order (7, 5, 4, 8, 6, 2, 3, then
        // 10 and 9).
        super(bindingComponent, root, 7
            , (ItemMainTransferMenuBinding) bindings[7]
            , (ItemMainTransferMenuBinding) bindings[5]
            , (ItemMainTransferMenuBinding) bindings[4]
            , (ItemMainTransferMenuBinding) bindings[8]
            , (ItemMainTransferMenuBinding) bindings[6]
            , (ItemMainTransferMenuBinding) bindings[2]
            , (ItemMainTransferMenuBinding) bindings[3]
            , (TextView) bindings[10]
            , (QuanolioTitleView) bindings[9]
            );
        // Each included binding is told that this binding contains it, so a rebind request from an
        // item is passed up here instead of being scheduled separately.
        setContainedBinding(this.menuItemA);
        setContainedBinding(this.menuItemB);
        setContainedBinding(this.menuItemC);
        setContainedBinding(this.menuItemD);
        setContainedBinding(this.menuItemE);
        setContainedBinding(this.menuItemF);
        setContainedBinding(this.menuItemG);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag used to find the view during mapping is cleared once the array is built.
        this.rootLayout.setTag(null);
        this.menuLayout = (LinearLayout) bindings[1];
        this.menuLayout.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x80 and the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the bit just above the seven per-item bits and means rebind everything.
                // Assignment, not OR, drops any item bits already set.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated as well, because this binding sets no data itself and all
        // bound content lives in the included items.
        menuItemF.invalidateAll();
        menuItemG.invalidateAll();
        menuItemC.invalidateAll();
        menuItemB.invalidateAll();
        menuItemE.invalidateAll();
        menuItemA.invalidateAll();
        menuItemD.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock every writer of mDirtyFlags uses. The children
        // are then asked one by one, and the first with pending work ends the check with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuItemF.hasPendingBindings()) {
            return true;
        }
        if (menuItemG.hasPendingBindings()) {
            return true;
        }
        if (menuItemC.hasPendingBindings()) {
            return true;
        }
        if (menuItemB.hasPendingBindings()) {
            return true;
        }
        if (menuItemE.hasPendingBindings()) {
            return true;
        }
        if (menuItemA.hasPendingBindings()) {
            return true;
        }
        if (menuItemD.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is stored; the method returns true for whatever id it is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same owner, so any data they observe follows this
        // dialog's lifecycle.
        menuItemF.setLifecycleOwner(lifecycleOwner);
        menuItemG.setLifecycleOwner(lifecycleOwner);
        menuItemC.setLifecycleOwner(lifecycleOwner);
        menuItemB.setLifecycleOwner(lifecycleOwner);
        menuItemE.setLifecycleOwner(lifecycleOwner);
        menuItemA.setLifecycleOwner(lifecycleOwner);
        menuItemD.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which of the seven observed item bindings changed. An id outside 0 to
        // 6 falls through and returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onMenuItem0Changed((ItemMainTransferMenuBinding) object, fieldId);
            case 1 :
                return onMenuItem1Changed((ItemMainTransferMenuBinding) object, fieldId);
            case 2 :
                return onMenuItem2Changed((ItemMainTransferMenuBinding) object, fieldId);
            case 3 :
                return onMenuItem3Changed((ItemMainTransferMenuBinding) object, fieldId);
            case 4 :
                return onMenuItem4Changed((ItemMainTransferMenuBinding) object, fieldId);
            case 5 :
                return onMenuItem5Changed((ItemMainTransferMenuBinding) object, fieldId);
            case 6 :
                return onMenuItem6Changed((ItemMainTransferMenuBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole included binding
    public final boolean onMenuItem0Changed(ItemMainTransferMenuBinding MenuItem0, int fieldId) {
        // Any other fieldId returns false without touching the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMenuItem1Changed(ItemMainTransferMenuBinding MenuItem1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMenuItem2Changed(ItemMainTransferMenuBinding MenuItem2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMenuItem3Changed(ItemMainTransferMenuBinding MenuItem3, int fieldId) {
        // Example: local field 3 with fieldId 0 ORs in 0x8 and leaves the other item bits alone;
        // hasPendingBindings then reports true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMenuItem4Changed(ItemMainTransferMenuBinding MenuItem4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMenuItem5Changed(ItemMainTransferMenuBinding MenuItem5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMenuItem6Changed(ItemMainTransferMenuBinding MenuItem6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Item 6 uses the highest per-item bit, 0x40, just below the full-rebind bit
                    // 0x80.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during the pass
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each item's pending bindings. The order F, G, C, B, E, A, D is
        // the same one used in invalidateAll and hasPendingBindings.
        executeBindingsOn(menuItemF);
        executeBindingsOn(menuItemG);
        executeBindingsOn(menuItemC);
        executeBindingsOn(menuItemB);
        executeBindingsOn(menuItemE);
        executeBindingsOn(menuItemA);
        executeBindingsOn(menuItemD);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
