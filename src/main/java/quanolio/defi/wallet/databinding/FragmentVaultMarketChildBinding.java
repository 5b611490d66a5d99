/*
 * Declares the fields of a market list page: an included empty-state binding, header layouts with
 * four icons, a RecyclerView inside a pull-to-refresh layout, a footer and an empty-state text.
 * The class is abstract. A subclass resolves every view and the nested binding and passes them to
 * the constructor in its parameter order. That constructor stores each in a final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class FragmentVaultMarketChildBinding extends ViewDataBinding {
    /**
     * Unlike the other fields this is a child binding, not a view. Its own views are reached
     * through it, and the subclass must keep its pending state in step with this one.
     */
    @NonNull
    public final LayoutEmptyBinding layoutEmpty;

    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final AppCompatImageView ivIconOne;

    @NonNull
    public final AppCompatImageView ivIconTwo;

    @NonNull
    public final AppCompatImageView ivIconThree;

    @NonNull
    public final AppCompatImageView ivIconFour;

    @NonNull
    public final LinearLayout layoutHeaderLeft;

    @NonNull
    public final LinearLayout layoutHeaderRight;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartLrcRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout layoutFooter;

    @NonNull
    public final TextView textEmpty;

    /**
     * Order matters: three LinearLayouts and four image views share types, so a caller passing
     * them in the wrong order would still compile. The nested binding comes first, before any
     * plain view.
     */
    public FragmentVaultMarketChildBinding(Object _bindingComponent, View _root, int _localFieldCount
            , quanolio.defi.wallet.databinding.LayoutEmptyBinding layoutEmpty
            , android.widget.LinearLayout layoutContainer
            , AppCompatImageView ivIconOne
            , AppCompatImageView ivIconTwo
            , AppCompatImageView ivIconThree
            , AppCompatImageView ivIconFour
            , android.widget.LinearLayout layoutHeaderLeft
            , android.widget.LinearLayout layoutHeaderRight
            , RecyclerView recyclerView
            , SmartLrcRefreshLayout refreshLayout
            , android.widget.LinearLayout layoutFooter
            , android.widget.TextView textEmpty
    ) {
        // _localFieldCount lets the parent allocate a listener slot for each observed field, here
        // the nested binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.layoutContainer = layoutContainer;
        this.ivIconOne = ivIconOne;
        this.ivIconTwo = ivIconTwo;
        this.ivIconThree = ivIconThree;
        this.ivIconFour = ivIconFour;
        this.layoutHeaderLeft = layoutHeaderLeft;
        this.layoutHeaderRight = layoutHeaderRight;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.layoutFooter = layoutFooter;
        this.textEmpty = textEmpty;
    }

}
