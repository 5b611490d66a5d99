/*
 * Builds the concrete binding for the recover-from-cloud layout. A static table maps view ids to
 * array slots, and the short constructor has the base class scan the root view into a six-slot
 * array. The long constructor then casts each slot into the parent's typed fields, with slot 0
 * kept as the root. It binds no variables, so the dirty flag only records whether a rebind is
 * pending.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.linusu.R;

public class ActivityWalletRecoverFromCloudBindingImpl extends ActivityWalletRecoverFromCloudBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Keys are view ids and values are array slots; slot 0 stays free for the root, so the
        // view with R.id.title lands in slot 1 and becomes titleView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131297499, 2);
        sViewsWithIds.put(2131299179, 3);
        sViewsWithIds.put(2131299136, 4);
        sViewsWithIds.put(2131297790, 5);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1;

    public ActivityWalletRecoverFromCloudBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                     @NonNull View root) {
        // Six slots: the root plus the five listed ids; a slot number above 5 in the table would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityWalletRecoverFromCloudBindingImpl(DataBindingComponent bindingComponent, View root,
                                                     Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                , (quanolio.defi.wallet.views.TitleView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the scan used to recognise the root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending; executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
