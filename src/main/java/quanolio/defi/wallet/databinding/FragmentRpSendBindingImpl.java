/*
 * Finds the views of a layout by id, puts them into a 43-slot array and hands each slot to a typed
 * field, with slot 2 holding the binding of an included fee layout. Construction maps the views,
 * links the fee binding to this one, clears the root tags and then marks everything dirty. After
 * that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding's own state first and then forward to layoutFee. Every method that reads or writes
 * mDirtyFlags does so inside synchronized(this).
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusImageView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

/**
 * Binding for a layout with one included fee view. It tracks a single local field, the included
 * layoutFee binding, and keeps that binding's dirty state, lifecycle and execution in step with its
 * own.
 */
public class FragmentRpSendBindingImpl extends FragmentRpSendBinding {

    /**
     * Describes the single include: the view in slot 1, rootRelative, contains one included
     * layout, and that layout's binding is stored in slot 2, which the constructor passes on as
     * the ViewFeeShowBinding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot it fills. Ids fill slots 3 to 42, slots 0 and 1 are the two
     * root views found by tag, and slot 2 is the include.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 43 matches the slot count given to mapBindings, covering slots 0 to 42.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(1, 
            new String[] {"view_fee_show"},
            new int[] {2},
            new int[] {2131493714});
        sViewsWithIds = new SparseIntArray();
        // For example, the view with the id on this line lands in bindings[3], which the
        // constructor passes to the superclass as its thirtieth view argument, a TextView.
        sViewsWithIds.put(2131299121, 3);
        sViewsWithIds.put(2131299512, 4);
        sViewsWithIds.put(2131299511, 5);
        sViewsWithIds.put(2131299124, 6);
        sViewsWithIds.put(2131297212, 7);
        sViewsWithIds.put(2131297213, 8);
        sViewsWithIds.put(2131299279, 9);
        sViewsWithIds.put(2131299386, 10);
        sViewsWithIds.put(2131298333, 11);
        sViewsWithIds.put(2131299387, 12);
        sViewsWithIds.put(2131296664, 13);
        sViewsWithIds.put(2131297486, 14);
        sViewsWithIds.put(2131297115, 15);
        sViewsWithIds.put(2131298401, 16);
        sViewsWithIds.put(2131296851, 17);
        sViewsWithIds.put(2131297403, 18);
        sViewsWithIds.put(2131297018, 19);
        sViewsWithIds.put(2131297457, 20);
        sViewsWithIds.put(2131299289, 21);
        sViewsWithIds.put(2131299290, 22);
        sViewsWithIds.put(2131297283, 23);
        sViewsWithIds.put(2131298476, 24);
        sViewsWithIds.put(2131296668, 25);
        sViewsWithIds.put(2131297517, 26);
        sViewsWithIds.put(2131296694, 27);
        sViewsWithIds.put(2131297550, 28);
        sViewsWithIds.put(2131296697, 29);
        sViewsWithIds.put(2131299348, 30);
        sViewsWithIds.put(2131297496, 31);
        sViewsWithIds.put(2131299165, 32);
        sViewsWithIds.put(2131297314, 33);
        sViewsWithIds.put(2131298565, 34);
        sViewsWithIds.put(2131296932, 35);
        sViewsWithIds.put(2131298591, 36);
        sViewsWithIds.put(2131299082, 37);
        sViewsWithIds.put(2131298780, 38);
        sViewsWithIds.put(2131299398, 39);
        sViewsWithIds.put(2131298907, 40);
        sViewsWithIds.put(2131298452, 41);
        sViewsWithIds.put(2131298834, 42);
    }
    // views
    @NonNull
    public final RelativeLayout rootRelative;
    /**
     * rootLinear comes from slot 0 and rootRelative from slot 1, and both are fields of this class
     * rather than of the superclass.
     */
    @NonNull
    public final LinearLayout rootLinear;

    public FragmentRpSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns 43 slots filled as sIncludes and sViewsWithIds
        // describe, and the second constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Each of the slots 0 to 42 is used exactly once: 41 go to the superclass, and slots 0 and 1
     * go to rootLinear and rootRelative. Every cast must match the view type in the layout, or
     * construction fails with a ClassCastException.
     */
    public FragmentRpSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for layoutFee, which is the only case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (FontEditView) bindings[13]
            , (FontEditView) bindings[25]
            , (FontEditView) bindings[27]
            , (EditText) bindings[29]
            , (AppCompatImageView) bindings[17]
            , (ImageView) bindings[35]
            , (RadiusImageView) bindings[19]
            , (CircleImageView) bindings[15]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[23]
            , (RelativeLayout) bindings[33]
            , (ViewFeeShowBinding) bindings[2]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[31]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[28]
            , (TextView) bindings[11]
            , (FontTextView) bindings[16]
            , (TextView) bindings[41]
            , (TextView) bindings[24]
            , (TextView) bindings[34]
            , (TextView) bindings[36]
            , (FontTextView) bindings[38]
            , (TextView) bindings[42]
            , (RadiusTextView) bindings[40]
            , (TextView) bindings[37]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[32]
            , (TextView) bindings[9]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[30]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            );
        // Links layoutFee, taken from slot 2, to this binding as its containing binding.
        setContainedBinding(layoutFee);
        this.rootLinear = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, since the view has no entry in
        // sViewsWithIds; rootRelative below is handled the same way.
        this.rootLinear.setTag(null);
        this.rootRelative = (RelativeLayout) bindings[1];
        this.rootRelative.setTag(null);
        // Stores this binding as the root view's tag so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Runs last, once layoutFee is set, because invalidateAll calls layoutFee.invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind of this layout, and bit 0x1 is kept for layoutFee
                // changes. The included binding keeps its own flags, so it is invalidated
                // separately below.
                mDirtyFlags = 0x2L;
        }
        layoutFee.invalidateAll();
        // Requested once, after both this binding's flags and layoutFee's flags have been set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if either this binding or layoutFee has work. For example, right after
        // executeBindings sets mDirtyFlags to 0, a change still pending in layoutFee makes this
        // return true. layoutFee is asked outside the lock on this object.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutFee.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, and true is returned whatever variableId and variable are.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The superclass is updated first, then the same owner, or null, is passed to layoutFee so
        // both bindings share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutFee.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The return value tells the caller whether this binding became dirty. Any local field id
        // other than 0 returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                // Field id 0 is layoutFee, as reserved by the local field count of 1 passed to the
                // superclass.
                return markFeeShowDirty((ViewFeeShowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and returns true only for fieldId 0; any other fieldId returns false and leaves
     * the flags alone. For example, with mDirtyFlags at 0, fieldId 0 leaves it at 0x1.
     */
    private boolean markFeeShowDirty(ViewFeeShowBinding object, int fieldId) {
        // field id 0 stands for all fields
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;

        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared under the lock before layoutFee runs, so a change that arrives
        // while layoutFee executes sets a fresh bit instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs layoutFee's pending bindings through this binding.
        executeBindingsOn(layoutFee);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
