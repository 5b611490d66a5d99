/*
 * Binds a layout with a root LinearLayout that holds a FrameLayout and a RecyclerView. The
 * FrameLayout includes layout_empty, whose own binding is kept as layoutEmpty. The constructor
 * maps four slots, links the nested binding to this one, and invalidates both. dirtyFlags uses two
 * bits: value 2 for a full rebind and value 1 for a change reported by the nested binding.
 * executeBindings clears both bits and runs the nested binding's pending work in the same pass,
 * while hasPendingBindings and setLifecycleOwner also consult or forward to the nested binding.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentImportContactsBindingImpl extends FragmentImportContactsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    // the frame at index 1 includes the empty layout; remaining view ids map to their binding index
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1, the FrameLayout, includes layout_empty, and mapBindings puts that layout's
        // binding in slot 2.
        includedLayouts.setIncludes(1, new String[]{"layout_empty"}, new int[]{2}, new int[]{2131493550});
        viewsWithIds = new SparseIntArray();
        // The RecyclerView is found by id and placed in slot 3.
        viewsWithIds.put(2131297759, 3);
    }

    public long dirtyFlags;
    @NonNull
    public final FrameLayout emptyFrame;

    public FragmentImportContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public FragmentImportContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which the nested binding occupies as
        // localFieldId 0.
        super(bindingComponent, root, 1
                , (LayoutEmptyBinding) bindings[2]
                , (RecyclerView) bindings[3]
                , (LinearLayout) bindings[0]
        );
        this.dirtyFlags = -1L;
        // Links the nested binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.layoutEmpty);
        this.emptyFrame = (FrameLayout) bindings[1];
        this.emptyFrame.setTag(null);
        // rootLayout comes from bindings[0] through the base constructor; its tag is cleared like
        // the FrameLayout's.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full rebind. The nested binding is invalidated too, so its views
            // refresh in the same pass.
            dirtyFlags = 2;
        }
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings runs
        // it.
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the nested binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutEmpty((LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }

    // marks the included empty layout as dirty when any of its fields changes
    private boolean onChangeLayoutEmpty(LayoutEmptyBinding layoutEmptyBinding, int fieldId) {
        // fieldId 0 stands for a change to all fields and sets bit value 1, so after
        // invalidateAll's 2 the flags read 3. Other field ids return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding observes on the same lifecycle as this one.
        this.layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Clears both bits first, then runs the nested binding's pending bindings.
        executeBindingsOn(this.layoutEmpty);
    }
}
