/*
 * Concrete binding for the activity-details dialog: it maps the inflated view tree into an array,
 * casts each slot into the matching field of its abstract parent, and keeps one dirty-flag word
 * for the ViewDataBinding rebind protocol. The usual path is the two-argument constructor, which
 * calls mapBindings and delegates to the array constructor, which tags the root and marks
 * everything dirty. No variables or observable fields are bound, so a rebind only clears the flag.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogActivityDetailsBindingImpl extends DialogActivityDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view resource ids and values are slots in the array mapBindings fills; the root
        // takes slot 0, so slots 1 to 38 here plus the root make the 39 slots requested in the
        // constructor. A view id missing from this table leaves its slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297561, 1);
        sViewsWithIds.put(2131296890, 2);
        sViewsWithIds.put(2131297082, 3);
        sViewsWithIds.put(2131297097, 4);
        sViewsWithIds.put(2131299117, 5);
        sViewsWithIds.put(2131298291, 6);
        sViewsWithIds.put(2131299118, 7);
        sViewsWithIds.put(2131297480, 8);
        sViewsWithIds.put(2131297794, 9);
        sViewsWithIds.put(2131298266, 10);
        sViewsWithIds.put(2131298257, 11);
        sViewsWithIds.put(2131297797, 12);
        sViewsWithIds.put(2131298269, 13);
        sViewsWithIds.put(2131298267, 14);
        sViewsWithIds.put(2131297847, 15);
        sViewsWithIds.put(2131298516, 16);
        sViewsWithIds.put(2131297386, 17);
        sViewsWithIds.put(2131299558, 18);
        sViewsWithIds.put(2131297862, 19);
        sViewsWithIds.put(2131298611, 20);
        sViewsWithIds.put(2131298596, 21);
        sViewsWithIds.put(2131297961, 22);
        sViewsWithIds.put(2131299277, 23);
        sViewsWithIds.put(2131297960, 24);
        sViewsWithIds.put(2131299275, 25);
        sViewsWithIds.put(2131297976, 26);
        sViewsWithIds.put(2131299353, 27);
        sViewsWithIds.put(2131298760, 28);
        sViewsWithIds.put(2131297470, 29);
        sViewsWithIds.put(2131297084, 30);
        sViewsWithIds.put(2131298263, 31);
        sViewsWithIds.put(2131297970, 32);
        sViewsWithIds.put(2131299303, 33);
        sViewsWithIds.put(2131299302, 34);
        sViewsWithIds.put(2131299301, 35);
        sViewsWithIds.put(2131297477, 36);
        sViewsWithIds.put(2131298386, 37);
        sViewsWithIds.put(2131299109, 38);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll; afterwards only bit 0x1 is ever set.
     */
    public long mDirtyFlags = -1L;

    public DialogActivityDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    public DialogActivityDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parent's parameter type in parameter order, so a slot holding a
        // view of another type fails here with ClassCastException. Slot numbers do not follow
        // field order: closeImage comes from slot 2 and logoImage from slot 30, as fixed by
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (quanolio.defi.wallet.views.TextViewLineBreakOk) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (quanolio.defi.wallet.views.TextViewLineBreakOk) bindings[13]
            , (quanolio.defi.wallet.views.TextViewLineBreakOk) bindings[6]
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[37]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[38]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[18]
            );
        // fifthRow is slot 0, the root; its layout tag is cleared so setRootTag can store this
        // binding on the root view instead.
        this.fifthRow.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first executeBindings pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all flags with the one bit this class uses, under the object lock, then asks
        // the base class to schedule executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty bits; no view is written because no expression is bound.
        // hasPendingBindings then returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
