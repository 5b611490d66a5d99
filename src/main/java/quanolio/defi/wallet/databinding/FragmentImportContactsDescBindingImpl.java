/*
 * Binds a layout by mapping its view tree into five slots. The constructor hands slots 4, 1, 3 and
 * 2 to the base class in that order and keeps slot 0 as the root RelativeLayout. Without variables
 * or observed fields, invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear dirtyFlags.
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

import quanolio.defi.wallet.view.ButtonConfirm;

public class FragmentImportContactsDescBindingImpl extends FragmentImportContactsDescBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives four view ids the slots 1 to 4; slot 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        viewsWithIds.put(2131296823, 1);
        viewsWithIds.put(2131298810, 2);
        viewsWithIds.put(2131298257, 3);
        viewsWithIds.put(2131296503, 4);
    }

    public long dirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentImportContactsDescBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public FragmentImportContactsDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameters, not the slot numbers, so bindings[4]
        // comes first as the ButtonConfirm.
        super(bindingComponent, root, 0
                , (ButtonConfirm) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // -1 is replaced by invalidateAll's 1 before the constructor returns, leaving a pending
        // rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Setting 0 ends the pending state that hasPendingBindings reports.
            dirtyFlags = 0;
        }
    }
}
