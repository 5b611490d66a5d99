/*
 * Exposes the views of an easy market details screen, with a nested
 * LayoutMarketDetailsTitleBinding for its included title layout. The constructor hands the binding
 * component, root view and observed-field count to ViewDataBinding, then stores each positional
 * argument in a final field. The subclass supplies the arguments in this parameter order,
 * including the root layout itself.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontTextView;

public abstract class ActivityDexMarketDetailsEasyBinding extends ViewDataBinding {

    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    /**
     * A binding rather than a view. The subclass observes it as local field 0 and forwards
     * invalidation, pending checks, lifecycle owner and execution to it.
     */
    @NonNull
    public final LayoutMarketDetailsTitleBinding titleLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Also the root view: the subclass fills it from slot 0, so this class needs no separate field
     * for the root.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * textOne, textTwo and textThree come from slots 2, 4 and 3, so their numbering does not
     * follow slot order.
     */
    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final FontTextView valueText;

    @NonNull
    public final FontTextView rateText;

    @NonNull
    public final TextView labelText;

    /**
     * Filled from slot 13, the highest slot the subclass maps.
     */
    @NonNull
    public final ButtonConfirm confirmButton;

    @NonNull
    public final FontTextView priceText;

    /**
     * Arguments are matched by position; the subclass passes slot 7 first and slot 10 last, and
     * each declared type must match the cast applied to its slot.
     */
    public ActivityDexMarketDetailsEasyBinding(Object _bindingComponent, View _root,
                                                  int _localFieldCount, LineChart lineChart,
                                                  FrameLayout frameOne, FrameLayout frameTwo,
                                                  LayoutMarketDetailsTitleBinding titleLayout,
                                                  ProgressBar progressBar, RelativeLayout rootLayout,
                                                  TextView textOne, TextView textTwo, TextView textThree,
                                                  FontTextView valueText, FontTextView rateText, TextView labelText,
                                                  ButtonConfirm confirmButton, FontTextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineChart = lineChart;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.titleLayout = titleLayout;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.valueText = valueText;
        this.rateText = rateText;
        this.labelText = labelText;
        this.confirmButton = confirmButton;
        this.priceText = priceText;
    }

}
