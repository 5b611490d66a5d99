/*
 * Holds final references to a FrameLayout, a LinearLayout and a title view of one layout, set once
 * through the constructor by a subclass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityContainerWithTitleBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout footerPanel;
    @NonNull
    public final QuanolioTitleView titleView;
    /**
     * A subclass passes the three views in this order, after the local field count that goes to
     * super.
     */
    public ActivityContainerWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout contentFrame
            , LinearLayout footerPanel
            , QuanolioTitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.footerPanel = footerPanel;
        this.titleView = titleView;
    }
}
