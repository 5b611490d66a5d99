/*
 * Binds a layout with a RelativeLayout root to twenty-one views by id, mostly TextViews plus four
 * RelativeLayouts, a LinearLayout and a ButtonConfirm, and declares no variables. mapBindings
 * fills a 22-slot array, and the array constructor casts each slot into the
 * FragmentHebao2faChooseBinding constructor, whose parameter order differs from slot order.
 * invalidateAll marks the dirty flags and schedules a rebind, and executeBindings only clears
 * them.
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

import quanolio.defi.wallet.view.ButtonConfirm;

public class FragmentHebao2faChooseBindingImpl extends FragmentHebao2faChooseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 21 with no gaps; the first superclass argument comes from
        // slot 12, not slot 1, so edits here and to the casts below must stay in step.
        sViewsWithIds.put(2131297499, 1);
        sViewsWithIds.put(2131299179, 2);
        sViewsWithIds.put(2131299193, 3);
        sViewsWithIds.put(2131298754, 4);
        sViewsWithIds.put(2131297805, 5);
        sViewsWithIds.put(2131298328, 6);
        sViewsWithIds.put(2131296998, 7);
        sViewsWithIds.put(2131298874, 8);
        sViewsWithIds.put(2131297852, 9);
        sViewsWithIds.put(2131298559, 10);
        sViewsWithIds.put(2131298561, 11);
        sViewsWithIds.put(2131296928, 12);
        sViewsWithIds.put(2131297912, 13);
        sViewsWithIds.put(2131298890, 14);
        sViewsWithIds.put(2131298893, 15);
        sViewsWithIds.put(2131297030, 16);
        sViewsWithIds.put(2131297872, 17);
        sViewsWithIds.put(2131298655, 18);
        sViewsWithIds.put(2131296962, 19);
        sViewsWithIds.put(2131298834, 20);
        sViewsWithIds.put(2131299139, 21);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentHebao2faChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root plus 21 ids, so a new id would need this count raised to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentHebao2faChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; each cast fails with ClassCastException at construction if its slot
        // holds another view type.
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (TextView) bindings[19]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[20]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (ButtonConfirm) bindings[21]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Slot 0 is the root itself, cast to RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the rebind it requests follows full field setup.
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
            // True while any bit is set, for example 1 from the constructor until the first
            // executeBindings.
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
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
