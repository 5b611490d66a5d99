/*
 * Gives typed access to a confirm button and an included ViewFeeShowBinding, both assigned once by
 * the constructor from the bindings[2] and bindings[1] values that
 * FragmentUseropGetGasSettingBindingImpl passes in.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUseropGetGasSettingBinding extends ViewDataBinding {

    @NonNull
    public final quanolio.defi.wallet.view.ButtonConfirm confirmButton;

    public FragmentUseropGetGasSettingBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount
            ,
            quanolio.defi.wallet.databinding.ViewFeeShowBinding feeShow,
            quanolio.defi.wallet.view.ButtonConfirm confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feeShow = feeShow;
        this.confirmButton = confirmButton;
    }

    /**
     * Declared below the constructor but still final, so the constructor is its only assignment.
     */
    @NonNull
    public final quanolio.defi.wallet.databinding.ViewFeeShowBinding feeShow;

}
