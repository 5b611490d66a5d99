/*
 * Binds the edit-favorite screen to its parent ActivityEditFavoriteBinding, including one
 * layout_empty include held as emptyLayout. The static tables put the root in slot 0, the include
 * in slot 1 and eight id-mapped views in slots 2 to 9, and mapBindings fills a 10-slot array from
 * them. The included binding is the only observed field: its changes set bit 0x1, a full
 * invalidation sets 0x2, and either a non-zero flag or pending work in the child counts as
 * pending. executeBindings clears the flags and then runs the child's bindings, because this
 * binding sets no view properties itself.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEditFavoriteBindingImpl extends ActivityEditFavoriteBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 10 is the length of the binding array, the same count passed to mapBindings. The
        // call records that the root at slot 0 contains an include named layout_empty, whose
        // binding goes to slot 1 and whose resource is R.layout.layout_empty.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty"},
            new int[] {1},
            new int[] {quanolio.defi.wallet.R.layout.layout_empty});
        // view ids mapped to their binding index
        sViewsWithIds = new android.util.SparseIntArray();
        // Mapped ids start at slot 2 because slots 0 and 1 already belong to the root and the
        // include.
        sViewsWithIds.put(2131299179, 2);
        sViewsWithIds.put(2131298546, 3);
        sViewsWithIds.put(2131297951, 4);
        sViewsWithIds.put(2131298548, 5);
        sViewsWithIds.put(2131297767, 6);
        sViewsWithIds.put(2131296886, 7);
        sViewsWithIds.put(2131298412, 8);
        sViewsWithIds.put(2131298524, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityEditFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots are the root, one include and eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityEditFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells ViewDataBinding to track one local field, index 0, which onFieldChange maps
        // to the included binding. bindings[1] holds a LayoutEmptyBinding object rather than a
        // view.
        super(bindingComponent, root, 1
            , (quanolio.defi.wallet.databinding.LayoutEmptyBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Registers emptyLayout as a child. This must come after the super call, which assigns it
        // from slot 1.
        setContainedBinding(emptyLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means full rebind, and 0x1 is kept for emptyLayout changes. The child is
                // invalidated too so a full rebind reaches it.
                mDirtyFlags = 0x2L;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked only after the lock is released, so no lock is held while calling
        // into another binding.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, because the flag mapping lists no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the child, so observers in the included layout follow the same
        // lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, emptyLayout, is observed. Any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmpty((quanolio.defi.wallet.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true reports the change, so ViewDataBinding requests a rebind. Any other fieldId
     * returns false and sets no bit. Bit 0x1 triggers no separate work, since executeBindings
     * clears every bit together.
     */
    private boolean onChangeLayoutEmpty(quanolio.defi.wallet.databinding.LayoutEmptyBinding LayoutEmpty, int fieldId) {
        // field id 0 stands for the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child pass, so a change that arrives during that
            // pass marks this binding dirty again instead of being erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
