/*
 * Fills ActivityDexTokenEarnBinding from an inflated layout with twenty id-mapped views and no
 * bound expressions. mapBindings places the root in slot 0 and the others in slots 1 to 20 as
 * sViewsWithIds directs. The second constructor casts each slot to the matching field. The binding
 * only tracks whether a rebind is pending: invalidateAll sets the flag and schedules a rebind, and
 * executeBindings clears it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDexTokenEarnBindingImpl extends ActivityDexTokenEarnBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the layout, not the field suffixes. The One group uses slots 3, 4, 7 and 8.
        // The Four group then sits at 9 to 12, the Three group at 13 to 16 and the Two group at 17
        // to 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297294, 2);
        sViewsWithIds.put(2131299376, 3);
        sViewsWithIds.put(2131298282, 4);
        sViewsWithIds.put(2131296841, 5);
        sViewsWithIds.put(2131296842, 6);
        sViewsWithIds.put(2131298283, 7);
        sViewsWithIds.put(2131298286, 8);
        sViewsWithIds.put(2131299510, 9);
        sViewsWithIds.put(2131299112, 10);
        sViewsWithIds.put(2131299113, 11);
        sViewsWithIds.put(2131299114, 12);
        sViewsWithIds.put(2131299421, 13);
        sViewsWithIds.put(2131298549, 14);
        sViewsWithIds.put(2131298550, 15);
        sViewsWithIds.put(2131298551, 16);
        sViewsWithIds.put(2131299401, 17);
        sViewsWithIds.put(2131298414, 18);
        sViewsWithIds.put(2131298415, 19);
        sViewsWithIds.put(2131298416, 20);
    }
    /**
     * Every bit is set until invalidateAll narrows it to bit 0 at the end of construction.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityDexTokenEarnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0 and 1 to 20 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityDexTokenEarnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced for the Two group: labelTwo takes slot 18, valueTwo 19, actionTwo 20 and rowTwo
        // 17. The back and help buttons are slots 5 and 6, and the title view is slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (quanolio.defi.wallet.views.FontTextView) bindings[7]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (quanolio.defi.wallet.views.FontTextView) bindings[19]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (quanolio.defi.wallet.views.FontTextView) bindings[15]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (quanolio.defi.wallet.views.FontTextView) bindings[11]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view before the first rebind is queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports success for any id.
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
            // Clearing is all a rebind does, since no view attribute is bound.
            mDirtyFlags = 0;
        }
    }
}
