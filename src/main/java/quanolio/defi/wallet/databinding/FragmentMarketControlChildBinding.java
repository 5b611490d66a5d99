/*
 * Holds a tab layout, a divider view and a ViewPager. The constructor forwards the component, root
 * and field count to ViewDataBinding and stores each view as given.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.LrcTabLayout;

public abstract class FragmentMarketControlChildBinding extends ViewDataBinding {
    @NonNull
    public final LrcTabLayout tabLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ViewPager viewPager;
    /**
     * The subclass fills these from slots 1, 2 and 3 in this order.
     */
    public FragmentMarketControlChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LrcTabLayout tabLayout
        , View dividerView
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.dividerView = dividerView;
        this.viewPager = viewPager;
    }

}
