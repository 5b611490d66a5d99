/*
 * Binds a dialog layout with two images, a linear layout, a progress bar and seven text views to
 * typed fields. Twelve slots are filled from the view tree: the root is kept here and the rest are
 * passed to the base class. Since nothing is observed and no expressions exist, a single dirty bit
 * set at construction and cleared by executeBindings is the only state.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.linusu.R;

public class DialogUpdateBindingImpl extends DialogUpdateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eleven ids map to slots 1 to 11. Two use R.id constants (title in slot 3, content in
        // slot 5) and the rest are numeric ids. A slot whose id is not found stays null.
        sViewsWithIds.put(2131296823, 1);
        sViewsWithIds.put(2131296890, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(2131299310, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(2131299346, 6);
        sViewsWithIds.put(2131296580, 7);
        sViewsWithIds.put(2131297376, 8);
        sViewsWithIds.put(2131297727, 9);
        sViewsWithIds.put(2131298886, 10);
        sViewsWithIds.put(2131299343, 11);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public DialogUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 12 must be one more than the highest slot in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public DialogUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slots are passed in the base constructor's parameter order, for
        // example slot 7 first and slot 6 last.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[8]
            , (ProgressBar) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            );
        // The root here is a RelativeLayout, so the cast must change if the layout's root type
        // changes.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 only means a first pass is pending.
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
        // Nothing is observed, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view values are set; clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
