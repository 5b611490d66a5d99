/*
 * Holds the vault operations screen's list views: a nested LayoutEmptyBinding, a RecyclerView
 * inside a SmartLrcRefreshLayout, and a title bar. ActivityVaultOperationsBindingImpl supplies
 * them from the mapped layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityVaultOperationsBinding extends ViewDataBinding {

    /**
     * This is a nested binding, not a view. It has its own rebind cycle, which the subclass links
     * to this one.
     */
    @NonNull
    public final LayoutEmptyBinding emptyLayoutBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartLrcRefreshLayout refreshLayout;

    @NonNull
    public final QuanolioTitleView titleView;

    /**
     * The subclass passes a local field count of 1, the slot reserved for changes to
     * emptyLayoutBinding.
     */
    public ActivityVaultOperationsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LayoutEmptyBinding emptyLayoutBinding
            , RecyclerView recyclerView
            , SmartLrcRefreshLayout refreshLayout
            , QuanolioTitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayoutBinding = emptyLayoutBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

}
