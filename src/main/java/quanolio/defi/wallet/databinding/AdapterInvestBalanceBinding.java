/*
 * Holds typed references to the child views of one layout, plus a nested binding,
 * LayoutTokenIconLpBinding, for a layout included inside it. Fifteen fields are views: columns,
 * pairs of label and value text, and a token icon. The sixteenth field is the nested binding,
 * through which the included layout's own views are reached. The constructor stores each argument
 * once in a final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;

public abstract class AdapterInvestBalanceBinding extends ViewDataBinding {
    /**
     * This is not a View but a whole binding object for the included layout.
     * AdapterInvestBalanceBindingImpl registers it as a contained binding and forwards
     * invalidation, pending checks, the lifecycle owner and execution to it.
     */
    @NonNull
    public final LayoutTokenIconLpBinding tokenIconLayout;
    @NonNull
    public final AppCompatImageView tokenIcon;
    /**
     * The view that the token icon layout is included into.
     */
    @NonNull
    public final LinearLayout leftColumn;
    @NonNull
    public final LinearLayout rightColumn;
    @NonNull
    public final RadiusRelativeLayout cardLayout;
    @NonNull
    public final TextView firstLabelText;
    @NonNull
    public final FontTextView firstValueText;
    @NonNull
    public final TextView secondLabelText;
    @NonNull
    public final FontTextView secondValueText;
    @NonNull
    public final FontTextView thirdValueText;
    @NonNull
    public final TextView thirdLabelText;
    @NonNull
    public final FontTextView fourthValueText;
    @NonNull
    public final TextView fourthLabelText;
    @NonNull
    public final FontTextView fifthValueText;
    @NonNull
    public final LinearLayout bottomLeftLayout;
    @NonNull
    public final LinearLayout bottomRightLayout;

    /**
     * Arguments are stored by position. Labels and values share the TextView and FontTextView
     * types, so two swapped arguments would compile and leave a field pointing at the wrong view.
     * _localFieldCount is 1 from AdapterInvestBalanceBindingImpl, which tracks tokenIconLayout as
     * local field 0.
     */
    public AdapterInvestBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          LayoutTokenIconLpBinding tokenIconLayout, AppCompatImageView tokenIcon,
                                          LinearLayout leftColumn, LinearLayout rightColumn,
                                          RadiusRelativeLayout cardLayout, TextView firstLabelText,
                                          FontTextView firstValueText, TextView secondLabelText,
                                          FontTextView secondValueText, FontTextView thirdValueText,
                                          TextView thirdLabelText, FontTextView fourthValueText,
                                          TextView fourthLabelText, FontTextView fifthValueText,
                                          LinearLayout bottomLeftLayout, LinearLayout bottomRightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tokenIconLayout = tokenIconLayout;
        this.tokenIcon = tokenIcon;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.cardLayout = cardLayout;
        this.firstLabelText = firstLabelText;
        this.firstValueText = firstValueText;
        this.secondLabelText = secondLabelText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
        this.thirdLabelText = thirdLabelText;
        this.fourthValueText = fourthValueText;
        this.fourthLabelText = fourthLabelText;
        this.fifthValueText = fifthValueText;
        this.bottomLeftLayout = bottomLeftLayout;
        this.bottomRightLayout = bottomRightLayout;
    }
}
