/*
 * Binds the phone area-choice screen. The constructor has mapBindings fill an 11-entry array from
 * the root using the static id-to-slot map, casts slots 1 to 10 into the superclass fields and
 * keeps slot 0, a RelativeLayout here, as mboundView0. No variables or observed fields exist, so
 * mDirtyFlags alone tracks state: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without updating views.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.WidthChangeLinearLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityPhoneChooseAreaBindingImpl extends ActivityPhoneChooseAreaBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids map to slots 1 to 10, and with the root in slot 0 the array needs 11 entries,
        // the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        // view id -> index in the bindings array
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297977, 2);
        sViewsWithIds.put(2131297928, 3);
        sViewsWithIds.put(2131296691, 4);
        sViewsWithIds.put(2131297927, 5);
        sViewsWithIds.put(2131299635, 6);
        sViewsWithIds.put(2131297070, 7);
        sViewsWithIds.put(2131296690, 8);
        sViewsWithIds.put(2131297071, 9);
        sViewsWithIds.put(2131298386, 10);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityPhoneChooseAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityPhoneChooseAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: slot 8 is searchEditText, slot 2 is
        // areaRecyclerView and slot 1 is titleView. A view of a different type at any of these
        // slots fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (EditText) bindings[8]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[10]
            , (QuanolioTitleView) bindings[1]
            , (WidthChangeLinearLayout) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 rather than 0 marks a rebind as pending; requestRebind then asks for
                // executeBindings to run, and that call resets the flag.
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
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
