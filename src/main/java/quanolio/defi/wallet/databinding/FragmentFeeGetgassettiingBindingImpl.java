/*
 * Binds a fragment layout with a LinearLayout root to twenty-five views looked up by id. The
 * view-and-component constructor has mapBindings walk the view tree into a 26-slot array, with
 * slot 0 for the root and slots 1 to 25 placed by sViewsWithIds. The array constructor casts each
 * slot and passes it to the superclass in that class's parameter order. The remaining methods
 * share mDirtyFlags under this object's lock: invalidateAll sets it and schedules a rebind, and
 * executeBindings only clears it.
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
import androidx.legacy.widget.Space;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public class FragmentFeeGetgassettiingBindingImpl extends FragmentFeeGetgassettiingBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number picks the array entry that the second constructor casts, so a number
        // here and its cast must change together; the id mapped to 8, for example, becomes the
        // first superclass argument as an AppCompatImageView.
        sViewsWithIds.put(2131299136, 1);
        sViewsWithIds.put(2131298609, 2);
        sViewsWithIds.put(2131298610, 3);
        sViewsWithIds.put(2131297322, 4);
        sViewsWithIds.put(2131296947, 5);
        sViewsWithIds.put(2131296708, 6);
        sViewsWithIds.put(2131296706, 7);
        sViewsWithIds.put(2131296704, 8);
        sViewsWithIds.put(2131299417, 9);
        sViewsWithIds.put(2131297417, 10);
        sViewsWithIds.put(2131297419, 11);
        sViewsWithIds.put(2131298884, 12);
        sViewsWithIds.put(2131297187, 13);
        sViewsWithIds.put(2131297418, 14);
        sViewsWithIds.put(2131298883, 15);
        sViewsWithIds.put(2131297186, 16);
        sViewsWithIds.put(2131297367, 17);
        sViewsWithIds.put(2131297346, 18);
        sViewsWithIds.put(2131298641, 19);
        sViewsWithIds.put(2131298642, 20);
        sViewsWithIds.put(2131297345, 21);
        sViewsWithIds.put(2131298635, 22);
        sViewsWithIds.put(2131298631, 23);
        sViewsWithIds.put(2131298275, 24);
        sViewsWithIds.put(2131298452, 25);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to bit 0,
     * the only bit these methods use.
     */
    public long mDirtyFlags = -1L;

    public FragmentFeeGetgassettiingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one root slot plus the 25 mapped ids, so every slot number above must stay below
        // 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public FragmentFeeGetgassettiingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed; a cast throws ClassCastException here if
        // the view in that slot has another type.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (Space) bindings[5]
            , (View) bindings[16]
            , (View) bindings[13]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[24]
            , (ButtonConfirm) bindings[25]
            , (FontTextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[1]
            , (RadiusTextView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all view fields are assigned, so the rebind it schedules finds them set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    /**
     * No variables are declared, so nothing is stored and every id gets true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is all it does: there are no expressions to evaluate, so
     * hasPendingBindings turns false, for example from 1 after construction to 0.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
