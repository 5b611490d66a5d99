package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only historyList, the single keyed view under the root.
 */
public abstract class FragmentMarketHistoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView historyList;
    public FragmentMarketHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView historyList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyList = historyList;
    }

}
