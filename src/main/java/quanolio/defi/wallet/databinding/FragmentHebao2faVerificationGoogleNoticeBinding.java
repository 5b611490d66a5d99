/*
 * Holds an image view, two text views and a ButtonConfirm of a layout as final fields, each set
 * once by the constructor in argument order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentHebao2faVerificationGoogleNoticeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final TextView c;
    @NonNull
    public final ButtonConfirm confirmButton;
    @NonNull
    public final TextView secondTextView;

    /**
     * o and i pass through to ViewDataBinding as the binding component and the observed local
     * field count.
     */
    public FragmentHebao2faVerificationGoogleNoticeBinding(Object o, View view, int i, AppCompatImageView appCompatImageView, TextView textView, ButtonConfirm buttonConfirm, TextView textView2) {
        super(o, view, i);
        this.imageView = appCompatImageView;
        this.c = textView;
        this.confirmButton = buttonConfirm;
        this.secondTextView = textView2;
    }
}
