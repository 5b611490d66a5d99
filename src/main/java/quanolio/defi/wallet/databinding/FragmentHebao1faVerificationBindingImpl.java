/*
 * Binds a layout with a RelativeLayout root to eleven views by id, two of them EditTexts, one a
 * ScrollView and one a plain View, and declares no variables. mapBindings fills a 12-slot array,
 * and the array constructor casts each slot into the FragmentHebao1faVerificationBinding
 * constructor in its parameter order. mDirtyFlags, guarded by this object's lock, is set by
 * invalidateAll and cleared by executeBindings, which changes no views.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public class FragmentHebao1faVerificationBindingImpl extends FragmentHebao1faVerificationBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 9 is cast only to View, so any view type at that id passes the cast; the other
        // slots must match their narrower casts.
        sViewsWithIds.put(2131299179, 1);
        sViewsWithIds.put(2131298022, 2);
        sViewsWithIds.put(2131297308, 3);
        sViewsWithIds.put(2131298578, 4);
        sViewsWithIds.put(2131296670, 5);
        sViewsWithIds.put(2131298577, 6);
        sViewsWithIds.put(2131296671, 7);
        sViewsWithIds.put(2131299080, 8);
        sViewsWithIds.put(2131299551, 9);
        sViewsWithIds.put(2131299139, 10);
        sViewsWithIds.put(2131299065, 11);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentHebao1faVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 plus eleven ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentHebao1faVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not taken in order here: the two EditTexts come first from slots 5 and 7, and
        // the ButtonConfirm comes from slot 10.
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (LinearLayout) bindings[3]
            , (ScrollView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (ButtonConfirm) bindings[10]
            , (TextView) bindings[1]
            , (View) bindings[9]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it.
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
        // Nothing to store; every id gets true.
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
            // Resets to 0, so hasPendingBindings reports false until invalidateAll sets bit 0
            // again.
            mDirtyFlags = 0;
        }
    }
}
