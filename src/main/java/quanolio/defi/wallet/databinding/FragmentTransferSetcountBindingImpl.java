/*
 * Builds FragmentTransferSetcountBinding from an inflated view tree that contains one included
 * layout, and keeps that nested binding in step with this one. The static tables record where the
 * include sits and which array slot each view id fills. The public constructor has mapBindings
 * fill a 48-slot array; the second constructor casts the slots into superclass fields, links the
 * nested binding and requests a first rebind. After that, invalidation, lifecycle owner, pending
 * checks and execution are each passed down to transferToShow. mDirtyFlags tracks only this level:
 * 0x2 means invalidate all, and 0x1 means the nested binding reported a change.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTransferSetcountBindingImpl extends FragmentTransferSetcountBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts at -1L with every bit set; the constructor's invalidateAll narrows it to 0x2, and
     * executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    static {
        // 48 is the total slot count, the same number later given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(48);
        // The include sits inside the view at slot 1, its binding goes into slot 2, and the last
        // array gives the layout resource it is inflated from; that is why sViewsWithIds starts at
        // slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"view_transfer_to_show"},
            new int[] {2},
            new int[] {2131493722});
        // view ids and their indexes in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 47 appear once each, so together with 0, 1 and 2 they cover every index of
        // the array. For example, the id mapped to 24 ends up in bindings[24], which becomes
        // amountInput.
        sViewsWithIds.put(2131298022, 3);
        sViewsWithIds.put(2131297416, 4);
        sViewsWithIds.put(2131298573, 5);
        sViewsWithIds.put(2131297207, 6);
        sViewsWithIds.put(2131298260, 7);
        sViewsWithIds.put(2131297552, 8);
        sViewsWithIds.put(2131297157, 9);
        sViewsWithIds.put(2131299350, 10);
        sViewsWithIds.put(2131298262, 11);
        sViewsWithIds.put(2131297796, 12);
        sViewsWithIds.put(2131298261, 13);
        sViewsWithIds.put(2131297826, 14);
        sViewsWithIds.put(2131299227, 15);
        sViewsWithIds.put(2131297115, 16);
        sViewsWithIds.put(2131299215, 17);
        sViewsWithIds.put(2131296887, 18);
        sViewsWithIds.put(2131297803, 19);
        sViewsWithIds.put(2131298303, 20);
        sViewsWithIds.put(2131297283, 21);
        sViewsWithIds.put(2131298437, 22);
        sViewsWithIds.put(2131298477, 23);
        sViewsWithIds.put(2131296668, 24);
        sViewsWithIds.put(2131299586, 25);
        sViewsWithIds.put(2131298909, 26);
        sViewsWithIds.put(2131297261, 27);
        sViewsWithIds.put(2131297370, 28);
        sViewsWithIds.put(2131298802, 29);
        sViewsWithIds.put(2131298478, 30);
        sViewsWithIds.put(2131298278, 31);
        sViewsWithIds.put(2131297371, 32);
        sViewsWithIds.put(2131298803, 33);
        sViewsWithIds.put(2131298479, 34);
        sViewsWithIds.put(2131298279, 35);
        sViewsWithIds.put(2131296868, 36);
        sViewsWithIds.put(2131296679, 37);
        sViewsWithIds.put(2131299551, 38);
        sViewsWithIds.put(2131299398, 39);
        sViewsWithIds.put(2131298816, 40);
        sViewsWithIds.put(2131299379, 41);
        sViewsWithIds.put(2131299380, 42);
        sViewsWithIds.put(2131298309, 43);
        sViewsWithIds.put(2131296847, 44);
        sViewsWithIds.put(2131298310, 45);
        sViewsWithIds.put(2131298308, 46);
        sViewsWithIds.put(2131299078, 47);
    }

    public FragmentTransferSetcountBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // Length 48 is one past the highest slot, 47.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    public FragmentTransferSetcountBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 1 is the local field count: field 0 observes transferToShow, matching the single
        // case in onFieldChange. Arguments must follow the superclass parameter order; the
        // bracketed names after each cast are only notes and the compiler does not check them.
        super(
                bindingComponent,
                root,
                1
                ,
                (quanolio.defi.wallet.views.FontEditView) bindings[24] /* amountInput */,
                (android.widget.EditText) bindings[37] /* inputField */,
                (androidx.appcompat.widget.AppCompatImageView) bindings[44] /* backIcon */,
                (android.widget.ImageView) bindings[36] /* avatarImage */,
                (android.widget.ImageView) bindings[18] /* arrowImage */,
                (quanolio.defi.wallet.views.CircleImageView) bindings[16] /* tokenAvatar */,
                (androidx.appcompat.widget.AppCompatImageView) bindings[9] /* closeIcon */,
                (android.widget.LinearLayout) bindings[6] /* feeLayout */,
                (android.widget.LinearLayout) bindings[27] /* balanceLayout */,
                (android.widget.LinearLayout) bindings[21] /* tokenLayout */,
                (quanolio.defi.wallet.databinding.ViewTransferToShowBinding) bindings[2] /* transferToShow */,
                (android.widget.LinearLayout) bindings[28] /* maxLayout */,
                (android.widget.LinearLayout) bindings[32] /* halfLayout */,
                (android.widget.LinearLayout) bindings[4] /* quarterLayout */,
                (android.widget.LinearLayout) bindings[1] /* oneThirdLayout */,
                (android.widget.LinearLayout) bindings[8] /* gasLayout */,
                (android.widget.LinearLayout) bindings[12] /* summaryLayout */,
                (android.widget.RelativeLayout) bindings[19] /* contentLayout */,
                (android.widget.LinearLayout) bindings[14] /* detailLayout */,
                (android.widget.ScrollView) bindings[3] /* scrollView */,
                (android.widget.TextView) bindings[7] /* priceText */,
                (android.widget.TextView) bindings[13] /* rateText52 */,
                (android.widget.TextView) bindings[11] /* rateText2 */,
                (android.widget.TextView) bindings[31] /* rateText3 */,
                (android.widget.TextView) bindings[35] /* balanceText */,
                (android.widget.TextView) bindings[20] /* balanceText2 */,
                (quanolio.defi.wallet.view.ButtonConfirm) bindings[46] /* addTokenButton */,
                (android.widget.TextView) bindings[43] /* feeText */,
                (android.widget.TextView) bindings[45] /* feeTokenText */,
                (quanolio.defi.wallet.views.FontTextView) bindings[22] /* nameText */,
                (quanolio.defi.wallet.views.FontTextView) bindings[23] /* symbolText */,
                (android.widget.TextView) bindings[30] /* gasText */,
                (android.widget.TextView) bindings[34] /* gasTokenText */,
                (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[5] /* countBadge */,
                (android.widget.TextView) bindings[29] /* labelText */,
                (android.widget.TextView) bindings[33] /* unitText */,
                (quanolio.defi.wallet.view.ButtonConfirm) bindings[40] /* nextButton */,
                (android.widget.TextView) bindings[26] /* noteText */,
                (quanolio.defi.wallet.view.ButtonConfirm) bindings[47] /* confirmButton */,
                (android.widget.TextView) bindings[17] /* titleText */,
                (android.widget.TextView) bindings[15] /* subtitleText */,
                (android.widget.TextView) bindings[10] /* hintText */,
                (android.widget.LinearLayout) bindings[41] /* bottomLayout */,
                (android.widget.LinearLayout) bindings[42] /* extraLayout */,
                (android.widget.FrameLayout) bindings[39] /* frameContainer */,
                (android.view.View) bindings[38] /* dividerTop */,
                (android.view.View) bindings[25] /* dividerBottom */
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the nested one, so rebind requests from
        // transferToShow are routed through this binding.
        setContainedBinding(this.transferToShow);
        // Clears the tag that slot 1 carried during mapping; apart from the root, it is the only
        // mapped view whose tag is reset here.
        this.oneThirdLayout.setTag(null);
        setRootTag(root);
        // Called last because invalidateAll reads transferToShow, which the super call has just
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 rather than 0x1 because bit 0x1 is reserved for the nested binding's
                // change notice in onChangeTransferToShow.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding as well, so a full refresh here also refreshes the
        // included views.
        transferToShow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so a clean parent with a dirty include still
        // reports pending work.
        if (transferToShow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; true is returned for every variableId and value, including null.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle; the super call
        // sets it on this level only.
        transferToShow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only observed field; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeTransferToShow((quanolio.defi.wallet.databinding.ViewTransferToShowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTransferToShow(quanolio.defi.wallet.databinding.ViewTransferToShowBinding TransferToShow, int fieldId) {
        // 0 is the id for "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in 0x1 instead of assigning it, so an outstanding 0x2 from invalidateAll
                    // is kept: 0x2 | 0x1 gives 0x3. Returning true lets the base class schedule a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Only the all-fields id marks this binding dirty; any specific field id returns false and
        // is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Both bits are cleared before the nested binding runs, so a change it reports during
            // executeBindingsOn sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(transferToShow);
    }
}
