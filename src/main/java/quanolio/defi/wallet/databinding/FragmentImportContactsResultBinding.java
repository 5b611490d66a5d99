/*
 * Holds a ButtonConfirm named title, an image view and two text views of a layout as final fields
 * set once in constructor order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentImportContactsResultBinding extends ViewDataBinding {
    @NonNull
    public final ButtonConfirm title;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView selectBtn;

    /**
     * The first argument, a ButtonConfirm, becomes title; o and i pass through to ViewDataBinding.
     */
    public FragmentImportContactsResultBinding(Object o, View view, int i, ButtonConfirm buttonConfirm, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
        super(o, view, i);
        this.title = buttonConfirm;
        this.imageView = appCompatImageView;
        this.desc = textView;
        this.selectBtn = textView2;
    }
}
