package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

/**
 * Holds the confirm button, image and two texts of the import result layout.
 */
public abstract class FragmentImportContactsResultBinding extends ViewDataBinding {
    @NonNull
    public final ButtonConfirm confirmButton;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;

    /**
     * Argument order must match the casts in the subclass constructor.
     */
    public FragmentImportContactsResultBinding(Object o, View view, int i, ButtonConfirm buttonConfirm, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
        super(o, view, i);
        this.confirmButton = buttonConfirm;
        this.imageView = appCompatImageView;
        this.firstTextView = textView;
        this.secondTextView = textView2;
    }
}
