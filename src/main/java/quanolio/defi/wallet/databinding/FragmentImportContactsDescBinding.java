/*
 * Holds a ButtonConfirm, an image view and two text views of a layout as final fields, assigned
 * once in constructor order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentImportContactsDescBinding extends ViewDataBinding {
    @NonNull
    public final ButtonConfirm confirmButton;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView walletName;
    @NonNull
    public final TextView selectBtn;

    /**
     * Fields are assigned in parameter order, so the subclass must pass the button first; o and i
     * pass through to ViewDataBinding.
     */
    public FragmentImportContactsDescBinding(Object o, View view, int i, ButtonConfirm buttonConfirm, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
        super(o, view, i);
        this.confirmButton = buttonConfirm;
        this.icon = appCompatImageView;
        this.walletName = textView;
        this.selectBtn = textView2;
    }
}
