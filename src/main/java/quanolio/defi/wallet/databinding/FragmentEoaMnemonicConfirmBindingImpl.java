/*
 * Binds a layout whose LinearLayout holds four copies of item_eoa_mnemonic_confirm, each with its
 * own ItemEoaMnemonicConfirmBinding. The include table lets mapBindings build those children in
 * slots 2 to 5, and the constructor attaches each one to this binding. reflectionSource keeps bits
 * 0x1 to 0x8 for item1 to item4 and 0x10 for this binding. Invalidating, checking for pending
 * work, setting the lifecycle owner and executing all pass on to the four children in item order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEoaMnemonicConfirmBindingImpl extends FragmentEoaMnemonicConfirmBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 is the array size: the root in slot 0, the LinearLayout in slot 1, the four includes
        // in slots 2 to 5, and the two id-mapped views in slots 6 and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Index 1 is the parent view of the includes; the three arrays line up by position, so the
        // second include gets slot 3 and the second layout id.
        sIncludes.setIncludes(1, 
            new String[] {"item_eoa_mnemonic_confirm", "item_eoa_mnemonic_confirm", "item_eoa_mnemonic_confirm", "item_eoa_mnemonic_confirm"},
            new int[] {2, 3, 4, 5},
            new int[] {2131493515, 2131493515,
                2131493515, 2131493515});
        sViewsWithIds = new android.util.SparseIntArray();
        // These two ids give slots 6 and 7, which the constructor casts to textView and divider.
        sViewsWithIds.put(2131299070, 6);
        sViewsWithIds.put(2131299537, 7);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * linearLayout comes from slot 1 and holds the included items; it is kept in this class, not
     * in the superclass.
     */
    @NonNull
    public final LinearLayout linearLayout;
    public long reflectionSource = -1;

    public FragmentEoaMnemonicConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentEoaMnemonicConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per child binding; their ids 0 to 3 are the cases that onFieldChange
        // handles.
        super(bindingComponent, root, 4
            , (quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding) bindings[2]
            , (quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding) bindings[3]
            , (quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding) bindings[4]
            , (quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        // Makes this binding the parent of each child, so a rebind that a child requests is routed
        // through this binding.
        setContainedBinding(this.item1);
        setContainedBinding(this.item2);
        setContainedBinding(this.item3);
        setContainedBinding(this.item4);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16 is 0x10, the bit above the four child bits, and it marks this binding itself
                // as dirty.
                reflectionSource = 16;
        }
        item1.invalidateAll();
        item2.invalidateAll();
        item3.invalidateAll();
        item4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (reflectionSource != 0) {
                return true;
            }
        }
        // This binding is checked first and then each child in order, stopping at the first one
        // with work pending.
        if (item1.hasPendingBindings()) {
            return true;
        }
        if (item2.hasPendingBindings()) {
            return true;
        }
        if (item3.hasPendingBindings()) {
            return true;
        }
        if (item4.hasPendingBindings()) {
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
        // Each child gets the same owner, so all five bindings observe under one lifecycle.
        item1.setLifecycleOwner(lifecycleOwner);
        item2.setLifecycleOwner(lifecycleOwner);
        item3.setLifecycleOwner(lifecycleOwner);
        item4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the child, from 0 for item1 up to 3 for item4; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onItem1Changed((quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding) object, fieldId);
            case 1 :
                return onItem2Changed((quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding) object, fieldId);
            case 2 :
                return onItem3Changed((quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding) object, fieldId);
            case 3 :
                return onItem4Changed((quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding) object, fieldId);
        }
        return false;
    }
    // Field id 0 means every property of the included binding changed
    public final boolean onItem1Changed(quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding Item1, int fieldId) {
        // Other field ids return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ing keeps the other bits: if 0x4 is already set from item3, a change here
                    // leaves 0x5.
                    reflectionSource |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItem2Changed(quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding Item2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    reflectionSource |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItem3Changed(quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding Item3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    reflectionSource |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItem4Changed(quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding Item4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    reflectionSource |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the children run, so a change that arrives during their
            // pass sets a fresh bit.
            reflectionSource = 0;
        }
        // The children's pending bindings run after this binding's, item1 first.
        executeBindingsOn(item1);
        executeBindingsOn(item2);
        executeBindingsOn(item3);
        executeBindingsOn(item4);
    }
}
