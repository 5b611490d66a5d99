/*
 * Binds a market list page whose layout includes a separate empty-state layout with its own
 * binding. The static tables tell mapBindings to build 13 slots, with slot 1 holding the nested
 * binding and the other slots found by id. The constructor passes everything to the parent, then
 * registers the nested binding as a contained one so its changes arrive through onFieldChange.
 * Every lifecycle method (invalidate, pending check, lifecycle owner, execute) also reaches the
 * nested binding, so the two stay in step.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

import org.linusu.R;

public class FragmentVaultMarketChildBindingImpl extends FragmentVaultMarketChildBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // the empty-state layout is included at index 1
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0
                , new String[]{"layout_empty"}
                , new int[]{1}
                , new int[]{2131493550});
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is looked up by R.id.title. The constructor then passes that slot to the
        // layoutFooter parameter.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(2131299201, 3);
        sViewsWithIds.put(2131297093, 4);
        sViewsWithIds.put(2131297479, 5);
        sViewsWithIds.put(2131297094, 6);
        sViewsWithIds.put(2131297478, 7);
        sViewsWithIds.put(2131297092, 8);
        sViewsWithIds.put(2131297772, 9);
        sViewsWithIds.put(2131297766, 10);
        sViewsWithIds.put(2131297114, 11);
        sViewsWithIds.put(2131296653, 12);
    }
    /**
     * The root RelativeLayout is stored here because the parent constructor has no parameter for
     * slot 0.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentVaultMarketChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FragmentVaultMarketChildBindingImpl(DataBindingComponent bindingComponent,
                                          View root,
                                          Object[] bindings) {
        // localFieldCount is 1 because one local field is observed: the nested binding, which gets
        // local field id 0. The nested binding is slot 1, and the remaining views follow the
        // parent's parameter order, not slot order.
        super(bindingComponent, root, 1
                , (LayoutEmptyBinding) bindings[1]
                , (LinearLayout) bindings[12]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[11]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[10]
                , (SmartLrcRefreshLayout) bindings[9]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
        );
        // Links the nested binding to this one. Without it, changes in layoutEmpty would not reach
        // onFieldChange, and executeBindingsOn could not drive it.
        this.setContainedBinding(this.layoutEmpty);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for this binding's own full refresh, and bit 0x1 marks a change
            // reported by layoutEmpty. The nested binding is invalidated too, so both rebind
            // together.
            mDirtyFlags = 0x2L;
        }
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is pending if either this binding or the nested one has dirty state. After
        // construction, for example, mDirtyFlags is 0x2, so this returns true from the first
        // check.
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the nested binding observes the same lifecycle.
        this.layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, and it belongs to layoutEmpty. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutEmpty((quanolio.defi.wallet.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutEmpty(quanolio.defi.wallet.databinding.LayoutEmptyBinding layoutEmpty, int fieldId) {
        // Only field id 0 from the nested binding sets bit 0x1 and returns true. That true lets
        // the parent schedule a rebind, so a clean binding goes from 0x0 to 0x1, or from 0x2 to
        // 0x3. Other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared inside the lock before the nested binding runs. A change it
            // reports during that run sets bits afresh instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work. There are no expressions of this binding's own
        // to evaluate.
        executeBindingsOn(layoutEmpty);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

}
