/*
 * Holds direct references to the views of a balance detail screen, so callers can reach them
 * without lookups. The constructor first hands the binding component, root view and observed-field
 * count to ViewDataBinding, then stores each view argument in a final field. The subclass below
 * finds the views in the inflated tree and passes them in. The two classes therefore share the
 * order of the constructor parameters, not the order the fields are declared in. No data variables
 * or binding expressions live here; the class only exposes views.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.StickHeaderListView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

/**
 * Abstract, so only a subclass that can locate the views in an inflated tree can create it. Every
 * field is final and is fixed once the constructor returns.
 */
public abstract class ActivityDexBalanceDetailBinding extends ViewDataBinding {

    /**
     * Declared first but received as the last constructor parameter; the subclass fills it from
     * slot 42 of its bindings array.
     */
    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final LinearLayout balanceLayout;

    @NonNull
    public final LinearLayout chartLayout;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final LinearLayout volumeLayout;

    @NonNull
    public final LinearLayout rangeLayout;

    /**
     * A LineChart from the MPAndroidChart library; the subclass casts slot 26 to this type, so the
     * view in that slot must be a LineChart.
     */
    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final AppCompatImageView refreshImage;

    @NonNull
    public final AppCompatImageView settingImage;

    @NonNull
    public final AppCompatImageView infoImage;

    @NonNull
    public final AppCompatImageView searchImage;

    @NonNull
    public final AppCompatImageView filterImage;

    /**
     * The six tab layouts come from slots 10, 20, 18, 24, 17 and 22 in that order, so their
     * numbering does not follow slot order.
     */
    @NonNull
    public final LinearLayout tabLayoutOne;

    @NonNull
    public final LinearLayout tabLayoutTwo;

    @NonNull
    public final LinearLayout tabLayoutThree;

    @NonNull
    public final LinearLayout tabLayoutFour;

    @NonNull
    public final LinearLayout tabLayoutFive;

    @NonNull
    public final LinearLayout tabLayoutSix;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Filled from slot 15, while refreshLayout below comes from slot 14.
     */
    @NonNull
    public final StickHeaderListView recordList;

    @NonNull
    public final SmartLrcRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * A plain TextView, while availableText, frozenText and titleText are FontTextView. Each
     * declared type must match the cast the subclass applies to its slot, or construction throws
     * ClassCastException.
     */
    @NonNull
    public final TextView totalAmountText;

    @NonNull
    public final FontTextView availableText;

    @NonNull
    public final FontTextView frozenText;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView changeText;

    @NonNull
    public final TextView highText;

    @NonNull
    public final TextView lowText;

    @NonNull
    public final FontTextView dayAmountText;

    @NonNull
    public final FontTextView dayRateText;

    @NonNull
    public final FontTextView weekAmountText;

    @NonNull
    public final FontTextView weekRateText;

    @NonNull
    public final FontTextView monthAmountText;

    @NonNull
    public final TextView symbolText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView tipText;

    /**
     * Typed as View, not a layout or widget subclass; the two dividers come from slots 1 and 44,
     * the lowest and highest non-root slots.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * Takes 44 views after the three base arguments; with the root view that makes the 45 slots
     * the subclass maps. Callers pass arguments by position, so a new field must be added here and
     * in the subclass's super call at the same place.
     */
    public ActivityDexBalanceDetailBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, LinearLayout balanceLayout, LinearLayout chartLayout,
                                              LinearLayout priceLayout, LinearLayout volumeLayout, LinearLayout rangeLayout,
                                              LineChart lineChart, ImageView backImage, AppCompatImageView shareImage,
                                              AppCompatImageView refreshImage, AppCompatImageView settingImage,
                                              AppCompatImageView infoImage, AppCompatImageView searchImage,
                                              AppCompatImageView filterImage, LinearLayout tabLayoutOne,
                                              LinearLayout tabLayoutTwo, LinearLayout tabLayoutThree,
                                              LinearLayout tabLayoutFour, LinearLayout tabLayoutFive,
                                              LinearLayout tabLayoutSix, ProgressBar loadingBar,
                                              StickHeaderListView recordList, SmartLrcRefreshLayout refreshLayout,
                                              LinearLayout emptyLayout, LinearLayout footerLayout,
                                              RelativeLayout titleLayout, TextView totalAmountText,
                                              FontTextView availableText, FontTextView frozenText,
                                              FontTextView titleText, TextView priceText,
                                              TextView changeText, TextView highText, TextView lowText,
                                              FontTextView dayAmountText, FontTextView dayRateText,
                                              FontTextView weekAmountText, FontTextView weekRateText,
                                              FontTextView monthAmountText, TextView symbolText,
                                              TextView nameText, TextView tipText, View dividerOne,
                                              View dividerTwo, AppCompatImageView closeImage) {
        // _localFieldCount sizes the observer slots that ViewDataBinding keeps for observable
        // fields; the subclass passes 0 because nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field must be assigned exactly once in this constructor, or the class will
        // not compile.
        this.balanceLayout = balanceLayout;
        this.chartLayout = chartLayout;
        this.priceLayout = priceLayout;
        this.volumeLayout = volumeLayout;
        this.rangeLayout = rangeLayout;
        this.lineChart = lineChart;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.refreshImage = refreshImage;
        this.settingImage = settingImage;
        this.infoImage = infoImage;
        this.searchImage = searchImage;
        this.filterImage = filterImage;
        this.tabLayoutOne = tabLayoutOne;
        this.tabLayoutTwo = tabLayoutTwo;
        this.tabLayoutThree = tabLayoutThree;
        this.tabLayoutFour = tabLayoutFour;
        this.tabLayoutFive = tabLayoutFive;
        this.tabLayoutSix = tabLayoutSix;
        this.loadingBar = loadingBar;
        this.recordList = recordList;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.footerLayout = footerLayout;
        this.titleLayout = titleLayout;
        this.totalAmountText = totalAmountText;
        this.availableText = availableText;
        this.frozenText = frozenText;
        this.titleText = titleText;
        this.priceText = priceText;
        this.changeText = changeText;
        this.highText = highText;
        this.lowText = lowText;
        this.dayAmountText = dayAmountText;
        this.dayRateText = dayRateText;
        this.weekAmountText = weekAmountText;
        this.weekRateText = weekRateText;
        this.monthAmountText = monthAmountText;
        this.symbolText = symbolText;
        this.nameText = nameText;
        this.tipText = tipText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        // Assigned last because it is the last parameter, even though it is the first field
        // declared.
        this.closeImage = closeImage;
    }

}
