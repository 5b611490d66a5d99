/*
 * Binds the pay list screen. The constructor has mapBindings walk the root and fill a 12-entry
 * array from the static id-to-slot map, casts slots 1 to 11 into the superclass fields and keeps
 * slot 0 as the root LinearLayout. There are no layout variables or observed fields, so binding
 * work comes down to mDirtyFlags: invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings checks it, and executeBindings clears it without touching any view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityPayListBindingImpl extends ActivityPayListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eleven ids fill slots 1 to 11 and the root takes slot 0, which is why mapBindings is
        // asked for 12 entries.
        sViewsWithIds = new SparseIntArray();
        // view id -> index in the bindings array
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297969, 2);
        sViewsWithIds.put(2131298127, 3);
        sViewsWithIds.put(2131297863, 4);
        sViewsWithIds.put(2131298118, 5);
        sViewsWithIds.put(2131299554, 6);
        sViewsWithIds.put(2131297844, 7);
        sViewsWithIds.put(2131298125, 8);
        sViewsWithIds.put(2131299153, 9);
        sViewsWithIds.put(2131298548, 10);
        sViewsWithIds.put(2131297767, 11);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityPayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityPayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count, which matches onFieldChange never reacting. The slots
        // are cast in the superclass parameter order; for example, slot 11 becomes recyclerView
        // and slot 2 becomes thirdLayout.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[11]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[2]
            , (SwitchButton) bindings[5]
            , (SwitchButton) bindings[8]
            , (SwitchButton) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (QuanolioTitleView) bindings[1]
            , (View) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root LinearLayout from slot 0 before setRootTag records this
        // binding on root.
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
            // Reports true for every id and keeps neither argument, so no call changes what
            // executeBindings does.
            return true;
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
