/*
 * Concrete binding for the layout described by its superclass. A 23-entry table sends view ids to
 * slots 1 to 23, mapBindings fills a 24-slot array, and the constructor casts each slot into the
 * superclass's positional parameters while keeping slot 0 as rootLayout. There are no variables or
 * observed fields, so mDirtyFlags is the only changing state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMainPageNewControlBindingImpl extends FragmentMainPageNewControlBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds.put(2131299540, 1);
        // Example: the id put with slot 2 ends up, cast to TextView, as textTop, the first widget
        // the constructor passes up.
        sViewsWithIds.put(2131296412, 2);
        sViewsWithIds.put(2131297499, 3);
        sViewsWithIds.put(2131299215, 4);
        sViewsWithIds.put(2131299222, 5);
        sViewsWithIds.put(2131297402, 6);
        sViewsWithIds.put(2131298443, 7);
        sViewsWithIds.put(2131298444, 8);
        sViewsWithIds.put(2131297448, 9);
        sViewsWithIds.put(2131298997, 10);
        sViewsWithIds.put(2131298998, 11);
        sViewsWithIds.put(2131297057, 12);
        sViewsWithIds.put(2131297330, 13);
        sViewsWithIds.put(2131298607, 14);
        sViewsWithIds.put(2131298608, 15);
        sViewsWithIds.put(2131297347, 16);
        sViewsWithIds.put(2131298649, 17);
        sViewsWithIds.put(2131298650, 18);
        sViewsWithIds.put(2131297364, 19);
        sViewsWithIds.put(2131296984, 20);
        sViewsWithIds.put(2131299606, 21);
        sViewsWithIds.put(2131297449, 22);
        sViewsWithIds.put(2131298999, 23);
    }
    /**
     * The root RelativeLayout from slot 0; it is kept here because the superclass has no field for
     * it.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public FragmentMainPageNewControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length: slot 0 for the root plus the 23 mapped slots, so the table's
        // highest slot, 23, must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FragmentMainPageNewControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. Each cast reads the slot the table maps; for example, bindings[22]
        // becomes interceptLayoutOne and bindings[3] becomes interceptLayoutTwo, so reordering
        // this list changes which view each field holds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (quanolio.defi.wallet.views.InterceptLinearLayout) bindings[22]
            , (quanolio.defi.wallet.views.InterceptLinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (quanolio.defi.wallet.views.InterceptViewPager) bindings[21]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag links root to this binding;
        // invalidateAll then replaces the all-ones initial flags with 0x1 and queues a rebind.
        this.rootLayout.setTag(null);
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
            // Ignores the id and the value and reports true for every id; no variable is kept.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; with nothing bound, no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
