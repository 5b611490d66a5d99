/*
 * Declares six view handles for a tabbed screen layout: a SlidingTabFixLayout, a
 * QuanolioTitleView, three TextViews and a ViewPager. The class is abstract, so it is built only
 * through a subclass constructor call. That call supplies the views positionally, and the
 * constructor stores them after ViewDataBinding has been set up.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public abstract class ActivityVaultDebtDetailsBinding extends ViewDataBinding {
    @NonNull
    public final SlidingTabFixLayout tabLayout;
    @NonNull
    public final QuanolioTitleView titleView;
    @NonNull
    public final TextView totalDebtText;
    @NonNull
    public final TextView interestText;
    @NonNull
    public final TextView repayText;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters match field declaration order, so a subclass must pass the six views in exactly
     * this sequence.
     */
    public ActivityVaultDebtDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SlidingTabFixLayout tabLayout, QuanolioTitleView titleView, TextView totalDebtText, TextView interestText,
        TextView repayText, ViewPager viewPager) {
        // ViewDataBinding is set up with the component, root and _localFieldCount before any view
        // field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.totalDebtText = totalDebtText;
        this.interestText = interestText;
        this.repayText = repayText;
        this.viewPager = viewPager;
    }

}
