/*
 * Exposes the vault notice screen's tab strip, title bar and pager as non-null fields.
 * ActivityVaultNoticeBindingImpl fills them from the mapped layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public abstract class ActivityVaultNoticeBinding extends ViewDataBinding {

    @NonNull
    public final SlidingTabFixLayout slidingTabLayout;

    @NonNull
    public final QuanolioTitleView titleView;

    @NonNull
    public final ViewPager noticePager;

    /**
     * The views arrive in the order tab layout, title, pager. The subclass supplies them by
     * casting bindings[2], bindings[1] and bindings[3].
     */
    public ActivityVaultNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SlidingTabFixLayout slidingTabLayout
            , QuanolioTitleView titleView
            , ViewPager noticePager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slidingTabLayout = slidingTabLayout;
        this.titleView = titleView;
        this.noticePager = noticePager;
    }

}
