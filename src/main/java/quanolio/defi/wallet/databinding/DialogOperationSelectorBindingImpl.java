/*
 * Wraps a selector dialog rooted at a LinearLayout using the Android data binding library.
 * mapBindings places the 24 views named in sViewsWithIds into slots 1 to 24 of a 25-slot array.
 * The array constructor casts them in the superclass's parameter order, keeps slot 0 as rootLayout
 * and queues a pass. No variables or observed fields are bound, so each pass merely resets the
 * dirty flags that invalidateAll sets and hasPendingBindings reads.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogOperationSelectorBindingImpl extends DialogOperationSelectorBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids and their slots in the bindings array
    static {
        // Slot 2 holds the title view and slots 3, 7, 10, 14, 18 and 22 hold the six
        // LinearLayouts; every other slot is a TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299179, 1);
        sViewsWithIds.put(2131299522, 2);
        sViewsWithIds.put(2131297497, 3);
        sViewsWithIds.put(2131299166, 4);
        sViewsWithIds.put(2131299170, 5);
        sViewsWithIds.put(2131299172, 6);
        sViewsWithIds.put(2131297498, 7);
        sViewsWithIds.put(2131299171, 8);
        sViewsWithIds.put(2131299271, 9);
        sViewsWithIds.put(2131297372, 10);
        sViewsWithIds.put(2131298723, 11);
        sViewsWithIds.put(2131298718, 12);
        sViewsWithIds.put(2131298722, 13);
        sViewsWithIds.put(2131297373, 14);
        sViewsWithIds.put(2131298719, 15);
        sViewsWithIds.put(2131298721, 16);
        sViewsWithIds.put(2131298384, 17);
        sViewsWithIds.put(2131297243, 18);
        sViewsWithIds.put(2131299091, 19);
        sViewsWithIds.put(2131299092, 20);
        sViewsWithIds.put(2131299093, 21);
        sViewsWithIds.put(2131297236, 22);
        sViewsWithIds.put(2131299019, 23);
        sViewsWithIds.put(2131298452, 24);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogOperationSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 = 24 table slots + slot 0 for the root; the size must stay above the highest table
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public DialogOperationSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six LinearLayouts come first, in slot order 22, 18, 10, 14, 3 and 7, and the
        // TextViews follow in their own scattered slot order. Because most arguments are
        // TextViews, swapping two indices still compiles but binds the wrong views, and only the
        // title from slot 2 is protected by its distinct type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared only after mapBindings has finished reading it; setRootTag then
        // stores the binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value would do; 1 keeps hasPendingBindings true until the next
                // pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Synchronised so that it sees writes made by invalidateAll or executeBindings on
            // another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The id and value are ignored, and the result is true in every case.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass does no view work; it only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
