/*
 * Holds the pieces of a list page: an included empty-state binding, four AppCompatImageViews, four
 * LinearLayouts, a RecyclerView inside a SmartLrcRefreshLayout, and a title TextView. The
 * constructor forwards the component, root and field count to ViewDataBinding and stores each
 * argument in the field of the same name. The subclass decides which slot feeds each field.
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

public abstract class FragmentMarketChildBinding extends ViewDataBinding {
    /**
     * This is the included layout's binding object rather than a view. The subclass observes it
     * and forwards invalidation, lifecycle owner and bind calls to it.
     */
    @NonNull
    public final LayoutEmptyBinding layoutEmpty;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView iconRight;
    @NonNull
    public final AppCompatImageView iconTop;
    @NonNull
    public final AppCompatImageView iconBottom;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final SmartLrcRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleText;
    /**
     * Twelve arguments follow the field order. The four AppCompatImageView and four LinearLayout
     * parameters share types, so a wrong order would still compile.
     */
    public FragmentMarketChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutEmptyBinding layoutEmpty
        , LinearLayout contentLayout
        , AppCompatImageView iconLeft
        , AppCompatImageView iconRight
        , AppCompatImageView iconTop
        , AppCompatImageView iconBottom
        , LinearLayout filterLayout
        , LinearLayout sortLayout
        , RecyclerView listView
        , SmartLrcRefreshLayout refreshLayout
        , LinearLayout headerLayout
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.contentLayout = contentLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }

}
