/*
 * Declares final references for a layout that includes a CoordinatorLayout, an AppBarLayout, a
 * CollapsingToolbarLayout, a ViewPager and three MyCombinedChart charts, along with many TextView,
 * FontTextView, LinearLayout and RelativeLayout controls. The only constructor takes them
 * positionally and assigns each to a final field in parameter order. A caller's argument order
 * alone therefore decides which view each field holds. No binding logic runs in this class.
 */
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
 * Holds 46 final references for the market detail layout. Forty-five are views, and titleBar
 * is a nested binding.
 */
public abstract class ActivityMarketDetailBinding extends ViewDataBinding {

    /**
     * The name says panel, but the type is AppBarLayout, so code using this field gets
     * AppBarLayout's API rather than a generic layout's.
     */
    @NonNull
    public final AppBarLayout indicatorPanel;
    /**
     * klineChart, depthChart and candleChart share the MyCombinedChart type, so a caller can swap
     * them by position without any cast failing.
     */
    @NonNull
    public final MyCombinedChart klineChart;
    @NonNull
    public final FontTextView tvMore;
    @NonNull
    public final FontTextView goDepth;
    @NonNull
    public final FontTextView goIndicators;
    @NonNull
    public final TextView tabDepth;
    @NonNull
    public final TextView tabDetails;
    @NonNull
    public final TextView tabHistory;
    /**
     * kLineChart differs from klineChart only in letter case and is a TextView, not a chart; the
     * two are separate fields.
     */
    @NonNull
    public final TextView kLineChart;
    @NonNull
    public final FontTextView vol;
    @NonNull
    public final TextView macd;
    @NonNull
    public final TextView btnH1;
    @NonNull
    public final TextView btnDay;
    @NonNull
    public final TextView subChart;
    @NonNull
    public final TextView depthChartInfo;
    @NonNull
    public final TextView btn1;
    @NonNull
    public final TextView btnWeek;
    /**
     * btnH4 is typed FontTextView, unlike btnH1, btnDay and btnWeek, which are TextView.
     */
    @NonNull
    public final FontTextView btnH4;
    @NonNull
    public final TextView btn15;
    @NonNull
    public final TextView ma;
    @NonNull
    public final TextView bollinger;
    @NonNull
    public final TextView none;
    @NonNull
    public final LinearLayout shareLayout;
    /**
     * This field is a binding object, not a view. The title part's views are reached through
     * titleBar's own fields.
     */
    @NonNull
    public final LayoutMarketDetailsTitleBinding titleBar;
    @NonNull
    public final AppCompatImageView lightconeInfo;
    @NonNull
    public final FontTextView lightconeIndicators;
    @NonNull
    public final MyCombinedChart depthChart;
    @NonNull
    public final MyCombinedChart candleChart;
    @NonNull
    public final LinearLayout morePanel;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final LinearLayout fullScreen;
    /**
     * rsi, btn30 and the four row layouts are RelativeLayout containers, not text views, so text
     * cannot be set on them directly.
     */
    @NonNull
    public final RelativeLayout rsi;
    /**
     * btnH2 is a LinearLayout, unlike btnH1 (TextView) and btnH4 (FontTextView), so it acts as a
     * container rather than a text control.
     */
    @NonNull
    public final LinearLayout btnH2;
    @NonNull
    public final RelativeLayout btn30;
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
    public final TextView kdj;
    @NonNull
    public final TextView sixMonths;
    @NonNull
    public final TextView btn5;
    /**
     * panelMask and dividerTwo are typed as plain View; only View methods such as setVisibility
     * are available without a cast.
     */
    @NonNull
    public final View panelMask;
    @NonNull
    public final View dividerTwo;
    /**
     * Nothing in this class sets an adapter on viewPager; it only holds the reference.
     */
    @NonNull
    public final ViewPager viewPager;
    /**
     * Callers must pass arguments in exactly this order. The types alternate between FontTextView
     * and TextView (goIndicators is a FontTextView, tabDepth a TextView), so a mismatched cast in a
     * caller fails at runtime. Swapping two views of the same type only misplaces them.
     */
    public ActivityMarketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout indicatorPanel
        , MyCombinedChart klineChart
        , FontTextView tvMore
        , FontTextView goDepth
        , FontTextView goIndicators
        , TextView tabDepth
        , TextView tabDetails
        , TextView tabHistory
        , TextView kLineChart
        , FontTextView vol
        , TextView macd
        , TextView btnH1
        , TextView btnDay
        , TextView subChart
        , TextView depthChartInfo
        , TextView btn1
        , TextView btnWeek
        , FontTextView btnH4
        , TextView btn15
        , TextView ma
        , TextView bollinger
        , TextView none
        , LinearLayout shareLayout
        , LayoutMarketDetailsTitleBinding titleBar
        , AppCompatImageView lightconeInfo
        , FontTextView lightconeIndicators
        , MyCombinedChart depthChart
        , MyCombinedChart candleChart
        , LinearLayout morePanel
        , LinearLayout mainLayout
        , LinearLayout fullScreen
        , RelativeLayout rsi
        , LinearLayout btnH2
        , RelativeLayout btn30
        , RelativeLayout secondRowLayout
        , RelativeLayout thirdRowLayout
        , RelativeLayout fourthRowLayout
        , RelativeLayout fifthRowLayout
        , CoordinatorLayout coordinatorLayout
        , CollapsingToolbarLayout toolbarLayout
        , TextView kdj
        , TextView sixMonths
        , TextView btn5
        , View panelMask
        , View dividerTwo
        , ViewPager viewPager
    ) {
        // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields
        // from it; 0 means nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the argument of the same name. @NonNull on the fields is a static
        // annotation, and this constructor stores whatever it receives.
        this.indicatorPanel = indicatorPanel;
        this.klineChart = klineChart;
        this.tvMore = tvMore;
        this.goDepth = goDepth;
        this.goIndicators = goIndicators;
        this.tabDepth = tabDepth;
        this.tabDetails = tabDetails;
        this.tabHistory = tabHistory;
        this.kLineChart = kLineChart;
        this.vol = vol;
        this.macd = macd;
        this.btnH1 = btnH1;
        this.btnDay = btnDay;
        this.subChart = subChart;
        this.depthChartInfo = depthChartInfo;
        this.btn1 = btn1;
        this.btnWeek = btnWeek;
        this.btnH4 = btnH4;
        this.btn15 = btn15;
        this.ma = ma;
        this.bollinger = bollinger;
        this.none = none;
        this.shareLayout = shareLayout;
        // Storing titleBar here does not bind or rebind it; this class only keeps the reference.
        this.titleBar = titleBar;
        this.lightconeInfo = lightconeInfo;
        this.lightconeIndicators = lightconeIndicators;
        this.depthChart = depthChart;
        this.candleChart = candleChart;
        this.morePanel = morePanel;
        this.mainLayout = mainLayout;
        this.fullScreen = fullScreen;
        this.rsi = rsi;
        this.btnH2 = btnH2;
        this.btn30 = btn30;
        this.secondRowLayout = secondRowLayout;
        this.thirdRowLayout = thirdRowLayout;
        this.fourthRowLayout = fourthRowLayout;
        this.fifthRowLayout = fifthRowLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarLayout = toolbarLayout;
        this.kdj = kdj;
        this.sixMonths = sixMonths;
        this.btn5 = btn5;
        this.panelMask = panelMask;
        this.dividerTwo = dividerTwo;
        // viewPager is assigned last, matching its place as the final parameter. All 46 fields are set
        // once and never change after this.
        this.viewPager = viewPager;
    }

}
