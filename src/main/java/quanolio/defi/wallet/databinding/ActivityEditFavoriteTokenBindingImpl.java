/*
 * Connects the edit-favorite-token screen's views to the parent ActivityEditFavoriteTokenBinding,
 * and nests a layout_empty binding as emptyLayout. Slot 0 is the root, slot 1 the include and
 * slots 2 to 9 eight views found by id. mapBindings fills all ten slots before the constructor
 * casts them. Tracking covers only the included binding: bit 0x1 records its changes and 0x2 a
 * full invalidation. Pending work is reported while either flag is set or the child still has
 * bindings to run. Each pass clears the flags and then delegates to the child.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEditFavoriteTokenBindingImpl extends ActivityEditFavoriteTokenBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the ten binding slots. The include sits inside slot 0, the root, and its
        // binding goes into slot 1, inflated from R.layout.layout_empty under the name
        // layout_empty.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty"},
            new int[] {1},
            new int[] {quanolio.defi.wallet.R.layout.layout_empty});
        // view ids mapped to their binding index
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots begin at 2 because the root and the include hold 0 and 1.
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

    public ActivityEditFavoriteTokenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the include and the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityEditFavoriteTokenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the included binding at index 0. Slot 1 is cast to
        // LayoutEmptyBinding, not to a view. The view slots are cast in parameter order, for
        // example bindings[2] to the last TextView.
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
        // Adds the included binding as a child. It relies on emptyLayout already being set by the
        // super call.
        setContainedBinding(emptyLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 tracks emptyLayout. Invalidating the child as
                // well makes the full pass cover it.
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
        // The child is asked only after the lock is released, so a child with pending work makes
        // this binding report true even when its own flags are zero.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId by returning true, and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives the same owner, so its observers start and stop along with this
        // screen.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the only local field, the included binding. Any other index returns false and
        // nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmpty((quanolio.defi.wallet.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A true result makes ViewDataBinding schedule a rebind. A fieldId other than 0 sets no bit
     * and returns false.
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
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the child's pending bindings execute in the same
        // pass without this binding's lock held.
        executeBindingsOn(emptyLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
