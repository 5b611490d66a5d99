/*
 * Builds FragmentVaultControlBinding from an inflated tree with no included layouts and no
 * observed fields, so after construction its only job is keeping the dirty flag that
 * hasPendingBindings reports. mapBindings fills seven slots, the root at 0 and six id-mapped views
 * at 1 to 6. The second constructor casts those slots into superclass fields and then requests the
 * first rebind.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentVaultControlBindingImpl extends FragmentVaultControlBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    static {
        sIncludes = null;

        // view ids and their indexes in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 each appear once; for example, the id mapped to 4 becomes bindings[4],
        // which is passed first as backIcon.
        sViewsWithIds.put(2131299539, 1);
        sViewsWithIds.put(2131298131, 2);
        sViewsWithIds.put(2131297055, 3);
        sViewsWithIds.put(2131296984, 4);
        sViewsWithIds.put(2131299588, 5);
        sViewsWithIds.put(2131297264, 6);
    }

    public FragmentVaultControlBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // Length 7 is one past the highest slot, 6.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentVaultControlBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 0 local fields, matching onFieldChange, which returns false for every id.
        super(
                bindingComponent,
                root,
                0
                ,
                (androidx.appcompat.widget.AppCompatImageView) bindings[4] /* backIcon */,
                (androidx.appcompat.widget.AppCompatImageView) bindings[3] /* settingsIcon */,
                (android.widget.LinearLayout) bindings[6] /* headerLayout */,
                (quanolio.defi.wallet.views.other.SlidingTabFixLayout) bindings[2] /* tabLayout */,
                (android.view.View) bindings[1] /* divider */,
                (androidx.viewpager.widget.ViewPager) bindings[5] /* viewPager */
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else sets flags here; any nonzero value
                // counts as pending.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flags and writes to no view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
