/*
 * Exposes the views of a market exchange list screen, among them a RecyclerView inside a
 * SmartLrcRefreshLayout, a header row and an empty-state text. The constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding, then stores each positional
 * argument in its final field, so a subclass must supply the views in this parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.clipview.RadiusTextView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityDexMarketExchangeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final LinearLayout listHeader;

    @NonNull
    public final AppCompatImageView searchImage;

    /**
     * The list is held as a RecyclerView; the refresh layout and list header are held separately
     * in their own fields.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SmartLrcRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatImageView filterImage;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView emptyText;

    /**
     * A RadiusTextView from the app's clipview package; any subclass must pass a view of exactly
     * this type here.
     */
    @NonNull
    public final RadiusTextView tabText;

    /**
     * Nine views follow the three base arguments, and the assignments store each one in the field
     * of the same name, so the parameter order must match how any subclass passes them.
     */
    public ActivityDexMarketExchangeBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, AppCompatImageView backImage,
                                               LinearLayout listHeader, AppCompatImageView searchImage,
                                               RecyclerView listView, SmartLrcRefreshLayout refreshLayout,
                                               AppCompatImageView filterImage, RelativeLayout rootLayout,
                                               TextView emptyText, RadiusTextView tabText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.listHeader = listHeader;
        this.searchImage = searchImage;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.filterImage = filterImage;
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
        this.tabText = tabText;
    }

}
