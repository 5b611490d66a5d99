/*
 * Binds a layout by mapping its view tree into five slots. The constructor passes slots 3, 2, 4
 * and 1 to the base class in that order and keeps slot 0 as the root RelativeLayout. With no
 * variables or observed fields, invalidateAll, hasPendingBindings and executeBindings only set,
 * read and clear dirtyFlags.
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

public class FragmentHebao2faVerificationGoogleNoticeBindingImpl extends FragmentHebao2faVerificationGoogleNoticeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives each of four view ids its slot from 1 to 4; slot 0 is reserved for the root.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        viewsWithIds.put(2131299179, 1);
        viewsWithIds.put(2131298784, 2);
        viewsWithIds.put(2131296962, 3);
        viewsWithIds.put(2131299139, 4);
    }

    public long dirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentHebao2faVerificationGoogleNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public FragmentHebao2faVerificationGoogleNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts follows the base constructor's parameters, not the slot numbers,
        // so bindings[3] comes first as the AppCompatImageView.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[2]
                , (ButtonConfirm) bindings[4]
                , (TextView) bindings[1]
        );
        // -1 is overwritten with 1 by invalidateAll at the end of the constructor.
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
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change notification never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, after which hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }
}
