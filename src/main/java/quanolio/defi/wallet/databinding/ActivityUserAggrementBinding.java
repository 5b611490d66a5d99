/*
 * Declares four view handles for this layout: three RelativeLayout items and a QuanolioTitleView.
 * ActivityUserAggrementBindingImpl casts each one from its mapped slot and passes them to the
 * constructor. The constructor forwards the component, root and field count to ViewDataBinding,
 * then stores the final fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityUserAggrementBinding extends ViewDataBinding {
    /**
     * termsItem, risksItem and privacyItem share the RelativeLayout type, so the Impl's slot 3, 4
     * and 2 views must all be RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout termsItem;
    @NonNull
    public final RelativeLayout risksItem;
    @NonNull
    public final RelativeLayout privacyItem;
    @NonNull
    public final QuanolioTitleView titleView;

    public ActivityUserAggrementBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout termsItem, RelativeLayout risksItem, RelativeLayout privacyItem, QuanolioTitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.termsItem = termsItem;
        this.risksItem = risksItem;
        this.privacyItem = privacyItem;
        this.titleView = titleView;
    }

}
