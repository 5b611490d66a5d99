/*
 * Locates the views of one layout and passes them to AdapterDexQuotationSearchBinding, keeping the
 * root RelativeLayout itself. mapBindings fills an array using the static id map, and the
 * constructor casts each slot to its field. With nothing bound, the dirty flag alone tracks
 * whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public class AdapterDexQuotationSearchBindingImpl extends AdapterDexQuotationSearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131299146, 1);
        sViewsWithIds.put(2131299149, 2);
        sViewsWithIds.put(2131296865, 3);
        sViewsWithIds.put(2131296866, 4);
        sViewsWithIds.put(2131298909, 5);
        sViewsWithIds.put(2131298391, 6);
        sViewsWithIds.put(2131296945, 7);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public AdapterDexQuotationSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at index 0 and seven ids at indices 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public AdapterDexQuotationSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields by index, not in parameter order. For example, firstIcon is
        // bindings[3] while thirdIcon is bindings[7], and valueText is bindings[1].
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (FontTextView) bindings[6]
            , (FontTextView) bindings[5]
            , (FontTextView) bindings[1]
            , (FontTextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 and calling requestRebind schedules executeBindings. The
                // constructor calls this last, so a new binding always starts with a rebind
                // pending.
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
        // No layout variables exist; every id is answered with true, and the value is ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
