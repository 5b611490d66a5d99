/*
 * Holds typed references to a list screen: a title view, a refresh layout, a StickHeaderListView,
 * and the binding of an included empty-state layout. That last field is a nested binding object
 * rather than a view. All fields are final and set once by the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.StickHeaderListView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityDexTokenTransactionsBinding extends ViewDataBinding {
    @NonNull
    public final LayoutEmptyBinding layoutEmpty;
    @NonNull
    public final StickHeaderListView listView;
    @NonNull
    public final SmartLrcRefreshLayout refreshLayout;
    @NonNull
    public final QuanolioTitleView titleView;

    /**
     * The subclass passes 1 for _localFieldCount because it observes layoutEmpty as field 0.
     */
    public ActivityDexTokenTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutEmptyBinding layoutEmpty
        , StickHeaderListView listView
        , SmartLrcRefreshLayout refreshLayout
        , QuanolioTitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

}
