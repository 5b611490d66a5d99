/*
 * Holds final references to six views of one layout: a RecyclerView, a refresh layout, a
 * LinearLayout, a TextView, a title view and an image view. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then stores each view exactly as
 * passed. The argument order therefore fixes which view lands in which field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityStopLimitRecordBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartLrcRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final QuanolioTitleView titleView;
    @NonNull
    public final AppCompatImageView imageView;
    public ActivityStopLimitRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartLrcRefreshLayout refreshLayout
        , LinearLayout linearLayout
        , TextView textView
        , QuanolioTitleView titleView
        , AppCompatImageView imageView
    ) {
        // ActivityStopLimitRecordBindingImpl passes 0 as the local field count, so ViewDataBinding
        // keeps no observable-field listeners for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.titleView = titleView;
        this.imageView = imageView;
    }
}
