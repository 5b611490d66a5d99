/*
 * Abstract holder for the migrate-notice layout's confirm button, image and text views. Each is a
 * final public field that the constructor sets once, and _localFieldCount passes straight through
 * to the base class.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActMigrateNoticeBinding extends ViewDataBinding {

    @NonNull
    public final quanolio.defi.wallet.view.ButtonConfirm confirmButton;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView textView;

    public ActMigrateNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , quanolio.defi.wallet.view.ButtonConfirm confirmButton
            , android.widget.ImageView imageView
            , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.imageView = imageView;
        this.textView = textView;
    }
}
