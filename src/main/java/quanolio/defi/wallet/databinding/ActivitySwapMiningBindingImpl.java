/*
 * Maps sixteen views of a LinearLayout-rooted layout into the fields of ActivitySwapMiningBinding
 * and evaluates no expressions. Construction runs mapBindings over the root with seventeen slots
 * and passes the array to the second constructor. That constructor casts every slot into the base
 * class, drops the root tag and attaches the binding to the root before marking it dirty. A later
 * rebind only clears the dirty flag under the binding's lock.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.TextViewLineBreakOk;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class ActivitySwapMiningBindingImpl extends ActivitySwapMiningBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Sixteen ids take slots 1 through 16 with no gaps, which is why mapBindings below gets
        // 17: one more slot for the root at 0.
        sViewsWithIds.put(2131298176, 1);
        sViewsWithIds.put(2131296856, 2);
        sViewsWithIds.put(2131299179, 3);
        sViewsWithIds.put(2131299042, 4);
        sViewsWithIds.put(2131299193, 5);
        sViewsWithIds.put(2131299165, 6);
        sViewsWithIds.put(2131297728, 7);
        sViewsWithIds.put(2131299360, 8);
        sViewsWithIds.put(2131299359, 9);
        sViewsWithIds.put(2131299213, 10);
        sViewsWithIds.put(2131297502, 11);
        sViewsWithIds.put(2131299206, 12);
        sViewsWithIds.put(2131299204, 13);
        sViewsWithIds.put(2131298828, 14);
        sViewsWithIds.put(2131297772, 15);
        sViewsWithIds.put(2131297767, 16);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivitySwapMiningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivitySwapMiningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go to the base class in its declared order, not by slot, so slot 16 comes
        // fourth as the RecyclerView and slot 5 is the only TextViewLineBreakOk. The eleven plain
        // TextView slots all pass the same cast, so swapping two of their indices would neither
        // fail to compile nor throw, yet would cross the fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LinearLayout) bindings[11]
            , (ProgressBar) bindings[7]
            , (RecyclerView) bindings[16]
            , (SmartLrcRefreshLayout) bindings[15]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextViewLineBreakOk) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer ran right after super returned, so this call replaces its
        // all-ones value with 0x1 and asks for the first rebind once the fields and root tag are
        // in place.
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
