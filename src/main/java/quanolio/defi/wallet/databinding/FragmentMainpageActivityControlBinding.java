/*
 * Holds four views: a SlidingTabFixLayout, a title TextView, a QuanolioTitleView and an
 * InterceptViewPager. The constructor passes the component, root and observed-field count to
 * ViewDataBinding and stores each view exactly as given. The subclass supplies the views from its
 * mapped slots.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.InterceptViewPager;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public abstract class FragmentMainpageActivityControlBinding extends ViewDataBinding {
    @NonNull
    public final SlidingTabFixLayout slidingTabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final QuanolioTitleView toolbar;
    @NonNull
    public final InterceptViewPager vpMainContainer;
    /**
     * The subclass's slot casts must follow this parameter order. Swapping two views of the same
     * type would compile but put the wrong view in a field.
     */
    public FragmentMainpageActivityControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SlidingTabFixLayout slidingTabLayout
        , TextView titleText
        , QuanolioTitleView toolbar
        , InterceptViewPager vpMainContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slidingTabLayout = slidingTabLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.vpMainContainer = vpMainContainer;
    }

}
