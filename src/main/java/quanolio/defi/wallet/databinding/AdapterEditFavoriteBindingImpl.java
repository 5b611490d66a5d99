/*
 * Finds the five views of one layout through a static id map, casts each array slot to its field
 * and passes them to AdapterEditFavoriteBinding, keeping the root RelativeLayout. With no
 * variables bound, the dirty flag alone marks a pending rebind.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterEditFavoriteBindingImpl extends AdapterEditFavoriteBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        // The ids at indices 1 and 2 are the same as in AdapterEditFavoriteTokenBindingImpl. The
        // ids placed here at 4 and 5 sit at 3 and 4 there.
        sViewsWithIds.put(2131296872, 1);
        sViewsWithIds.put(2131298348, 2);
        sViewsWithIds.put(2131298962, 3);
        sViewsWithIds.put(2131296922, 4);
        sViewsWithIds.put(2131297125, 5);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public AdapterEditFavoriteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at index 0 plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AdapterEditFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // firstIcon is slot 1, while secondIcon and thirdIcon are slots 4 and 5. The two text
        // views take slots 2 and 3.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root has no id entry; its tag is cleared once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. requestRebind then schedules executeBindings, which
                // resets it to zero.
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
        // No layout variables exist; every id is answered with true, and the value is ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
