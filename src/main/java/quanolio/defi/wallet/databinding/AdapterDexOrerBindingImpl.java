/*
 * Locates the views of one layout and hands them to AdapterDexOrerBinding, also keeping the root
 * ConstraintLayout. The static id map tells mapBindings which array slot each view goes into, and
 * the constructor then casts each slot to its field. No variables or expressions are bound, so the
 * dirty flag is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.LrcProgressBar;

public class AdapterDexOrerBindingImpl extends AdapterDexOrerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131299279, 1);
        sViewsWithIds.put(2131298801, 2);
        sViewsWithIds.put(2131297279, 3);
        sViewsWithIds.put(2131297789, 4);
        sViewsWithIds.put(2131297747, 5);
        sViewsWithIds.put(2131298934, 6);
        sViewsWithIds.put(2131298909, 7);
        sViewsWithIds.put(2131298844, 8);
        sViewsWithIds.put(2131298391, 9);
        sViewsWithIds.put(2131296534, 10);
        sViewsWithIds.put(2131298784, 11);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public AdapterDexOrerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: index 0 for the root, plus one slot for each of the 11 ids mapped to indices 1
        // to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public AdapterDexOrerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. Each view comes from its slot: for example, titleText is
        // bindings[10], the id registered at index 10 above, and statusText is bindings[1].
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (LinearLayout) bindings[3]
            , (LrcProgressBar) bindings[5]
            , (RelativeLayout) bindings[4]
            , (FontTextView) bindings[9]
            , (FontTextView) bindings[11]
            , (TextView) bindings[2]
            , (FontTextView) bindings[8]
            , (FontTextView) bindings[7]
            , (FontTextView) bindings[6]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root sits at slot 0 and has no id entry; its tag is cleared after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. Setting it marks the layout for rebinding, and
                // requestRebind schedules executeBindings.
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
        // The layout declares no variables; any id is answered with true, and the value is not
        // stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because zero local fields are registered, so every change report
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
