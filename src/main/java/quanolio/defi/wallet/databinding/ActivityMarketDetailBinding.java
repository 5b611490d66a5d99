package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.myChart.MyCombinedChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import quanolio.defi.wallet.views.FontTextView;

/**
 * Holds 46 final references for the market detail layout. Forty-five are views, and titleBinding
 * is a nested binding.
 */
public abstract class ActivityMarketDetailBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * klineChart, depthChart and candleChart share the MyCombinedChart type, so a swapped argument
     * compiles and wires the wrong chart.
     */
    @NonNull
    public final MyCombinedChart klineChart;
    @NonNull
    public final FontTextView priceText;
    @NonNull
    public final FontTextView changeText;
    @NonNull
    public final FontTextView highText;
    @NonNull
    public final TextView lowText;
    @NonNull
    public final TextView openText;
    @NonNull
    public final TextView closeText;
    @NonNull
    public final TextView volumeText;
    @NonNull
    public final FontTextView turnoverText;
    @NonNull
    public final TextView bidText;
    @NonNull
    public final TextView askText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView spreadText;
    @NonNull
    public final TextView rangeText;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final FontTextView backText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView tabOne;
    @NonNull
    public final TextView tabTwo;
    @NonNull
    public final TextView tabThree;
    @NonNull
    public final LinearLayout tabContainer;
    /**
     * This field is a binding object, not a view. The title part's views are reached through
     * titleBinding's own fields.
     */
    @NonNull
    public final LayoutMarketDetailsTitleBinding titleBinding;
    @NonNull
    public final AppCompatImageView shareIcon;
    @NonNull
    public final FontTextView favoriteText;
    @NonNull
    public final MyCombinedChart depthChart;
    @NonNull
    public final MyCombinedChart candleChart;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout chartLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RelativeLayout topPanel;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final RelativeLayout firstRowLayout;
    @NonNull
    public final RelativeLayout secondRowLayout;
    @NonNull
    public final RelativeLayout thirdRowLayout;
    @NonNull
    public final RelativeLayout fourthRowLayout;
    @NonNull
    public final RelativeLayout fifthRowLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TextView subtitleLabel;
    @NonNull
    public final TextView footerLabel;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final ViewPager pager;
    /**
     * Callers must pass arguments in exactly this order. The types alternate between FontTextView
     * and TextView (highText is a FontTextView, lowText a TextView), so a mismatched cast in a
     * caller fails at runtime. Swapping two views of the same type only misplaces them.
     */
    public ActivityMarketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , MyCombinedChart klineChart
        , FontTextView priceText
        , FontTextView changeText
        , FontTextView highText
        , TextView lowText
        , TextView openText
        , TextView closeText
        , TextView volumeText
        , FontTextView turnoverText
        , TextView bidText
        , TextView askText
        , TextView amountText
        , TextView totalText
        , TextView spreadText
        , TextView rangeText
        , TextView periodText
        , FontTextView backText
        , TextView headerText
        , TextView tabOne
        , TextView tabTwo
        , TextView tabThree
        , LinearLayout tabContainer
        , LayoutMarketDetailsTitleBinding titleBinding
        , AppCompatImageView shareIcon
        , FontTextView favoriteText
        , MyCombinedChart depthChart
        , MyCombinedChart candleChart
        , LinearLayout infoLayout
        , LinearLayout chartLayout
        , LinearLayout bottomLayout
        , RelativeLayout topPanel
        , LinearLayout listLayout
        , RelativeLayout firstRowLayout
        , RelativeLayout secondRowLayout
        , RelativeLayout thirdRowLayout
        , RelativeLayout fourthRowLayout
        , RelativeLayout fifthRowLayout
        , CoordinatorLayout coordinatorLayout
        , CollapsingToolbarLayout toolbarLayout
        , TextView titleLabel
        , TextView subtitleLabel
        , TextView footerLabel
        , View dividerOne
        , View dividerTwo
        , ViewPager pager
    ) {
        // _localFieldCount is passed to ViewDataBinding unchanged, before any field here is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.klineChart = klineChart;
        this.priceText = priceText;
        this.changeText = changeText;
        this.highText = highText;
        this.lowText = lowText;
        this.openText = openText;
        this.closeText = closeText;
        this.volumeText = volumeText;
        this.turnoverText = turnoverText;
        this.bidText = bidText;
        this.askText = askText;
        this.amountText = amountText;
        this.totalText = totalText;
        this.spreadText = spreadText;
        this.rangeText = rangeText;
        this.periodText = periodText;
        this.backText = backText;
        this.headerText = headerText;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabContainer = tabContainer;
        // The nested binding is stored as passed. This constructor does not bind it to anything.
        this.titleBinding = titleBinding;
        this.shareIcon = shareIcon;
        this.favoriteText = favoriteText;
        this.depthChart = depthChart;
        this.candleChart = candleChart;
        this.infoLayout = infoLayout;
        this.chartLayout = chartLayout;
        this.bottomLayout = bottomLayout;
        this.topPanel = topPanel;
        this.listLayout = listLayout;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.thirdRowLayout = thirdRowLayout;
        this.fourthRowLayout = fourthRowLayout;
        this.fifthRowLayout = fifthRowLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarLayout = toolbarLayout;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.footerLabel = footerLabel;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        // pager is assigned last, matching its place as the final parameter. All 46 fields are set
        // once and never change after this.
        this.pager = pager;
    }

}
