/*
 * Holds final typed references to a confirm button, a RecyclerView and a SmartLrcRefreshLayout,
 * each assigned once by the constructor; the component, root and local field count go to
 * ViewDataBinding unchanged.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVaultDashboardBinding extends ViewDataBinding {

    @NonNull
    public final quanolio.defi.wallet.view.ButtonConfirm confirmButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout refreshLayout;

    /**
     * Arguments are matched by position, so callers must pass the three views in the declared
     * order.
     */
    public FragmentVaultDashboardBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount
            ,
            quanolio.defi.wallet.view.ButtonConfirm confirmButton,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
