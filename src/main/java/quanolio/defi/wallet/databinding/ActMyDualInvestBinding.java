/*
 * Abstract holder for the dual-invest screen: an empty-state child binding, a RecyclerView, a
 * refresh layout and a title view, each a final public field set once by the constructor.
 * layoutEmpty is a binding rather than a view, so its own views are reached through it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActMyDualInvestBinding extends ViewDataBinding {

    @NonNull
    public final quanolio.defi.wallet.databinding.LayoutEmptyBinding layoutEmpty;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout refreshLayout;
    @NonNull
    public final quanolio.defi.wallet.views.module.QuanolioTitleView titleView;

    public ActMyDualInvestBinding(Object _bindingComponent, View _root, int _localFieldCount
            , quanolio.defi.wallet.databinding.LayoutEmptyBinding layoutEmpty
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout refreshLayout
            , quanolio.defi.wallet.views.module.QuanolioTitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }
}
