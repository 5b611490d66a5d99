/*
 * Abstract holder for a chart screen's views: an MPAndroidChart LineChart, an icon, a ProgressBar,
 * a LinearLayout and four text views. All eight views are passed by a subclass through the
 * constructor in parameter order. Each view is kept in a final public field for callers to update
 * directly, because the binding carries no variables.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDefiApyChartBinding extends ViewDataBinding {

    /**
     * The LineChart comes from the MPAndroidChart library, so data and styling go through that
     * library's API on this field.
     */
    @NonNull
    public final com.github.mikephil.charting.charts.LineChart chart;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;

    @NonNull
    public final android.widget.ProgressBar pb;

    @NonNull
    public final android.widget.LinearLayout rootView;

    /**
     * secondaryValueText and tvWeekApr share the FontTextView type, and tv7d and tvApy share
     * TextView. A swap within either pair in a caller's argument list still compiles.
     */
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView secondaryValueText;

    @NonNull
    public final android.widget.TextView tv7d;

    @NonNull
    public final android.widget.TextView tvApy;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView tvWeekApr;

    public ActivityDefiApyChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.LineChart chart
        , androidx.appcompat.widget.AppCompatImageView iconView
        , android.widget.ProgressBar pb
        , android.widget.LinearLayout rootView
        , quanolio.defi.wallet.views.FontTextView secondaryValueText
        , android.widget.TextView tv7d
        , android.widget.TextView tvApy
        , quanolio.defi.wallet.views.FontTextView tvWeekApr
        ) {
        // ViewDataBinding gets the component, root and observed-field count before any of the
        // eight views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.iconView = iconView;
        this.pb = pb;
        this.rootView = rootView;
        this.secondaryValueText = secondaryValueText;
        this.tv7d = tv7d;
        this.tvApy = tvApy;
        this.tvWeekApr = tvWeekApr;
    }
}
