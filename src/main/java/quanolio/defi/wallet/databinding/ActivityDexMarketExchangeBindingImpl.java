/*
 * Binds a RelativeLayout-rooted screen to typed view references and tracks whether a rebind is
 * pending, without binding any expressions. The two-argument constructor has mapBindings fill a
 * ten-slot array using sViewsWithIds. The three-argument constructor then casts each slot to the
 * type the superclass expects. invalidateAll marks the binding dirty and schedules a rebind, and
 * executeBindings only clears the dirty bits, so hasPendingBindings turns false again after each
 * rebind pass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDexMarketExchangeBindingImpl extends ActivityDexMarketExchangeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids found in the layout and values are slots in the bindings array; the id
        // put with value 9, for example, fills bindings[9], which the constructor hands on as the
        // RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131298176, 1);
        sViewsWithIds.put(2131297178, 2);
        sViewsWithIds.put(2131298181, 3);
        sViewsWithIds.put(2131298391, 4);
        sViewsWithIds.put(2131297244, 5);
        sViewsWithIds.put(2131297636, 6);
        sViewsWithIds.put(2131297783, 7);
        sViewsWithIds.put(2131297772, 8);
        sViewsWithIds.put(2131297766, 9);
    }
    /**
     * Every bit is set until invalidateAll runs at the end of construction, so any check before
     * then sees pending bindings.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityDexMarketExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: slot 0 holds the root RelativeLayout and slots 1 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityDexMarketExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not in slot order, so each
        // cast must match the view found at the slot given in sViewsWithIds. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's view tag so it carries nothing over from inflation; setRootTag below
        // then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used here, and it means the whole binding needs a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variable id.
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
            // No expressions are bound, so clearing the flags is the whole rebind. After this,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
