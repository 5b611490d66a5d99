/*
 * Declares five view handles: two layouts, a QuanolioTitleView and two TextViews.
 * ActivityUseropGasupBindingImpl fills them from mapped slots through the constructor, which
 * forwards the component, root and field count to ViewDataBinding first.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityUseropGasupBinding extends ViewDataBinding {
    /**
     * Despite its name, the Impl fills this from slot 2. The view at slot 0, the binding's root,
     * is kept separately in the Impl's outerLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final QuanolioTitleView titleView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    public ActivityUseropGasupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, FrameLayout contentLayout, QuanolioTitleView titleView, TextView primaryText,
        TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
