/*
 * Resolves the code-entry layout into the fields of ViewSixnumEdittextBinding, plus its own
 * rootLayout, and after that tracks only a dirty flag. mapBindings fills a 16-entry array: slot 0
 * is the root and slots 1 to 15 come from the id table. The second constructor hands these slots
 * to the base class in its parameter order. invalidateAll then marks the binding dirty and
 * requests a rebind. executeBindings only clears the flag, so the views are never written to here.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.EditNoDrawText;
import quanolio.defi.wallet.views.FontTextView;

public class ViewSixnumEdittextBindingImpl extends ViewSixnumEdittextBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot; together with the root in slot 0 these fill the 16 slots
        // requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299549, 1);
        sViewsWithIds.put(2131297409, 2);
        sViewsWithIds.put(2131298845, 3);
        sViewsWithIds.put(2131298846, 4);
        sViewsWithIds.put(2131298847, 5);
        sViewsWithIds.put(2131298848, 6);
        sViewsWithIds.put(2131298849, 7);
        sViewsWithIds.put(2131298850, 8);
        sViewsWithIds.put(2131299470, 9);
        sViewsWithIds.put(2131299471, 10);
        sViewsWithIds.put(2131299472, 11);
        sViewsWithIds.put(2131299473, 12);
        sViewsWithIds.put(2131299474, 13);
        sViewsWithIds.put(2131299475, 14);
        sViewsWithIds.put(2131296698, 15);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * All bits start set; invalidateAll in the constructor reduces the flags to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ViewSixnumEdittextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root plus the fifteen entries in sViewsWithIds; a slot beyond that size would
        // not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ViewSixnumEdittextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and field order differ: editCode is slot 15, the container slot 2, the six
        // digits slots 3 to 8 and underlines 1 to 6 slots 9 to 14. viewDigitUnderline7 is slot 1.
        // Changing a slot number in sViewsWithIds means changing the matching index here.
        super(bindingComponent, root, 0
            , (EditNoDrawText) bindings[15]
            , (LinearLayout) bindings[2]
            , (FontTextView) bindings[3]
            , (FontTextView) bindings[4]
            , (FontTextView) bindings[5]
            , (FontTextView) bindings[6]
            , (FontTextView) bindings[7]
            , (FontTextView) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[1]
            );
        // The root is not passed to the base class; this subclass keeps it as a RelativeLayout,
        // and the cast fails if the layout's root is another type.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a pending bind, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 and the default both return false, so no field change triggers a rebind.
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears mDirtyFlags under the lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
