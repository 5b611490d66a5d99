/*
 * Binds a layout of one EditText, six TextViews and a ButtonConfirm under a root RelativeLayout.
 * The constructor maps the view tree into nine slots, casts slots 1 to 8 into the base class's
 * views, and keeps slot 0 as the root. There are no variables or observed fields, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear dirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public class FragmentHebao2faVerificationNewoptionBindingImpl extends FragmentHebao2faVerificationNewoptionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Pairs eight view ids with slots 1 to 8. Slot numbers belong to this table only, so an id
     * that also appears in another binding may sit at a different index there.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        viewsWithIds.put(2131299179, 1);
        viewsWithIds.put(2131298481, 2);
        viewsWithIds.put(2131297308, 3);
        viewsWithIds.put(2131298559, 4);
        viewsWithIds.put(2131296671, 5);
        viewsWithIds.put(2131299080, 6);
        viewsWithIds.put(2131299139, 7);
        viewsWithIds.put(2131299065, 8);
    }

    public long dirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentHebao2faVerificationNewoptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    public FragmentHebao2faVerificationNewoptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order. bindings[5] is passed first as
        // the EditText, bindings[7] as the ButtonConfirm, and bindings[1] last.
        super(bindingComponent, root, 0
                , (EditText) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (ButtonConfirm) bindings[7]
                , (TextView) bindings[1]
        );
        // The -1 is overwritten by invalidateAll's 1 at the end of construction. executeBindings
        // later sets 0, turning hasPendingBindings from true to false.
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
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes are never reported as dirtying the binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
