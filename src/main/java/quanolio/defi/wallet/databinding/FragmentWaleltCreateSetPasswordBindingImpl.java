/*
 * Collects the root LinearLayout and 16 mapped views from an inflated tree into a 17-slot array,
 * casts them, and passes them to FragmentWaleltCreateSetPasswordBinding's constructor. After that,
 * its only state is a dirty flag, which invalidateAll sets at the end of construction and
 * executeBindings clears. There are no variables or observed fields, so a rebind pass does no work
 * on the views.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentWaleltCreateSetPasswordBindingImpl extends FragmentWaleltCreateSetPasswordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root. These 16 entries fill slots 1 to 16.
        sViewsWithIds.put(2131299580, 1);
        sViewsWithIds.put(2131296856, 2);
        sViewsWithIds.put(2131299179, 3);
        sViewsWithIds.put(2131299136, 4);
        sViewsWithIds.put(2131297798, 5);
        sViewsWithIds.put(2131298784, 6);
        sViewsWithIds.put(2131297917, 7);
        sViewsWithIds.put(2131298952, 8);
        sViewsWithIds.put(2131297436, 9);
        sViewsWithIds.put(2131299563, 10);
        sViewsWithIds.put(2131299564, 11);
        sViewsWithIds.put(2131299565, 12);
        sViewsWithIds.put(2131298949, 13);
        sViewsWithIds.put(2131298951, 14);
        sViewsWithIds.put(2131298953, 15);
        sViewsWithIds.put(2131298452, 16);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentWaleltCreateSetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 16 mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentWaleltCreateSetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four plain View casts (slots 10, 11, 12 and 1) accept a view of any class. The
        // ImageView, PasswordView, ButtonConfirm, LinearLayout and TextView casts throw
        // ClassCastException if the layout holds another class. The order follows the parent's
        // parameters, not slot numbers: the first view argument is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (quanolio.defi.wallet.views.PasswordView) bindings[7]
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[1]
            );
        // The root here is a LinearLayout, so the layout's top element must be one, or this cast
        // fails.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that mapBindings relied on. setRootTag then attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by the instance lock in every method that touches it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a pass is owed; only executeBindings makes it zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is kept, yet true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
