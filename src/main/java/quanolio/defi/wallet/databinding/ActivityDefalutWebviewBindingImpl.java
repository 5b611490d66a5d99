/*
 * Fills the web view screen binding from a four-slot array and tracks one pending-rebind flag
 * under the binding's monitor. mapBindings places the LinearLayout root at slot 0 and the title,
 * reload button and title bar at slots 1 to 3. The array constructor casts these into the parent's
 * fields and detaches the root's tag. It then registers this binding on the root and requests a
 * first pass, which only resets the flag.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linusu.R;

public class ActivityDefalutWebviewBindingImpl extends ActivityDefalutWebviewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids map to slots 1 through 3, leaving 0 for the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.reloadBtn, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityDefalutWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 4 matches slots 0 to 3. A smaller count would leave no room for title_bar at
        // slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityDefalutWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // reloadBtn takes slot 2 (reloadBtn), imageView takes slot 1 (title, cast to TitleView),
        // and contentLayout takes slot 3 (title_bar).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (quanolio.defi.wallet.views.TitleView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so the first pass runs even though no variable
        // is ever set.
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
          // Accepts any variable id and keeps nothing, since the layout has no variables to hold.
          return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executeBindings clears the flag and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
