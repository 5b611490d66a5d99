/*
 * Abstract holder for a developer mode screen's three RelativeLayout rows and its
 * QuanolioTitleView. A subclass passes all four views through the constructor in parameter order,
 * and each one is kept in a final public field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeveloperModeBinding extends ViewDataBinding {

    /**
     * All three layout fields share the RelativeLayout type, so their order among the arguments
     * decides which row each field refers to.
     */
    @NonNull
    public final android.widget.RelativeLayout thirdLayout;

    @NonNull
    public final android.widget.RelativeLayout firstLayout;

    @NonNull
    public final android.widget.RelativeLayout secondLayout;

    @NonNull
    public final quanolio.defi.wallet.views.module.QuanolioTitleView wallet;

    /**
     * The fields are assigned in parameter order: thirdLayout, firstLayout, secondLayout, then the
     * title view.
     */
    public ActivityDeveloperModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout thirdLayout
        , android.widget.RelativeLayout firstLayout
        , android.widget.RelativeLayout secondLayout
        , quanolio.defi.wallet.views.module.QuanolioTitleView wallet
        ) {
        // ViewDataBinding receives the root and an observed-field count before any of the four
        // views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.thirdLayout = thirdLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.wallet = wallet;
    }
}
