/*
 * Binds a token row layout that has several root views and one included icon layout, and keeps the
 * row and icon bindings in step. The icon binding is observed as local field 0, so a change to it
 * sets bit 1 of mDirtyFlags through onChangeTokenIcon. Invalidation, pending checks, the lifecycle
 * owner and bind execution are each passed on to it. Slots 0 to 2 are found by tag, slot 3 holds
 * the included binding, and slots 4 to 9 are found by id.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutTokenItemBindingImpl extends LayoutTokenItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes layout_token_icon_lp, and its binding goes into slot 3. The size 10 must
        // match the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_token_icon_lp"},
            new int[] {3},
            new int[] {2131493567});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 4 to 9, five through fixed numbers and the last through an R.id
        // constant.
        sViewsWithIds.put(2131299619, 4);
        sViewsWithIds.put(2131299617, 5);
        sViewsWithIds.put(2131298781, 6);
        sViewsWithIds.put(2131299616, 7);
        sViewsWithIds.put(2131299609, 8);
        sViewsWithIds.put(quanolio.defi.wallet.R.id.selected_icon, 9);
    }
    /**
     * Found by tag in slot 1; it is kept only in this class and has no field in the superclass.
     */
    @NonNull
    public final android.widget.LinearLayout firstLinearLayout;
    /**
     * Found by tag in slot 2, like firstLinearLayout.
     */
    @NonNull
    public final android.widget.LinearLayout secondLinearLayout;

    public LayoutTokenItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // This layout has several root views. The count 10 covers slots 0 to 9.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }
    public LayoutTokenItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root view serves as the binding's root. Slot mapping: changeText takes 4,
        // tokenItemAmount 5, tokenItemSecondaryAmount 6, tokenItemTitle 7, tokenItemSubtitle 8 and
        // selectedIcon 9.
        super(bindingComponent, roots[0], 1
            , (android.widget.RelativeLayout) bindings[0]
            , (quanolio.defi.wallet.databinding.LayoutTokenIconLpBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (quanolio.defi.wallet.views.FontTextView) bindings[8]
            , (quanolio.defi.wallet.views.FontTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (quanolio.defi.wallet.views.FontTextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the binding tags on the three views found by tag, slots 0 to 2, once they are
        // mapped.
        this.container.setTag(null);
        this.firstLinearLayout = (android.widget.LinearLayout) bindings[1];
        this.firstLinearLayout.setTag(null);
        this.secondLinearLayout = (android.widget.LinearLayout) bindings[2];
        this.secondLinearLayout.setTag(null);
        // Registers the included icon binding as contained by this one, after the superclass
        // constructor has stored it from slot 3.
        setContainedBinding(this.iconLayout);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 marks a full invalidation and stays apart from bit 1, which a change to
                // the icon binding sets. The icon binding is then invalidated too.
                mDirtyFlags = 0x2L;
        }
        iconLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (iconLayout.hasPendingBindings()) {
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
        iconLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTokenIcon((quanolio.defi.wallet.databinding.LayoutTokenIconLpBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTokenIcon(quanolio.defi.wallet.databinding.LayoutTokenIconLpBinding TokenIcon, int fieldId) {
        // field id 0 stands for a change of the whole included binding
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
        // The icon binding's pending work runs after this binding's flags are cleared.
        executeBindingsOn(iconLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
