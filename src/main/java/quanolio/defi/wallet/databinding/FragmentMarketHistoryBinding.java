/*
 * Abstract holder for one RecyclerView. The constructor forwards the component, root and
 * observed-field count to ViewDataBinding and stores the view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only recyclerView, the single keyed view under the root.
 */
public abstract class FragmentMarketHistoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    public FragmentMarketHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
