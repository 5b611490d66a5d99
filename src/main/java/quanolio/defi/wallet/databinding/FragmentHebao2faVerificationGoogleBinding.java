/*
 * Holds nine views of a layout as final fields, which a subclass supplies after resolving them
 * from the inflated view tree.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentHebao2faVerificationGoogleBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView dividerView;
    @NonNull
    public final ButtonConfirm confirmButton;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final View view;

    /**
     * Assigns each view argument to its field in parameter order, so a subclass must pass the
     * views in exactly this sequence. o and i go straight to ViewDataBinding as the binding
     * component and the count of observed local fields.
     */
    public FragmentHebao2faVerificationGoogleBinding(Object o, View view, int i, EditText editText, AppCompatImageView appCompatImageView, ScrollView scrollView, TextView textView, TextView textView2, TextView textView3, ButtonConfirm buttonConfirm, TextView textView4, View view2) {
        super(o, view, i);
        this.editText = editText;
        this.iconView = appCompatImageView;
        this.scrollView = scrollView;
        this.valueView = textView;
        this.titleView = textView2;
        this.dividerView = textView3;
        this.confirmButton = buttonConfirm;
        this.subtitleView = textView4;
        this.view = view2;
    }
}
