/*
 * Implements the transfer-allowance binding with no variables or expressions, a 22-slot view map
 * and one included view_fee_show layout held as layoutFee. Ids map to slots 3 to 21, the root and
 * a tagged container fill 0 and 1, and the include sits at slot 2 inside slot 1. The constructor
 * hands the cast views to the base class, registers layoutFee and starts a rebind. Invalidation,
 * pending checks, lifecycle owner and execution are forwarded to layoutFee, so its pending state
 * counts as this binding's.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import quanolio.defi.wallet.view.ButtonConfirm;

public class FragmentTransferAllowanceBindingImpl extends FragmentTransferAllowanceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to all 22 slots, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        String[] includeLayouts = new String[] {"view_fee_show"};
        int[] includeIds = new int[] {2};
        int[] includeLayoutRes = new int[] {2131493714};
        // Attaches the single include to the view at slot 1, mboundView1, as binding index 2.
        sIncludes.setIncludes(1, includeLayouts, includeIds, includeLayoutRes);
        // view resource ids mapped to their binding indices
        sViewsWithIds = new SparseIntArray();
        // Nineteen ids fill slots 3 to 21; none is assigned to slots 0 to 2.
        sViewsWithIds.put(2131296840, 3);
        sViewsWithIds.put(2131297357, 4);
        sViewsWithIds.put(2131298784, 5);
        sViewsWithIds.put(2131296968, 6);
        sViewsWithIds.put(2131299405, 7);
        sViewsWithIds.put(2131297806, 8);
        sViewsWithIds.put(2131298322, 9);
        sViewsWithIds.put(2131298321, 10);
        sViewsWithIds.put(2131298281, 11);
        sViewsWithIds.put(2131296663, 12);
        sViewsWithIds.put(2131298296, 13);
        sViewsWithIds.put(2131298275, 14);
        sViewsWithIds.put(2131297870, 15);
        sViewsWithIds.put(2131298645, 16);
        sViewsWithIds.put(2131296961, 17);
        sViewsWithIds.put(2131298639, 18);
        sViewsWithIds.put(2131297868, 19);
        sViewsWithIds.put(2131296958, 20);
        sViewsWithIds.put(2131298452, 21);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;

    public FragmentTransferAllowanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, one more than the highest index 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentTransferAllowanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers layoutFee as field 0. Two casts take ButtonConfirm,
        // from slots 11 and 21, and four take AppCompatImageView, so swapping same-typed indices
        // would compile and bind the wrong view.
        super(bindingComponent, root, 1
            , (EditText) bindings[12]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[17]
            , (TextView) bindings[6]
            , (ViewFeeShowBinding) bindings[2]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[19]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[14]
            , (ButtonConfirm) bindings[11]
            , (TextView) bindings[13]
            , (AppCompatImageView) bindings[10]
            , (TextView) bindings[9]
            , (ButtonConfirm) bindings[21]
            , (TextView) bindings[18]
            , (ProgressBar) bindings[16]
            , (TextView) bindings[5]
            , (ScrollView) bindings[7]
            );
        // Slots 0 and 1 are found through their data-binding tags, which are then cleared.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Routes rebind requests from layoutFee through this binding.
        setContainedBinding(this.layoutFee);
        setRootTag(root);
        // Runs after layoutFee is assigned, since invalidateAll dereferences it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any prior value, including a pending bit 0, with bit 1 alone.
                mDirtyFlags = 0x2L;
        }
        // Marks layoutFee pending so executeBindingsOn in executeBindings does not skip it.
        layoutFee.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside layoutFee makes this binding report pending even when its own
        // flags are 0.
        if (layoutFee.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and value without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // layoutFee receives the same owner as this binding.
        layoutFee.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is layoutFee; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewFeeShowBinding((ViewFeeShowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0 and returns true so the base class requests a rebind; other ids return
     * false.
     */
    private boolean onChangeViewFeeShowBinding(ViewFeeShowBinding ViewFeeShowBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags first, so a change raised while layoutFee runs stays recorded for the
        // next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Running layoutFee's pending bindings is the only work this binding does.
        executeBindingsOn(layoutFee);
    }
    // dirty flag: bit 0 marks a change in the included fee binding, bit 1 a full invalidation
    public long mDirtyFlags = 0xffffffffffffffffL;
}
