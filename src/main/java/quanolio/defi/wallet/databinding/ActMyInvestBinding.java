/*
 * Abstract holder for the my-invest screen's views. These are a search field, three icons, an
 * empty-state child binding, a list container, an intercepting layout, a RecyclerView, a refresh
 * layout, two text views and a title view. Each is a final public field assigned once in the
 * constructor and never reassigned, and the class has no logic of its own.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActMyInvestBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thirdIcon;
    /**
     * This is a nested binding, not a view. The subclass registers it as observed field 0 and
     * forwards invalidation, pending checks and the lifecycle owner to it.
     */
    @NonNull
    public final quanolio.defi.wallet.databinding.LayoutEmptyBinding layoutEmpty;
    @NonNull
    public final android.widget.LinearLayout listContainer;
    @NonNull
    public final quanolio.defi.wallet.views.InterceptRelativeLayout interceptLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout refreshLayout;
    /**
     * A plain TextView matched by id, separate from the layoutEmpty child binding.
     */
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontText;
    @NonNull
    public final quanolio.defi.wallet.views.module.QuanolioTitleView titleView;

    public ActMyInvestBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.EditText searchInput
            , androidx.appcompat.widget.AppCompatImageView firstIcon
            , androidx.appcompat.widget.AppCompatImageView secondIcon
            , androidx.appcompat.widget.AppCompatImageView thirdIcon
            , quanolio.defi.wallet.databinding.LayoutEmptyBinding layoutEmpty
            , android.widget.LinearLayout listContainer
            , quanolio.defi.wallet.views.InterceptRelativeLayout interceptLayout
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout refreshLayout
            , android.widget.TextView emptyText
            , quanolio.defi.wallet.views.FontTextView fontText
            , quanolio.defi.wallet.views.module.QuanolioTitleView titleView
    ) {
        // _localFieldCount goes to the base class unchanged; the subclass passes 1 for the nested
        // layoutEmpty binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.layoutEmpty = layoutEmpty;
        this.listContainer = listContainer;
        this.interceptLayout = interceptLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.fontText = fontText;
        this.titleView = titleView;
    }
}
