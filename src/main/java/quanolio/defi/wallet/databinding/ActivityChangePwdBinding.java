/*
 * Holds typed references to ten views of one layout as final fields, each set once by the
 * constructor. Screen code can therefore read the views directly without looking them up. A
 * subclass supplies every view from its mapped slot array.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.PasswordView;

public abstract class ActivityChangePwdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final ButtonConfirm nextButton;
    @NonNull
    public final PasswordView passwordInput;
    @NonNull
    public final TextView promptText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView forgotButton;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView labelText2;
    @NonNull
    public final TextView labelText3;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field declaration
     * order. _localFieldCount goes unchanged to ViewDataBinding as the number of observed slots.
     */
    public ActivityChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon, TextView forgotButton, ImageView logoImage, LinearLayout formContainer, PasswordView passwordInput, TextView promptText, ButtonConfirm nextButton, TextView errorText, TextView labelText2, TextView labelText3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.forgotButton = forgotButton;
        this.logoImage = logoImage;
        this.formContainer = formContainer;
        this.passwordInput = passwordInput;
        this.promptText = promptText;
        this.nextButton = nextButton;
        this.errorText = errorText;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
    }
}
