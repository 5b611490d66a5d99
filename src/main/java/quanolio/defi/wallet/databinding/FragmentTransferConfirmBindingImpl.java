/*
 * Fills the transfer confirmation screen's fields from its layout and keeps three nested bindings
 * in step with it: transferToShow, feeLayout and receiverLayout. mapBindings fills a 46-slot array
 * that mixes plain views located by id with the bindings of three included layouts. The second
 * constructor casts the slots into the parent's fields, registers the nested bindings, clears the
 * tags of the views it keeps and requests a first rebind. mDirtyFlags, guarded by
 * synchronized(this), uses 0x1 for feeLayout, 0x2 for transferToShow and 0x4 for a full rebind.
 * Every pass resets the flags and then runs the three nested bindings.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FeeLoading;
import quanolio.defi.wallet.views.TextViewLineBreakOk;

public class FragmentTransferConfirmBindingImpl extends FragmentTransferConfirmBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        // The root itself hosts view_transfer_header (the receiver's header), bound into slot 45.
        sIncludes.setIncludes(0, 
            new String[] {"view_transfer_header"},
            new int[] {45},
            new int[] {R.layout.view_transfer_header});
        // The view in slot 1 contains view_transfer_to_show, whose binding is stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"view_transfer_to_show"},
            new int[] {3},
            new int[] {R.layout.view_transfer_to_show});
        // view_fee_show sits inside slot 2, the view later kept as footerLayout, and its binding
        // goes to slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"view_fee_show"},
            new int[] {4},
            new int[] {R.layout.view_fee_show});
        // Ids fill slots 5 to 44, between the include bindings in slots 3 and 4 and the header
        // binding in slot 45.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.summary_text, 6);
        sViewsWithIds.put(R.id.fee_layout, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.dismiss_icon, 9);
        sViewsWithIds.put(R.id.explorer_text, 10);
        sViewsWithIds.put(R.id.gas_layout, 11);
        sViewsWithIds.put(R.id.gas_limit_label, 12);
        sViewsWithIds.put(R.id.gas_limit_text, 13);
        sViewsWithIds.put(R.id.gas_price, 14);
        sViewsWithIds.put(R.id.gas_price_label, 15);
        sViewsWithIds.put(R.id.hint_card, 16);
        sViewsWithIds.put(R.id.hint_detail_text, 17);
        sViewsWithIds.put(R.id.icon_layout, 18);
        sViewsWithIds.put(R.id.invalid_layout, 19);
        sViewsWithIds.put(R.id.invalid_text, 20);
        sViewsWithIds.put(R.id.layout_container, 21);
        sViewsWithIds.put(R.id.lrc_fee_container, 22);
        sViewsWithIds.put(R.id.lrc_fee_label, 23);
        sViewsWithIds.put(R.id.lrc_fee_layout, 24);
        sViewsWithIds.put(R.id.lrc_fee_text, 25);
        sViewsWithIds.put(R.id.message_layout, 26);
        sViewsWithIds.put(R.id.message_divider, 27);
        sViewsWithIds.put(R.id.message_text_label, 28);
        sViewsWithIds.put(R.id.message_text, 29);
        sViewsWithIds.put(R.id.note_container, 30);
        sViewsWithIds.put(R.id.note_text_label, 31);
        sViewsWithIds.put(R.id.note_text, 32);
        sViewsWithIds.put(R.id.nonce_container, 33);
        sViewsWithIds.put(R.id.nonce_text_label, 34);
        sViewsWithIds.put(R.id.nonce_text, 35);
        sViewsWithIds.put(R.id.result_layout, 36);
        sViewsWithIds.put(R.id.result_icon, 37);
        sViewsWithIds.put(R.id.result_text_label, 38);
        sViewsWithIds.put(R.id.result_text, 39);
        sViewsWithIds.put(R.id.separator, 40);
        sViewsWithIds.put(R.id.submit_button, 41);
        sViewsWithIds.put(R.id.title_layout, 42);
        sViewsWithIds.put(R.id.title_icon, 43);
        sViewsWithIds.put(R.id.confirm_button, 44);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout footerLayout;

    public FragmentTransferConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 must match the include table size and stay above the highest mapped slot, 45.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    public FragmentTransferConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed. Field 0 is feeLayout and field 1 is transferToShow, which
        // is the reverse of their slot order. The switch in onFieldChange and the flag mapping
        // must keep this pairing.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[37]
            , (AppCompatImageView) bindings[43]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[27]
            , (quanolio.defi.wallet.databinding.ViewTransferToShowBinding) bindings[3]
            , (LinearLayout) bindings[36]
            , (quanolio.defi.wallet.databinding.ViewFeeShowBinding) bindings[4]
            , (LinearLayout) bindings[21]
            , (FeeLoading) bindings[23]
            , (View) bindings[35]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[42]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[40]
            , (TextViewLineBreakOk) bindings[6]
            , (TextView) bindings[39]
            , (TextView) bindings[38]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[41]
            , (ButtonConfirm) bindings[44]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (TextView) bindings[7]
            , (AppCompatImageView) bindings[32]
            , (TextView) bindings[34]
            , (TextView) bindings[33]
            , (TextView) bindings[29]
            , (TextView) bindings[31]
            , (TextView) bindings[16]
            , (quanolio.defi.wallet.databinding.ViewTransferHeaderBinding) bindings[45]
            );
        // All three nested bindings are registered as contained, but receiverLayout has no case in
        // onFieldChange, so its changes set no flag here.
        setContainedBinding(this.transferToShow);
        setContainedBinding(this.feeLayout);
        setContainedBinding(this.receiverLayout);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 is the view that hosts view_fee_show; it is kept as footerLayout and its tag
        // cleared, like the root's.
        this.footerLayout = (android.widget.RelativeLayout) bindings[2];
        this.footerLayout.setTag(null);
        // hintText's tag is cleared as well, as for the other views this binding keeps.
        this.hintText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value of mDirtyFlags with 0x4, so the binding
        // reads as pending until its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; the assignment also drops any pending 0x1 or 0x2
                // bit, which a full pass covers. For example, flags at 0x3 become 0x4.
                mDirtyFlags = 0x4L;
        }
        transferToShow.invalidateAll();
        feeLayout.invalidateAll();
        receiverLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags are checked under the lock, then transferToShow, feeLayout and receiverLayout
     * outside it; the first pending one returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (transferToShow.hasPendingBindings()) {
            return true;
        }
        if (feeLayout.hasPendingBindings()) {
            return true;
        }
        if (receiverLayout.hasPendingBindings()) {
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
        // Each nested binding gets the same lifecycle owner, so all three follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        transferToShow.setLifecycleOwner(lifecycleOwner);
        feeLayout.setLifecycleOwner(lifecycleOwner);
        receiverLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids map to flags one to one: field 0 (feeLayout) sets 0x1, and field 1
        // (transferToShow) sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeFeeShow((quanolio.defi.wallet.databinding.ViewFeeShowBinding) object, fieldId);
            case 1 :
                return onChangeTransferToShow((quanolio.defi.wallet.databinding.ViewTransferToShowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts. For example, flags are 0x4 after the
     * constructor; a BR._all change on feeLayout makes them 0x5, and executeBindings resets them
     * to 0.
     */
    private boolean onChangeFeeShow(quanolio.defi.wallet.databinding.ViewFeeShowBinding FeeShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mirrors onChangeFeeShow with bit 0x2; a single-property change returns false and leaves the
     * flags as they were.
     */
    private boolean onChangeTransferToShow(quanolio.defi.wallet.databinding.ViewTransferToShowBinding TransferToShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The reset happens before the nested passes, so a change raised while they run leaves its
        // bit set for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nested bindings run in a fixed order: transferToShow, then feeLayout, then
        // receiverLayout.
        executeBindingsOn(transferToShow);
        executeBindingsOn(feeLayout);
        executeBindingsOn(receiverLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feeShow
        flag 1 (0x2L): transferToShow
        flag 2 (0x4L): null
    flag mapping end*/
}
