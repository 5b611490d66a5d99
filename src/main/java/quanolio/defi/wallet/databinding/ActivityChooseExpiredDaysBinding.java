/*
 * Holds typed references to six views of one layout, including a FontEditView for input and a
 * ButtonConfirm, each assigned once in the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityChooseExpiredDaysBinding extends ViewDataBinding {
    @NonNull
    public final ButtonConfirm confirmButton;
    @NonNull
    public final FontEditView daysInput;
    @NonNull
    public final QuanolioTitleView titleView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Parameter order matches the field order here, and subclasses must pass views in exactly this
     * order. _localFieldCount goes to ViewDataBinding unchanged.
     */
    public ActivityChooseExpiredDaysBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonConfirm confirmButton, FontEditView daysInput, QuanolioTitleView titleView, TextView labelText, TextView valueText, RelativeLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.daysInput = daysInput;
        this.titleView = titleView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
    }
}
