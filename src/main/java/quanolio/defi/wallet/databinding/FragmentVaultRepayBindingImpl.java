/*
 * Resolves the repay screen's views for FragmentVaultRepayBinding. mapBindings fills a five-slot
 * array from the id table. The array constructor casts slots 1 to 4 into the parent's parameter
 * order and stores the root RelativeLayout itself. Nothing is bound to data, so the dirty-flag
 * methods only track and clear a requested rebind.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentVaultRepayBindingImpl extends FragmentVaultRepayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4. Slot 0 is the root, located by tag.
        sViewsWithIds.put(2131297766, 1);
        sViewsWithIds.put(2131297853, 2);
        sViewsWithIds.put(2131299611, 3);
        sViewsWithIds.put(2131298828, 4);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentVaultRepayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest slot (4) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentVaultRepayBindingImpl(DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        // By position, recyclerView comes from slot 1, layoutContainer from slot 2, textTitle from
        // slot 4 and ivBack from slot 3.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[4]
                , (AppCompatImageView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag after mapBindings has found it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones mDirtyFlags initializer, which ran right after super, with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions, zeroing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

}
