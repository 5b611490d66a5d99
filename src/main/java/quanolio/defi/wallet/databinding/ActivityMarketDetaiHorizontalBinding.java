/*
 * Declares 26 final view references for a layout: twenty FontTextViews, three MyCombinedChart
 * charts, one AppCompatImageView and two LinearLayouts. The only constructor receives them in a
 * fixed order from ActivityMarketDetaiHorizontalBindingImpl and stores each one once, so the
 * fields never change after construction. The class holds no binding logic of its own.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.myChart.MyCombinedChart;

import quanolio.defi.wallet.views.FontTextView;

public abstract class ActivityMarketDetaiHorizontalBinding extends ViewDataBinding {

    @NonNull
    public final FontTextView bidPriceText;
    @NonNull
    public final FontTextView bidAmountText;
    @NonNull
    public final FontTextView askPriceText;
    @NonNull
    public final FontTextView askAmountText;
    @NonNull
    public final FontTextView highPriceText;
    @NonNull
    public final FontTextView lowPriceText;
    @NonNull
    public final FontTextView openPriceText;
    @NonNull
    public final FontTextView closePriceText;
    @NonNull
    public final FontTextView volumeText;
    @NonNull
    public final FontTextView turnoverText;
    @NonNull
    public final FontTextView changeText;
    @NonNull
    public final FontTextView amplitudeText;
    @NonNull
    public final FontTextView high24Text;
    @NonNull
    public final FontTextView low24Text;
    @NonNull
    public final FontTextView lastPriceText;
    @NonNull
    public final FontTextView unitText;
    @NonNull
    public final AppCompatImageView backIcon;
    /**
     * depthChart, klineChart and mainChart share the MyCombinedChart type, so the slot casts that
     * fill them cannot tell them apart.
     */
    @NonNull
    public final MyCombinedChart depthChart;
    @NonNull
    public final MyCombinedChart klineChart;
    /**
     * mainChart is declared after klineChart here but is the first view parameter of the
     * constructor; field order and parameter order are independent.
     */
    @NonNull
    public final MyCombinedChart mainChart;
    @NonNull
    public final LinearLayout buyLayout;
    @NonNull
    public final LinearLayout sellLayout;
    @NonNull
    public final FontTextView tabTextOne;
    @NonNull
    public final FontTextView tabTextTwo;
    @NonNull
    public final FontTextView tabTextThree;
    @NonNull
    public final FontTextView tabTextFour;
    /**
     * The subclass casts slot 26 for mainChart, slot 9 for bidPriceText and slot 2 for
     * tabTextFour. Parameter positions, not names, decide which slot lands in which field, so
     * swapping two same-typed parameters here silently swaps those views.
     */
    public ActivityMarketDetaiHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyCombinedChart mainChart
        , FontTextView bidPriceText
        , FontTextView bidAmountText
        , FontTextView askPriceText
        , FontTextView askAmountText
        , FontTextView highPriceText
        , FontTextView lowPriceText
        , FontTextView openPriceText
        , FontTextView closePriceText
        , FontTextView volumeText
        , FontTextView turnoverText
        , FontTextView changeText
        , FontTextView amplitudeText
        , FontTextView high24Text
        , FontTextView low24Text
        , FontTextView lastPriceText
        , FontTextView unitText
        , AppCompatImageView backIcon
        , MyCombinedChart depthChart
        , MyCombinedChart klineChart
        , LinearLayout buyLayout
        , LinearLayout sellLayout
        , FontTextView tabTextOne
        , FontTextView tabTextTwo
        , FontTextView tabTextThree
        , FontTextView tabTextFour
    ) {
        // Passes the local field count through to ViewDataBinding; the subclass supplies 0, so no
        // observable fields are registered.
        super(_bindingComponent, _root, _localFieldCount);
        this.mainChart = mainChart;
        this.bidPriceText = bidPriceText;
        this.bidAmountText = bidAmountText;
        this.askPriceText = askPriceText;
        this.askAmountText = askAmountText;
        this.highPriceText = highPriceText;
        this.lowPriceText = lowPriceText;
        this.openPriceText = openPriceText;
        this.closePriceText = closePriceText;
        this.volumeText = volumeText;
        this.turnoverText = turnoverText;
        this.changeText = changeText;
        this.amplitudeText = amplitudeText;
        this.high24Text = high24Text;
        this.low24Text = low24Text;
        this.lastPriceText = lastPriceText;
        this.unitText = unitText;
        this.backIcon = backIcon;
        this.depthChart = depthChart;
        this.klineChart = klineChart;
        this.buyLayout = buyLayout;
        this.sellLayout = sellLayout;
        this.tabTextOne = tabTextOne;
        this.tabTextTwo = tabTextTwo;
        this.tabTextThree = tabTextThree;
        // Assignments follow parameter order; each field is final, so it must be assigned exactly
        // once in this constructor or the class will not compile.
        this.tabTextFour = tabTextFour;
    }

}
