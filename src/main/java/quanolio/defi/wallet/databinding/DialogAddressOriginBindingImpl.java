/*
 * Builds the address-origin dialog binding from a 16-slot view array in which slots 3 to 8 hold
 * six included item layouts split between two containers. The array constructor casts slots into
 * the parent's fields, links each nested item binding to this one and marks everything dirty.
 * After that the class coordinates its six children: invalidation, pending checks, lifecycle
 * owners and binding passes are forwarded to each item, while six bits of mDirtyFlags record which
 * item reported a change and a seventh records a full invalidation.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogAddressOriginBindingImpl extends DialogAddressOriginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 matches the slot count passed to mapBindings. The entry for slot 1 (leftLayout) says
        // the three includes inside it fill slots 3, 4 and 5, and the entry for slot 2
        // (rightLayout) fills 6, 7 and 8; every include names the same item layout and layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"item_address_origin", "item_address_origin", "item_address_origin"},
            new int[] {3, 4, 5},
            new int[] {2131493491,
                2131493491,
                2131493491});
        sIncludes.setIncludes(2, 
            new String[] {"item_address_origin", "item_address_origin", "item_address_origin"},
            new int[] {6, 7, 8},
            new int[] {2131493491,
                2131493491,
                2131493491});
        // Plain id-mapped views take slots 9 to 15, after the include slots, so every slot from 0
        // to 15 is used.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 9);
        sViewsWithIds.put(2131299179, 10);
        sViewsWithIds.put(2131296890, 11);
        sViewsWithIds.put(2131296628, 12);
        sViewsWithIds.put(2131299515, 13);
        sViewsWithIds.put(2131299136, 14);
        sViewsWithIds.put(2131298582, 15);
    }

    /**
     * Bits 0x1 to 0x20 flag a change reported by the first to sixth item, and 0x40 is set by
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout mboundView0;

    public DialogAddressOriginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public DialogAddressOriginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count, one listener slot per nested item. Items alternate
        // containers: itemSecond, itemFourth and itemSixth come from slots 3, 4 and 5 inside
        // leftLayout, while itemFirst, itemThird and itemFifth come from slots 6, 7 and 8 inside
        // rightLayout; for example itemFirst is slot 6, the first include under rightLayout.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (quanolio.defi.wallet.databinding.ItemAddressOriginBinding) bindings[6]
            , (quanolio.defi.wallet.databinding.ItemAddressOriginBinding) bindings[3]
            , (quanolio.defi.wallet.databinding.ItemAddressOriginBinding) bindings[7]
            , (quanolio.defi.wallet.databinding.ItemAddressOriginBinding) bindings[4]
            , (quanolio.defi.wallet.databinding.ItemAddressOriginBinding) bindings[8]
            , (quanolio.defi.wallet.databinding.ItemAddressOriginBinding) bindings[5]
            , (quanolio.defi.wallet.views.FontTextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            );
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each child to this binding, so a rebind a child requests is routed through this
        // parent.
        setContainedBinding(this.itemFirst);
        setContainedBinding(this.itemSecond);
        setContainedBinding(this.itemThird);
        setContainedBinding(this.itemFourth);
        setContainedBinding(this.itemFifth);
        setContainedBinding(this.itemSixth);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x40 bit, then invalidates every child before one rebind is
                // requested, so the next pass refreshes the items too.
                mDirtyFlags = 0x40L;
        }
        itemSecond.invalidateAll();
        itemFourth.invalidateAll();
        itemSixth.invalidateAll();
        itemFirst.invalidateAll();
        itemThird.invalidateAll();
        itemFifth.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending whenever any child is, so a caller waiting on
        // hasPendingBindings also waits for the items.
        if (itemSecond.hasPendingBindings()) {
            return true;
        }
        if (itemFourth.hasPendingBindings()) {
            return true;
        }
        if (itemSixth.hasPendingBindings()) {
            return true;
        }
        if (itemFirst.hasPendingBindings()) {
            return true;
        }
        if (itemThird.hasPendingBindings()) {
            return true;
        }
        if (itemFifth.hasPendingBindings()) {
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
        // Every child gets the same owner, so LiveData observed inside an item follows the
        // dialog's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        itemSecond.setLifecycleOwner(lifecycleOwner);
        itemFourth.setLifecycleOwner(lifecycleOwner);
        itemSixth.setLifecycleOwner(lifecycleOwner);
        itemFirst.setLifecycleOwner(lifecycleOwner);
        itemThird.setLifecycleOwner(lifecycleOwner);
        itemFifth.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 5 maps to itemFirst through itemSixth; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onFirstItemChanged((quanolio.defi.wallet.databinding.ItemAddressOriginBinding) object, fieldId);
            case 1 :
                return onSecondItemChanged((quanolio.defi.wallet.databinding.ItemAddressOriginBinding) object, fieldId);
            case 2 :
                return onThirdItemChanged((quanolio.defi.wallet.databinding.ItemAddressOriginBinding) object, fieldId);
            case 3 :
                return onFourthItemChanged((quanolio.defi.wallet.databinding.ItemAddressOriginBinding) object, fieldId);
            case 4 :
                return onFifthItemChanged((quanolio.defi.wallet.databinding.ItemAddressOriginBinding) object, fieldId);
            case 5 :
                return onSixthItemChanged((quanolio.defi.wallet.databinding.ItemAddressOriginBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets this item's bit (0x1) and reports a change; any other field id leaves
     * the flags untouched. The five handlers below follow the same rule with bits 0x2, 0x4, 0x8,
     * 0x10 and 0x20.
     */
    public final boolean onFirstItemChanged(quanolio.defi.wallet.databinding.ItemAddressOriginBinding ItemFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSecondItemChanged(quanolio.defi.wallet.databinding.ItemAddressOriginBinding ItemSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onThirdItemChanged(quanolio.defi.wallet.databinding.ItemAddressOriginBinding ItemThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFourthItemChanged(quanolio.defi.wallet.databinding.ItemAddressOriginBinding ItemFourth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFifthItemChanged(quanolio.defi.wallet.databinding.ItemAddressOriginBinding ItemFifth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSixthItemChanged(quanolio.defi.wallet.databinding.ItemAddressOriginBinding ItemSixth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all flags first, then runs each child's pending bindings in slot order 3 to
            // 8, the leftLayout items before the rightLayout ones; the parent binds nothing
            // itself.
            mDirtyFlags = 0;
        }
        executeBindingsOn(itemSecond);
        executeBindingsOn(itemFourth);
        executeBindingsOn(itemSixth);
        executeBindingsOn(itemFirst);
        executeBindingsOn(itemThird);
        executeBindingsOn(itemFifth);
    }
}
