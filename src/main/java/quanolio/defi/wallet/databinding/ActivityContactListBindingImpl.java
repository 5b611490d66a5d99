/*
 * Binds a layout with a RelativeLayout root and twenty-two id-matched views, passing each cast
 * view to ActivityContactListBinding's constructor and keeping the root in its own field. No
 * variables or observables are bound, so the only state is one dirty flag. invalidateAll sets it
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityContactListBindingImpl extends ActivityContactListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each view id gets its own slot from 1 to 22, with slot 0 for the root. The constructor
        // casts these slots; for example, the id in the first entry fills slot 1, which becomes
        // the title view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131299179, 2);
        sViewsWithIds.put(2131296968, 3);
        sViewsWithIds.put(2131297246, 4);
        sViewsWithIds.put(2131297766, 5);
        sViewsWithIds.put(2131297205, 6);
        sViewsWithIds.put(2131298692, 7);
        sViewsWithIds.put(2131298691, 8);
        sViewsWithIds.put(2131297928, 9);
        sViewsWithIds.put(2131296691, 10);
        sViewsWithIds.put(2131297927, 11);
        sViewsWithIds.put(2131299635, 12);
        sViewsWithIds.put(2131297070, 13);
        sViewsWithIds.put(2131296690, 14);
        sViewsWithIds.put(2131297071, 15);
        sViewsWithIds.put(2131298386, 16);
        sViewsWithIds.put(2131297929, 17);
        sViewsWithIds.put(2131299064, 18);
        sViewsWithIds.put(2131297732, 19);
        sViewsWithIds.put(2131299063, 20);
        sViewsWithIds.put(2131299061, 21);
        sViewsWithIds.put(2131298254, 22);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityContactListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus the 22 entries above. A new id needs both a table entry and a
        // higher count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public ActivityContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. Each cast must agree with the view type at its slot: slot 14 is
        // read as an EditText, slot 19 as a ProgressBar and slot 5 as a RecyclerView. A type
        // change in the layout shows up as a ClassCastException during construction.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.ProgressBar) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[2]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
                , (quanolio.defi.wallet.views.WidthChangeLinearLayout) bindings[12]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root is kept outside the parent's fields; its tag is cleared, and setRootTag
        // then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the flag is set and a rebind requested only once all fields exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0 is the only flag in use; setting it replaces the all-ones start value of
            // mDirtyFlags.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any invalidateAll until the next executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since a local field count of 0 leaves no observable whose change could be
        // consumed.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a pass does here, since no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
