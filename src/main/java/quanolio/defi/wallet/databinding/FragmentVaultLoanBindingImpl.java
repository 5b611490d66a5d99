/*
 * Builds the binding for a loan-entry screen: an input field, a confirm button, icons, labels and
 * several layouts, nineteen views in all. mapBindings fills a 19-slot array from the id table. The
 * array constructor casts each slot and passes it by position to FragmentVaultLoanBinding.
 * Afterward it clears the tag on that parent's rootLayout and starts the dirty-flag cycle. There
 * are no variables or observed fields, so rebinding only resets mDirtyFlags.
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

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;

public class FragmentVaultLoanBindingImpl extends FragmentVaultLoanBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299386, 1);
        sViewsWithIds.put(2131297819, 2);
        sViewsWithIds.put(2131296664, 3);
        sViewsWithIds.put(2131297486, 4);
        sViewsWithIds.put(2131299438, 5);
        sViewsWithIds.put(2131297115, 6);
        sViewsWithIds.put(2131299215, 7);
        sViewsWithIds.put(2131296851, 8);
        sViewsWithIds.put(2131298360, 9);
        sViewsWithIds.put(2131298757, 10);
        sViewsWithIds.put(2131298756, 11);
        sViewsWithIds.put(2131298755, 12);
        sViewsWithIds.put(2131298363, 13);
        sViewsWithIds.put(2131298357, 14);
        sViewsWithIds.put(2131297235, 15);
        sViewsWithIds.put(2131296862, 16);
        sViewsWithIds.put(2131298362, 17);
        sViewsWithIds.put(2131296517, 18);
    }

    public FragmentVaultLoanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public FragmentVaultLoanBindingImpl(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // The parent's parameter order decides the pairing, so this list, not the table, is what
        // links views to fields. For example, the button comes from slot 18, the FontEditView from
        // slot 3, the FontTextView from slot 7 and the root RelativeLayout from slot 0. Same-typed
        // neighbours, such as the many TextViews, would still compile if swapped.
        super(bindingComponent, root, 0
                , (ButtonConfirm) bindings[18]
                , (FontEditView) bindings[3]
                , (AppCompatImageView) bindings[8]
                , (TextView) bindings[16]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[14]
                , (TextView) bindings[9]
                , (TextView) bindings[17]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (FontTextView) bindings[7]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[5]
        );
        // rootLayout is a parent field. Clearing its tag leaves no binding marker on that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value the mDirtyFlags initializer set after super returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used. Any nonzero value counts as a pending rebind.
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
            // Nothing to evaluate, so a rebind consists of clearing the flags.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

}
