/*
 * Binds the screen's views to the parent's five fields and keeps the LinearLayout root, but sets
 * no view values. mapBindings fills six slots from the id table, and the constructor casts them.
 * invalidateAll then requests a rebind in which executeBindings only clears mDirtyFlags under the
 * lock.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import org.linusu.R;

public class ActivityWalletRecoverBindingImpl extends ActivityWalletRecoverBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The table matches the one in ActivityWalletGetGassettingBindingImpl. Here, though, slot 1 is
     * cast to TitleView, so the view under R.id.title must be a TitleView in this layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131297499, 2);
        sViewsWithIds.put(2131299179, 3);
        sViewsWithIds.put(2131299136, 4);
        sViewsWithIds.put(2131297790, 5);
    }
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    public ActivityWalletRecoverBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: the root at 0 plus the five ids from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityWalletRecoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes linearLayout, 5 frameLayout, 1 titleView, 4 textView1 and 3 textView2. A
        // wrong type throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                , (quanolio.defi.wallet.views.TitleView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Stores this binding on root so that it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit; requestRebind follows outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flags and updates no view.
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones once super() returns, then 1 after the constructor's invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
