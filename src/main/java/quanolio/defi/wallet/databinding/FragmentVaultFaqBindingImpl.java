/*
 * Holds the views of a question-and-answer screen: seven image views and fourteen text views, all
 * inside a ScrollView root. mapBindings fills a 22-slot array from the id table. The array
 * constructor casts each slot and passes it by position to the parent, then keeps the root in its
 * own field. Nothing is bound to data, so the dirty-flag methods only mark and clear a pending
 * rebind.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentVaultFaqBindingImpl extends FragmentVaultFaqBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296824, 1);
        sViewsWithIds.put(2131298955, 2);
        sViewsWithIds.put(2131298238, 3);
        sViewsWithIds.put(2131296825, 4);
        sViewsWithIds.put(2131298956, 5);
        sViewsWithIds.put(2131298239, 6);
        sViewsWithIds.put(2131296826, 7);
        sViewsWithIds.put(2131298957, 8);
        sViewsWithIds.put(2131298240, 9);
        sViewsWithIds.put(2131296827, 10);
        sViewsWithIds.put(2131298958, 11);
        sViewsWithIds.put(2131298241, 12);
        sViewsWithIds.put(2131296828, 13);
        sViewsWithIds.put(2131298959, 14);
        sViewsWithIds.put(2131298242, 15);
        sViewsWithIds.put(2131296829, 16);
        sViewsWithIds.put(2131298960, 17);
        sViewsWithIds.put(2131298243, 18);
        sViewsWithIds.put(2131296830, 19);
        sViewsWithIds.put(2131298961, 20);
        sViewsWithIds.put(2131298244, 21);
    }
    /**
     * The root is kept here because the parent constructor receives only the 21 child views.
     */
    @NonNull
    public final ScrollView mboundView0;

    public FragmentVaultFaqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest slot (21) plus the root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentVaultFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views by position, so this cast order decides which field gets
        // which view. The seven images come from every third slot starting at 1 (1, 4, … 19), then
        // text views from slots 3, 6, … 21, then from slots 2, 5, … 20.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[19]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[20]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's binding tag, which mapBindings needed only to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set. Any nonzero value makes hasPendingBindings report true
                // until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Asks the framework to schedule executeBindings. Here that does nothing beyond resetting
        // the flags.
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
    public void executeBindings()  {
        synchronized(this) {
            // No expressions to evaluate, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
