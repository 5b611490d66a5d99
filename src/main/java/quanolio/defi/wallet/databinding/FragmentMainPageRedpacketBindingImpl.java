/*
 * Binds a layout whose root is a LinearLayout. Eleven view ids map to slots 1 to 11, mapBindings
 * fills a 12-slot array, and the constructor casts the slots into the superclass's parameters and
 * keeps slot 0 as rootLayout. There are no variables or observed fields, so the only state is
 * mDirtyFlags, which invalidateAll raises and executeBindings clears.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMainPageRedpacketBindingImpl extends FragmentMainPageRedpacketBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds.put(2131299520, 1);
        sViewsWithIds.put(2131299157, 2);
        sViewsWithIds.put(2131297953, 3);
        sViewsWithIds.put(2131297121, 4);
        sViewsWithIds.put(2131299229, 5);
        sViewsWithIds.put(2131297893, 6);
        sViewsWithIds.put(2131297021, 7);
        sViewsWithIds.put(2131298822, 8);
        sViewsWithIds.put(2131297811, 9);
        sViewsWithIds.put(2131296860, 10);
        sViewsWithIds.put(2131298352, 11);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentMainPageRedpacketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the 11 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentMainPageRedpacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. The cast order follows the superclass parameters; for example, the
        // first TextView argument reads slot 10, not slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (quanolio.defi.wallet.views.clipview.RadiusLinearLayout) bindings[1]
            );
        // The root must be a LinearLayout here, unlike the RelativeLayout roots of the other
        // bindings, or the cast throws.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        // Reports true for any id without keeping the value.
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
            // Clears the flags; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
