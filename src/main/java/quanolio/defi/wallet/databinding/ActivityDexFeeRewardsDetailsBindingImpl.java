/*
 * Builds the fee rewards details binding and keeps it in step with the included empty-state
 * binding. The includes table tells mapBindings that slot 1 holds a nested layout, so that slot
 * arrives as a LayoutEmptyBinding rather than a view, while the id table fills slots 2 to 9. The
 * parent receives a field count of 1, and the nested binding is observed as local field 0.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * nested binding.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityDexFeeRewardsDetailsBindingImpl extends ActivityDexFeeRewardsDetailsBinding {

    /**
     * Sized to 10, the same slot count that is passed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(10);

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Index 0 is the slot of the parent view that holds the include. The name, target slot 1
        // and layout id arrays run in parallel, with one entry each.
        INCLUDES.setIncludes(0, new String[]{"layout_empty"}, new int[]{1}, new int[]{2131493550});
        // The table starts at slot 2, because slot 1 is filled through INCLUDES and slot 0 by the
        // root.
        VIEW_ID_MAP.put(2131297954, 2);
        VIEW_ID_MAP.put(2131296856, 3);
        VIEW_ID_MAP.put(2131297115, 4);
        VIEW_ID_MAP.put(2131299146, 5);
        VIEW_ID_MAP.put(2131298341, 6);
        VIEW_ID_MAP.put(2131298909, 7);
        VIEW_ID_MAP.put(2131297766, 8);
        VIEW_ID_MAP.put(2131298452, 9);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityDexFeeRewardsDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_ID_MAP));
    }

    public ActivityDexFeeRewardsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Passes 1 observed field so the nested binding can occupy local field 0.
        super(bindingComponent, root, 1
                , (quanolio.defi.wallet.databinding.LayoutEmptyBinding) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (quanolio.defi.wallet.view.ButtonConfirm) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (quanolio.defi.wallet.views.FontTextView) bindings[5]
        );
        // Must follow the super call, which assigns emptyLayout. This registers emptyLayout as
        // local field 0, so its changes reach onFieldChange.
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the bit above the one local field 0 uses. After this call the flags read
            // 2; a later change to the nested binding ORs in 1, giving 3, until executeBindings
            // resets them to 0.
            mDirtyFlags = 2;
        }
        // The nested binding is invalidated too, so it redraws along with this one.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; a clean outer binding still reports pending while
        // the nested binding has work.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so it follows the same lifecycle as this
        // binding.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the nested binding; any other id falls through to false.
        switch (localFieldId) {
            case 0:
                return onChangeEmptyLayout((quanolio.defi.wallet.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyLayout(LayoutEmptyBinding EmptyLayout, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                // ORing sets bit 0x1 and keeps any invalidate-all bit already present.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work after this binding's own flags are cleared.
        executeBindingsOn(emptyLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
