/*
 * Binds a layout that includes one nested layout. The include table puts that layout's binding in
 * slot 1, the id table sends 12 view ids to slots 2 to 13, and mapBindings fills a 14-slot array
 * that the constructor casts into the superclass parameters. The nested binding is the one
 * observed field: its changes arrive through onFieldChange and set flag 0x1, and invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it or consult it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMainPageNftBindingImpl extends FragmentMainPageNftBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 14 to match the bindings array length used below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Index 0 means the root holds the include. The single entry names layout_empty, stores
        // its binding at slot 1 and gives its layout resource id, which is why slot 1 is missing
        // from the id table.
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty"},
            new int[] {1},
            new int[] {2131493550});
        sViewsWithIds = new android.util.SparseIntArray();
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds.put(2131297513, 2);
        sViewsWithIds.put(2131298704, 3);
        sViewsWithIds.put(2131297461, 4);
        sViewsWithIds.put(2131296690, 5);
        sViewsWithIds.put(2131296892, 6);
        sViewsWithIds.put(2131297072, 7);
        sViewsWithIds.put(2131299451, 8);
        sViewsWithIds.put(2131297090, 9);
        sViewsWithIds.put(2131297103, 10);
        sViewsWithIds.put(2131297058, 11);
        sViewsWithIds.put(2131296992, 12);
        sViewsWithIds.put(2131297766, 13);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public FragmentMainPageNftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentMainPageNftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the nested binding in bindings[1] is field 0, the id that
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (quanolio.defi.wallet.databinding.LayoutEmptyBinding) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (quanolio.defi.wallet.views.InterceptRelativeLayout) bindings[2]
            , (quanolio.defi.wallet.views.RecyleViewForYChangeLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Registers layoutEmpty as contained so that its changes call back into onFieldChange;
        // without this call, this binding would not hear of them.
        setContainedBinding(this.layoutEmpty);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1. The nested binding is invalidated too, so both report pending
                // work until they are executed.
                mDirtyFlags = 0x2L;
        }
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero; pending work in the nested binding
        // still counts then.
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the nested binding follows the same lifecycle as this one.
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmptyLayoutChanged((quanolio.defi.wallet.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is handled: it sets bit 0x1 and returns true. Example: after invalidateAll
     * the flags are 0x2, such a change makes them 0x3, and executeBindings brings them back to 0.
     */
    private boolean onEmptyLayoutChanged(LayoutEmptyBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears the flags first, then runs the nested binding's pending bindings, which is the
        // only binding work this class does.
        executeBindingsOn(layoutEmpty);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): EmptyLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
