/*
 * Maps the seven ids of a step layout into DialogActivatyDexStepBinding and keeps the root
 * RelativeLayout in rootLayout. mapBindings fills an 8-slot array, the three-argument constructor
 * casts each slot into its field, clears the root tag and calls invalidateAll. From then on, the
 * dirty flag is the only state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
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

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;

public class DialogActivatyDexStepBindingImpl extends DialogActivatyDexStepBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 7. stepThreeText comes first here, so it takes slot 1 even
        // though it is the last step field.
        sViewsWithIds.put(R.id.stepThreeText, 1);
        sViewsWithIds.put(R.id.stepCloseIcon, 2);
        sViewsWithIds.put(R.id.stepTitleText, 3);
        sViewsWithIds.put(R.id.descriptionText, 4);
        sViewsWithIds.put(R.id.stepTwoText, 5);
        sViewsWithIds.put(R.id.stepOneText, 6);
        sViewsWithIds.put(R.id.stepConfirmButton, 7);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public DialogActivatyDexStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 8: slot 0 for the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public DialogActivatyDexStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base parameter order: 2 (close icon), 3 (title), 4
        // (description), 7 (confirm button), 6 (step one), 5 (step two), 1 (step three).
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ButtonConfirm) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the root's mapping tag once the view is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the first rebind works on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the full-rebind bit; it is set under the instance lock.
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
            // No view is updated, so the pass amounts to resetting the flag; hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * The field starts with all bits set and becomes 0x1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
