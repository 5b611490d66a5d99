/*
 * Binds a layout that contains a nested layout_empty layout. The static tables place the included
 * binding at slot 2 and seven id-mapped views at slots 3 to 9, mapBindings fills a 10-slot array,
 * and the constructor passes them to the superclass. The nested binding is registered as a child.
 * Invalidation, pending checks, the lifecycle owner and execution are each forwarded to it, so
 * both rebind together. One observed local field watches the nested binding and marks this binding
 * dirty when it changes.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.linusu.R;

public class ActivityChoose2faWalletBindingImpl extends ActivityChoose2faWalletBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 10 to match the bindings array. The include sits inside the view in slot 1 (the
        // RelativeLayout), and its binding lands in slot 2, inflated from the given layout
        // resource id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"layout_empty"}, new int[] {2}, new int[] {2131493550});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 3 to 9, after the root (0), the include's parent (1) and the included
        // binding (2). For example, the view with R.id.title goes to slot 3 and is passed as
        // titleView.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(2131297499, 4);
        sViewsWithIds.put(2131299179, 5);
        sViewsWithIds.put(2131296984, 6);
        sViewsWithIds.put(2131299136, 7);
        sViewsWithIds.put(2131297367, 8);
        sViewsWithIds.put(2131298452, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootView;
    /**
     * Slot 1 view that contains the include; it is kept as a field here instead of being passed to
     * the superclass.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityChoose2faWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityChoose2faWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observation slot 0 for the included binding, which is
        // the case 0 handled in onFieldChange.
        super(bindingComponent, root, 1
            , (quanolio.defi.wallet.databinding.LayoutEmptyBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (quanolio.defi.wallet.views.TitleView) bindings[3]
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Registers layoutEmpty as a child binding so it joins this binding's rebinds. It must
        // come after super, because only then is the field assigned.
        setContainedBinding(this.layoutEmpty);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Both root-side views, slots 0 and 1, have their mapping tags cleared.
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind and overwrites any earlier bits instead of ORing with
                // them.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // 0.
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout's observers follow the same lifecycle as this binding.
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmpty((quanolio.defi.wallet.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(quanolio.defi.wallet.databinding.LayoutEmptyBinding LayoutEmpty, int fieldId) {
        // fieldId 0 is the data binding id for a change to the whole object. Returning true asks
        // for a rebind, while other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared, so one
        // execution covers both.
        executeBindingsOn(layoutEmpty);
    }
    // dirty flag: 0x1 layoutEmpty changed, 0x2 rebind all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
