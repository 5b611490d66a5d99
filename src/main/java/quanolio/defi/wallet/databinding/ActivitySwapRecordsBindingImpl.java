/*
 * Finds seven views of a RelativeLayout-rooted layout by id and passes them to
 * ActivitySwapRecordsBinding; no expressions are bound. The constructor that takes only the root
 * calls mapBindings with eight slots, one for the root plus seven ids. The array constructor then
 * casts each slot into the base fields, clears the root tag, attaches the binding to the root and
 * marks it dirty. invalidateAll and executeBindings only set and clear that flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySwapRecordsBindingImpl extends ActivitySwapRecordsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296856, 1);
        sViewsWithIds.put(2131299179, 2);
        sViewsWithIds.put(2131297876, 3);
        sViewsWithIds.put(2131298538, 4);
        sViewsWithIds.put(2131296919, 5);
        sViewsWithIds.put(2131298387, 6);
        sViewsWithIds.put(2131296746, 7);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivitySwapRecordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An id in sViewsWithIds whose view is missing from the tree leaves its slot null, and the
        // cast below then stores null into a @NonNull field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivitySwapRecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is the FrameLayout, 1 the ImageView, 5 the AppCompatImageView and 3 the
        // RelativeLayout, while 6, 4 and 2 fill firstTextView, secondTextView and thirdTextView in
        // that order.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
