/*
 * Declares the typed view handles for the recover-from-cloud screen: five views found in the
 * inflated layout are handed to the constructor and kept in final public fields, so callers can
 * reach them without looking them up by id. ActivityWalletRecoverFromCloudBindingImpl supplies the
 * views and the rebinding logic.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TitleView;

public abstract class ActivityWalletRecoverFromCloudBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    /**
     * Arguments are positional, and primaryText and secondaryText share a type, so swapping those
     * two compiles but crosses the texts.
     */
    public ActivityWalletRecoverFromCloudBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout contentLayout
            , FrameLayout frameLayout
            , TitleView titleView
            , TextView primaryText
            , TextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.titleView = titleView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
