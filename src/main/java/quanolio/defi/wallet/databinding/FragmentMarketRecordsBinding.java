/*
 * Holds the views of a records list: a container LinearLayout, a RecyclerView inside a
 * SmartLrcRefreshLayout, a header LinearLayout, a title TextView and an AppCompatImageView. The
 * constructor forwards the component, root and observed-field count to ViewDataBinding and stores
 * each view in the field of the same name.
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

public abstract class FragmentMarketRecordsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final RecyclerView recordsList;
    @NonNull
    public final SmartLrcRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView iconView;
    /**
     * Callers must pass the views in this order. The two LinearLayout parameters share a type, so
     * swapping them would still compile.
     */
    public FragmentMarketRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLayout
        , RecyclerView recordsList
        , SmartLrcRefreshLayout refreshLayout
        , LinearLayout headerLayout
        , TextView titleText
        , AppCompatImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.recordsList = recordsList;
        this.refreshLayout = refreshLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.iconView = iconView;
    }

}
