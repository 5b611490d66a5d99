/*
 * Resolves fifteen views of a LinearLayout-rooted layout by id and supplies them to
 * ActivitySwapRecordDetailsBinding. The constructor that takes only the root asks mapBindings for
 * sixteen slots. The array constructor then casts the slots in the base class's parameter order,
 * clears the root tag, stores itself on the root with setRootTag and calls invalidateAll.
 * Afterwards the dirty flag is the only state that changes: invalidateAll raises it and schedules
 * a rebind, and executeBindings lowers it and touches no view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivitySwapRecordDetailsBindingImpl extends ActivitySwapRecordDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in the order the ids are registered here, 1 to 15, not in the order
        // the base class lists its fields.
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131299146, 2);
        sViewsWithIds.put(2131299077, 3);
        sViewsWithIds.put(2131299073, 4);
        sViewsWithIds.put(2131298370, 5);
        sViewsWithIds.put(2131298780, 6);
        sViewsWithIds.put(2131298909, 7);
        sViewsWithIds.put(2131297862, 8);
        sViewsWithIds.put(2131298613, 9);
        sViewsWithIds.put(2131297426, 10);
        sViewsWithIds.put(2131298604, 11);
        sViewsWithIds.put(2131297529, 12);
        sViewsWithIds.put(2131299274, 13);
        sViewsWithIds.put(2131299278, 14);
        sViewsWithIds.put(2131299165, 15);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivitySwapRecordDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivitySwapRecordDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: slot 10 fills firstLayout, 12 secondLayout, 8 thirdLayout, 5
        // firstFontText, 3 firstTextView, 2 secondTextView, 15 seventhFontText and 1 titleView. A
        // cast to the wrong type here fails at runtime with ClassCastException, not at compile
        // time.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[8]
            , (FontTextView) bindings[5]
            , (FontTextView) bindings[11]
            , (FontTextView) bindings[9]
            , (FontTextView) bindings[6]
            , (FontTextView) bindings[7]
            , (FontTextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (FontTextView) bindings[15]
            , (TextView) bindings[13]
            , (FontTextView) bindings[14]
            , (QuanolioTitleView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer for mDirtyFlags ran right after super returned, so this call
        // replaces its all-ones value with 0x1 and requests the first rebind.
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
