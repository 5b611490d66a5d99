/*
 * Holds the nested LayoutEmptyBinding and the list view of one layout in public final fields, set
 * once by a constructor that a subclass calls.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.RecyleViewForYChangeLayout;

public abstract class FragmentMainPageRewardBinding extends ViewDataBinding {
    /**
     * A binding, not a view; its widgets are reached through its own fields.
     */
    @NonNull
    public final LayoutEmptyBinding layoutEmpty;
    @NonNull
    public final RecyleViewForYChangeLayout recyclerView;
    public FragmentMainPageRewardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutEmptyBinding layoutEmpty
        , RecyleViewForYChangeLayout recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
    }
}
