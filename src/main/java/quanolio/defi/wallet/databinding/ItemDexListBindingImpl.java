/*
 * Holds the views of a list item layout that has no variables or expressions. mapBindings walks
 * the root once and uses sViewsWithIds to put each view with a listed id into a numbered slot of
 * an 11-entry array. The constructor casts those slots to their widget types and hands them to the
 * superclass. The dirty-flag methods only track whether a binding pass is pending, and
 * executeBindings clears the flag without writing anything to any view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDexListBindingImpl extends ItemDexListBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings gets no include
     * information.
     */
    public static final  ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indexes. Slot 0 is the root, which is found through
     * its tag rather than through this table, so the entries start at 1.
     */
    public static final  SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296945, 1);
        sViewsWithIds.put(2131299146, 2);
        sViewsWithIds.put(2131299149, 3);
        sViewsWithIds.put(2131296836, 4);
        sViewsWithIds.put(2131296865, 5);
        sViewsWithIds.put(2131296866, 6);
        sViewsWithIds.put(2131298784, 7);
        sViewsWithIds.put(2131298909, 8);
        sViewsWithIds.put(2131298437, 9);
        sViewsWithIds.put(2131298399, 10);
    }

    public ItemDexListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 must cover slots 0 through 10; a smaller count would make the casts below index past
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemDexListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. The casts must follow the superclass
        // constructor's parameter order, so slot 4 goes first and the root LinearLayout in slot 0
        // goes fifth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (quanolio.defi.wallet.views.FontTextView) bindings[10]
            , (quanolio.defi.wallet.views.FontTextView) bindings[9]
            , (quanolio.defi.wallet.views.FontTextView) bindings[7]
            , (quanolio.defi.wallet.views.FontTextView) bindings[8]
            , (quanolio.defi.wallet.views.FontTextView) bindings[2]
            , (quanolio.defi.wallet.views.FontTextView) bindings[3]
            );
        // Clears the tag that mapBindings used to find the container, so the view no longer
        // carries it.
        this.container.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, narrows it to bit 0
        // and schedules the first pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0 is the only flag there is.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id without storing the value.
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
            // Only clears the flags, so hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
