/*
 * Abstract holder for an investment screen's fifteen views: image views, circular images, font
 * text views, plain text views, layouts and a QuanolioTitleView. A subclass passes every view in
 * parameter order, and the constructor stores each one in a final public field. The binding
 * declares no variables, so screen code updates these views directly. Unlike most sibling bindings
 * here, rootView is the layout root itself. ActivityDefiInvestmentBindingImpl fills it from slot 0
 * and keeps no separate root field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDefiInvestmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView barBack;

    @NonNull
    public final quanolio.defi.wallet.views.CircleImageView headImg;

    @NonNull
    public final android.widget.ImageView icBack;

    /**
     * Holds the layout's root LinearLayout, whose tag the subclass clears during construction.
     */
    @NonNull
    public final android.widget.LinearLayout rootView;

    /**
     * primaryValueText and secondaryValueText are both FontTextView, and headImg and tvTvtthBack
     * are both CircleImageView. Swapping either pair in a caller's argument list compiles without
     * warning.
     */
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView primaryValueText;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView secondaryValueText;

    @NonNull
    public final android.widget.TextView tvAPR;

    @NonNull
    public final android.widget.TextView tvDaiAPY;

    @NonNull
    public final android.widget.TextView tvDevotAmount;

    /**
     * bottomLayout and tvTv are RelativeLayouts, while topLayout and tvLrcLayout are
     * LinearLayouts. Each must match the view type found in its slot, or the cast fails.
     */
    @NonNull
    public final android.widget.RelativeLayout bottomLayout;

    @NonNull
    public final android.widget.LinearLayout topLayout;

    @NonNull
    public final android.widget.LinearLayout tvLrcLayout;

    @NonNull
    public final android.widget.RelativeLayout tvTv;

    @NonNull
    public final quanolio.defi.wallet.views.module.QuanolioTitleView titleView;

    @NonNull
    public final quanolio.defi.wallet.views.CircleImageView tvTvtthBack;

    /**
     * The fifteen parameters are stored in the order listed. The subclass supplies them from
     * non-sequential slots, so a change to the layout's ids means revisiting both classes.
     */
    public ActivityDefiInvestmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView barBack
        , quanolio.defi.wallet.views.CircleImageView headImg
        , android.widget.ImageView icBack
        , android.widget.LinearLayout rootView
        , quanolio.defi.wallet.views.FontTextView primaryValueText
        , quanolio.defi.wallet.views.FontTextView secondaryValueText
        , android.widget.TextView tvAPR
        , android.widget.TextView tvDaiAPY
        , android.widget.TextView tvDevotAmount
        , android.widget.RelativeLayout bottomLayout
        , android.widget.LinearLayout topLayout
        , android.widget.LinearLayout tvLrcLayout
        , android.widget.RelativeLayout tvTv
        , quanolio.defi.wallet.views.module.QuanolioTitleView titleView
        , quanolio.defi.wallet.views.CircleImageView tvTvtthBack
        ) {
        // The superclass takes the root and an observed-field count of 0 before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.barBack = barBack;
        this.headImg = headImg;
        this.icBack = icBack;
        this.rootView = rootView;
        this.primaryValueText = primaryValueText;
        this.secondaryValueText = secondaryValueText;
        this.tvAPR = tvAPR;
        this.tvDaiAPY = tvDaiAPY;
        this.tvDevotAmount = tvDevotAmount;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.tvLrcLayout = tvLrcLayout;
        this.tvTv = tvTv;
        this.titleView = titleView;
        this.tvTvtthBack = tvTvtthBack;
    }
}
