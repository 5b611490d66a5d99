/*
 * Holds typed references to a dialog screen: a LinearLayout, a title view, a FrameLayout and two
 * TextViews for cancel and confirm. Each field is final and set only by the constructor from views
 * the subclass casts.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityDialogDefaultBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout dialogContainer;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final QuanolioTitleView titleView;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;

    /**
     * The five views follow the base arguments in field order, and the subclass passes 0 observed
     * fields.
     */
    public ActivityDialogDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout dialogContainer
        , FrameLayout contentContainer
        , QuanolioTitleView titleView
        , TextView cancelButton
        , TextView confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogContainer = dialogContainer;
        this.contentContainer = contentContainer;
        this.titleView = titleView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

}
