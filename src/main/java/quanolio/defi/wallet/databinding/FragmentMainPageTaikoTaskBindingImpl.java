/*
 * Binds a layout that has no includes and no variables: six keyed views fill slots 1 to 6 under a
 * RelativeLayout root in slot 0 and go to the superclass constructor. Binding state is a single
 * dirty bit. invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings only clears it without writing to any view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public class FragmentMainPageTaikoTaskBindingImpl extends FragmentMainPageTaikoTaskBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Seven slots in all: slot 0 is the root, and these six keys fill slots 1 to 6.
        sViewsWithIds.put(2131299532, 1);
        sViewsWithIds.put(2131297812, 2);
        sViewsWithIds.put(2131298451, 3);
        sViewsWithIds.put(2131297206, 4);
        sViewsWithIds.put(2131298266, 5);
        sViewsWithIds.put(2131298257, 6);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentMainPageTaikoTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 7, sIncludes, sViewsWithIds));
    }
    public FragmentMainPageTaikoTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed. The slots are passed in the order 4,
        // 2, 6, 5, 3, 1: two LinearLayouts, two TextViews, the ButtonConfirm from slot 3 and a
        // plain View from slot 1.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ButtonConfirm) bindings[3]
            , (View) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the root carried while it was being mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists here, bit 0.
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
        // Nothing is stored. Any id and value are accepted, and the method returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
