/*
 * Holds the two views of one layout, a FrameLayout container and a QuanolioTitleView, set once by
 * the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityCoinDetailsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final QuanolioTitleView titleView;

    /**
     * Subclasses pass the container before the title view.
     */
    public ActivityCoinDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentFrame, QuanolioTitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.titleView = titleView;
    }
}
