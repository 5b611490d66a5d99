/*
 * Builds ItemInvestOverviewBinding from an inflated card and nests the binding of an included
 * token-icon layout inside it. mapBindings fills 26 slots: the root in slot 0, the include's
 * parent layout in slot 1, the included layout's binding in slot 2 as sIncludes directs, and the
 * views listed in sViewsWithIds in slots 3 to 25. The nested binding is registered as local field
 * 0, so invalidation, pending checks, lifecycle owner and binding passes all reach it as well as
 * the card. A pass writes nothing to the card's own views.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ItemInvestOverviewBindingImpl extends ItemInvestOverviewBinding  {

    public static final  ViewDataBinding.IncludedLayouts sIncludes;
    public static final  SparseIntArray sViewsWithIds;
    
    static {
        // The size of 26 matches the slot count. setIncludes says the view in slot 1 contains one
        // include named layout_token_icon_lp, whose binding goes to slot 2 and is inflated from
        // the given layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"layout_token_icon_lp"},
            new int[] {2},
            new int[] {2131493567});
        sViewsWithIds = new SparseIntArray();
        // These cover slots 3 through 25; slots 0 to 2 come from tags and the include instead.
        sViewsWithIds.put(2131299146, 3);
        sViewsWithIds.put(2131298295, 4);
        sViewsWithIds.put(2131298323, 5);
        sViewsWithIds.put(2131297178, 6);
        sViewsWithIds.put(2131297294, 7);
        sViewsWithIds.put(2131299376, 8);
        sViewsWithIds.put(2131298282, 9);
        sViewsWithIds.put(2131296841, 10);
        sViewsWithIds.put(2131296842, 11);
        sViewsWithIds.put(2131298283, 12);
        sViewsWithIds.put(2131298286, 13);
        sViewsWithIds.put(2131299510, 14);
        sViewsWithIds.put(2131299112, 15);
        sViewsWithIds.put(2131299113, 16);
        sViewsWithIds.put(2131299114, 17);
        sViewsWithIds.put(2131299421, 18);
        sViewsWithIds.put(2131298549, 19);
        sViewsWithIds.put(2131298550, 20);
        sViewsWithIds.put(2131298551, 21);
        sViewsWithIds.put(2131299401, 22);
        sViewsWithIds.put(2131298414, 23);
        sViewsWithIds.put(2131298415, 24);
        sViewsWithIds.put(2131298416, 25);
    }

    public ItemInvestOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public ItemInvestOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because the contained tokenIcon binding is observed as field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (quanolio.defi.wallet.databinding.LayoutTokenIconLpBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (quanolio.defi.wallet.views.clipview.RadiusRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (quanolio.defi.wallet.views.FontTextView) bindings[12]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (quanolio.defi.wallet.views.FontTextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (quanolio.defi.wallet.views.FontTextView) bindings[24]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (quanolio.defi.wallet.views.FontTextView) bindings[20]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (quanolio.defi.wallet.views.FontTextView) bindings[16]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[17]
            , (quanolio.defi.wallet.views.FontTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            );
        // Must come after super. It registers tokenIcon as field 0, so the child's changes arrive
        // in onFieldChange with localFieldId 0.
        setContainedBinding(this.tokenIcon);
        this.layoutTop.setTag(null);
        this.radiusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full rebind, and bit 0 is reserved for changes reported by
                // tokenIcon.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so both layouts rebind on the next pass.
        tokenIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts even when this card's own flags are zero.
        if (tokenIcon.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes with the same lifecycle.
        tokenIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeTokenIcon((quanolio.defi.wallet.databinding.LayoutTokenIconLpBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTokenIcon(quanolio.defi.wallet.databinding.LayoutTokenIconLpBinding TokenIcon, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the child sets bit 0 and returns true. For example, flags of 0
            // become 0x1 and hasPendingBindings turns true. Other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings right after clearing this card's flags.
        executeBindingsOn(tokenIcon);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tokenIcon
        flag 1 (0x2L): null
        flag mapping end*/
}
