/*
 * Holds typed references to the eleven child views of one layout, so code that fills it can reach
 * each view directly instead of looking it up by id. The constructor receives every view already
 * located and cast, and stores each one in a final field that is never reassigned.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.LrcProgressBar;

public abstract class AdapterDexOrerBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LrcProgressBar progressBar;
    @NonNull
    public final RelativeLayout progressContainer;
    @NonNull
    public final FontTextView amountText;
    @NonNull
    public final FontTextView rateText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final FontTextView valueText;
    @NonNull
    public final FontTextView changeText;
    @NonNull
    public final FontTextView priceText;
    @NonNull
    public final TextView statusText;

    /**
     * Views are stored by position. Several parameters share the FontTextView type, so passing two
     * of them in swapped order would still compile but would point each field at the other view.
     * _localFieldCount goes to ViewDataBinding and sets how many observable fields it tracks;
     * AdapterDexOrerBindingImpl passes zero.
     */
    public AdapterDexOrerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView titleText, LinearLayout contentLayout, LrcProgressBar progressBar,
                                    RelativeLayout progressContainer, FontTextView amountText, FontTextView rateText,
                                    TextView labelText, FontTextView valueText, FontTextView changeText,
                                    FontTextView priceText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
        this.amountText = amountText;
        this.rateText = rateText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.changeText = changeText;
        this.priceText = priceText;
        this.statusText = statusText;
    }
}
