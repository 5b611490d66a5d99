/*
 * Builds the bindings for a layout that includes layout_token_icon_lp, passing its views and the
 * nested binding up to AdapterInvestBalanceBinding. mapBindings fills 17 slots from the include
 * table and the id map, and the constructor casts them to fields. Flag bit 0x1 records a change
 * reported by the nested binding, and bit 0x2 a full rebind. Invalidation, pending checks, the
 * lifecycle owner and execution are each forwarded to tokenIconLayout.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;

public class AdapterInvestBalanceBindingImpl extends AdapterInvestBalanceBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // layout_token_icon_lp is included in the view at index 1 and bound at index 2
        sIncludes.setIncludes(1
            , new String[] {"layout_token_icon_lp"}
            , new int[] { 2}
            , new int[] { 2131493567});
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Ids start at index 3 because slots 0 to 2 hold the root, the view holding the include
        // and the nested binding.
        sViewsWithIds.put(2131297910, 3);
        sViewsWithIds.put(2131299146, 4);
        sViewsWithIds.put(2131298295, 5);
        sViewsWithIds.put(2131298508, 6);
        sViewsWithIds.put(2131297178, 7);
        sViewsWithIds.put(2131297294, 8);
        sViewsWithIds.put(2131298744, 9);
        sViewsWithIds.put(2131298743, 10);
        sViewsWithIds.put(2131299390, 11);
        sViewsWithIds.put(2131298345, 12);
        sViewsWithIds.put(2131298341, 13);
        sViewsWithIds.put(2131299423, 14);
        sViewsWithIds.put(2131298557, 15);
        sViewsWithIds.put(2131298555, 16);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public AdapterInvestBalanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public AdapterInvestBalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the nested binding. As an example of slot order,
        // cardLayout is bindings[3], the first id registered above, and fifthValueText is
        // bindings[4].
        super(bindingComponent, root, 1
            , (LayoutTokenIconLpBinding) bindings[2]
            , (AppCompatImageView) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (RadiusRelativeLayout) bindings[3]
            , (TextView) bindings[5]
            , (FontTextView) bindings[13]
            , (TextView) bindings[12]
            , (FontTextView) bindings[6]
            , (FontTextView) bindings[16]
            , (TextView) bindings[15]
            , (FontTextView) bindings[10]
            , (TextView) bindings[9]
            , (FontTextView) bindings[4]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[14]
            );
        // Links the nested binding to this one, so its rebinds are driven from this binding.
        setContainedBinding(this.tokenIconLayout);
        // Slot 1 has no id entry; like the root, its tag is cleared after mapping.
        this.leftColumn.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the full-rebind bit, leaving 0x1 for change reports from the
                // nested binding.
                mDirtyFlags = 0x2L;
        }
        tokenIconLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are zero.
        if (tokenIconLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the nested binding follow the same lifecycle.
        tokenIconLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTokenIcon((LayoutTokenIconLpBinding) object, fieldId);
        }
        return false;
    }
    // marks the included token icon layout as changed
    private boolean onChangeTokenIcon(LayoutTokenIconLpBinding TokenIcon, int fieldId) {
        // fieldId 0 signals a change to the nested binding as a whole; any other field id is
        // ignored and returns false.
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
        // Runs the nested binding's pending work after this binding's flags are cleared.
        ViewDataBinding.executeBindingsOn(tokenIconLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
