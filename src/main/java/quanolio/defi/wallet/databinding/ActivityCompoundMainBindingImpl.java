/*
 * Binds a screen whose root holds two LinearLayout containers, each including two copies of the
 * same market-item layout, plus a title view and two LinearLayouts found by id. The constructor
 * casts the mapped views into the parent's fields and registers the four included bindings as
 * children. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward
 * to all four children. A change reported by an included binding sets that child's own dirty bit
 * through onFieldChange. executeBindings clears every bit and then runs the children's pending
 * bindings.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import org.linusu.R;

public class ActivityCompoundMainBindingImpl extends ActivityCompoundMainBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 10 slots that the constructor passes to mapBindings.
        sIncludes = new IncludedLayouts(10);
        // The two layouts included inside slot 1's container go to slots 3 and 4, and the two
        // inside slot 2's container go to slots 5 and 6, all with the same layout resource.
        sIncludes.setIncludes(1, new String[]{"defi_compound_market_item", "defi_compound_market_item"}, new int[]{3, 4}, new int[]{2131493179, 2131493179});
        sIncludes.setIncludes(2, new String[]{"defi_compound_market_item", "defi_compound_market_item"}, new int[]{5, 6}, new int[]{2131493179, 2131493179});
        // Views matched by id take the remaining slots 7 to 9, after the root (0), the two include
        // containers (1, 2) and the four includes (3 to 6).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(2131297954, 8);
        sViewsWithIds.put(2131297481, 9);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final LinearLayout mboundView2;

    public ActivityCompoundMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 10: one root, two containers, four includes and three id-matched views.
        // Every slot index in both tables must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityCompoundMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 gives one slot per included binding, matching onFieldChange cases 0
        // to 3. Slots 5 and 6, inside container 2, become firstMarketItem and secondMarketItem.
        // Slots 3 and 4, inside container 1, become thirdMarketItem and fourthMarketItem. Slot 9
        // is leftColumn and slot 8 is rightColumn.
        super(bindingComponent, root, 4
                , (quanolio.defi.wallet.databinding.DefiCompoundMarketItemBinding) bindings[5]
                , (quanolio.defi.wallet.databinding.DefiCompoundMarketItemBinding) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (quanolio.defi.wallet.databinding.DefiCompoundMarketItemBinding) bindings[3]
                , (quanolio.defi.wallet.databinding.DefiCompoundMarketItemBinding) bindings[4]
                , (quanolio.defi.wallet.views.TitleView) bindings[7]
        );
        // Marks each included binding as contained in this one. The other two are marked after the
        // container fields below, and all four are marked before the closing invalidateAll.
        setContainedBinding(this.firstMarketItem);
        setContainedBinding(this.secondMarketItem);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and both containers get field references with cleared tags; executeBindings
        // never writes to them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.thirdMarketItem);
        setContainedBinding(this.fourthMarketItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10L is flag 4, the whole-binding flag. The child bits 0x1L to 0x8L stay clear
            // because each child is invalidated directly below.
            mDirtyFlags = 0x10L;
        }
        thirdMarketItem.invalidateAll();
        fourthMarketItem.invalidateAll();
        firstMarketItem.invalidateAll();
        secondMarketItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own bit is set or any of the four children has pending work. The lock is
        // released before the children are asked, and the first true ends the check.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (thirdMarketItem.hasPendingBindings()) {
            return true;
        }
        if (fourthMarketItem.hasPendingBindings()) {
            return true;
        }
        if (firstMarketItem.hasPendingBindings()) {
            return true;
        }
        if (secondMarketItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every included binding gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        thirdMarketItem.setLifecycleOwner(lifecycleOwner);
        fourthMarketItem.setLifecycleOwner(lifecycleOwner);
        firstMarketItem.setLifecycleOwner(lifecycleOwner);
        secondMarketItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map 0 to thirdMarketItem, 1 to first, 2 to second and 3 to fourth,
        // matching the bit order in the flag table; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onThirdMarketItemChange((quanolio.defi.wallet.databinding.DefiCompoundMarketItemBinding) object, fieldId);
            case 1:
                return onFirstMarketItemChange((quanolio.defi.wallet.databinding.DefiCompoundMarketItemBinding) object, fieldId);
            case 2:
                return onSecondMarketItemChange((quanolio.defi.wallet.databinding.DefiCompoundMarketItemBinding) object, fieldId);
            case 3:
                return onFourthMarketItemChange((quanolio.defi.wallet.databinding.DefiCompoundMarketItemBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1L and returns true only for field id 0; any other field id leaves the flags
     * unchanged and returns false.
     */
    public final boolean onThirdMarketItemChange(quanolio.defi.wallet.databinding.DefiCompoundMarketItemBinding ThirdMarketItem, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as onThirdMarketItemChange but with bit 0x2L. For example, a whole-binding change of
     * firstMarketItem on a clean binding leaves mDirtyFlags at 0x2L.
     */
    public final boolean onFirstMarketItemChange(quanolio.defi.wallet.databinding.DefiCompoundMarketItemBinding FirstMarketItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4L, for secondMarketItem.
     */
    public final boolean onSecondMarketItemChange(quanolio.defi.wallet.databinding.DefiCompoundMarketItemBinding SecondMarketItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8L, the highest child bit, just below the 0x10L whole-binding flag.
     */
    public final boolean onFourthMarketItemChange(quanolio.defi.wallet.databinding.DefiCompoundMarketItemBinding FourthMarketItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // All bits are cleared under the lock before the children run. A child change reported
        // during executeBindingsOn therefore sets a fresh bit that is not wiped by this pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Children run in the same order as in invalidateAll: third, fourth, first, second.
        executeBindingsOn(thirdMarketItem);
        executeBindingsOn(fourthMarketItem);
        executeBindingsOn(firstMarketItem);
        executeBindingsOn(secondMarketItem);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thirdMarketItem
        flag 1 (0x2L): firstMarketItem
        flag 2 (0x4L): secondMarketItem
        flag 3 (0x8L): fourthMarketItem
        flag 4 (0x10L): null
    flag mapping end*/
}
