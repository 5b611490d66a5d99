/*
 * Holds typed references to the views of one screen's layout so callers reach them through named
 * fields instead of looking them up by id. A subclass finds the views and passes them to the
 * constructor, which forwards the binding component, root and local field count to ViewDataBinding
 * and then stores each view once in a final public field. The fields are then read by whatever
 * code drives the screen, and they never change after construction. Dirty tracking and rebinding
 * belong to the subclass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

/**
 * Abstract, so an instance only comes from a subclass that supplies the views in the order the
 * constructor declares them.
 */
public abstract class FragmentDualBeginner4Binding extends ViewDataBinding {
    /**
     * Uses the project's own ButtonConfirm type rather than a platform button, so callers get that
     * class's methods without casting.
     */
    @NonNull
    public final ButtonConfirm confirmButton;

    /**
     * An editable field of the project's FontEditView type; it is the only editable view in this
     * layout.
     */
    @NonNull
    public final FontEditView amountEdit;

    @NonNull
    public final AppCompatImageView imageCoinLeft;

    @NonNull
    public final AppCompatImageView imageCoinRight;

    @NonNull
    public final AppCompatImageView imageArrow;

    /**
     * Typed as CircleImageView, while the other image fields are AppCompatImageView.
     */
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final AppCompatImageView imageHelp;

    @NonNull
    public final AppCompatImageView imageClose;

    @NonNull
    public final AppCompatImageView imageSwap;

    @NonNull
    public final AppCompatImageView imageSearch;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RelativeLayout layoutFrom;

    @NonNull
    public final RelativeLayout layoutTo;

    @NonNull
    public final RelativeLayout layoutFee;

    @NonNull
    public final RelativeLayout layoutSlippage;

    /**
     * A SwitchButton from the kyleduo switchbutton library, not a platform Switch, so its listener
     * and checked-state methods come from that library.
     */
    @NonNull
    public final SwitchButton switchToggle;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textInfo;

    @NonNull
    public final TextView textError;

    /**
     * Despite its name this field is typed as a TextView, not a layout container, so only TextView
     * methods are available without a cast.
     */
    @NonNull
    public final TextView layoutSwitchCurrency;

    @NonNull
    public final TextView textValueTwo;

    @NonNull
    public final TextView textHint;

    @NonNull
    public final TextView textSymbol;

    @NonNull
    public final TextView textBalance;

    /**
     * RadiusTextView, like buttonMax below; every other text field is a plain TextView or
     * FontTextView.
     */
    @NonNull
    public final RadiusTextView tagRadius;

    @NonNull
    public final TextView textPercent;

    @NonNull
    public final RadiusTextView buttonMax;

    @NonNull
    public final TextView textRate;

    @NonNull
    public final TextView textFeeValue;

    @NonNull
    public final TextView textFeeLabel;

    @NonNull
    public final TextView textPriceImpact;

    @NonNull
    public final TextView textMinReceived;

    @NonNull
    public final TextView textNetwork;

    @NonNull
    public final TextView textGas;

    @NonNull
    public final TextView textSlippageValue;

    @NonNull
    public final TextView textDeadline;

    /**
     * The one FontTextView here; textInfo above is a separate plain TextView.
     */
    @NonNull
    public final FontTextView textInfoFont;

    @NonNull
    public final TextView textFeeHint;

    @NonNull
    public final LinearLayout layoutDetails;

    /**
     * Typed only as View, so only base View methods such as visibility and background are
     * available without a cast.
     */
    @NonNull
    public final View viewDivider;

    @NonNull
    public final LinearLayout layoutActions;

    @NonNull
    public final RelativeLayout layoutFooter;

    /**
     * Parameter order must match field order exactly; since every view parameter is a TextView or
     * other widget type, a swapped pair of same-typed arguments still compiles but points two
     * fields at the wrong views.
     */
    public FragmentDualBeginner4Binding(Object _bindingComponent, View _root, int _localFieldCount
                                 , ButtonConfirm confirmButton, FontEditView amountEdit
                                 , AppCompatImageView imageCoinLeft, AppCompatImageView imageCoinRight
                                 , AppCompatImageView imageArrow, CircleImageView avatarImage
                                 , AppCompatImageView imageHelp, AppCompatImageView imageClose
                                 , AppCompatImageView imageSwap, AppCompatImageView imageSearch
                                 , LinearLayout layoutContent, RelativeLayout layoutFrom
                                 , RelativeLayout layoutTo, RelativeLayout layoutFee
                                 , RelativeLayout layoutSlippage, SwitchButton switchToggle
                                 , TextView textTitle, TextView textInfo
                                 , TextView textError, TextView layoutSwitchCurrency
                                 , TextView textValueTwo, TextView textHint
                                 , TextView textSymbol, TextView textBalance
                                 , RadiusTextView tagRadius, TextView textPercent
                                 , RadiusTextView buttonMax, TextView textRate
                                 , TextView textFeeValue, TextView textFeeLabel
                                 , TextView textPriceImpact, TextView textMinReceived
                                 , TextView textNetwork, TextView textGas
                                 , TextView textSlippageValue, TextView textDeadline
                                 , FontTextView textInfoFont, TextView textFeeHint
                                 , LinearLayout layoutDetails, View viewDivider
                                 , LinearLayout layoutActions, RelativeLayout layoutFooter
                                ) {
        // The superclass call must come first in Java, and it records the root and local field
        // count before the final fields are assigned below.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.amountEdit = amountEdit;
        this.imageCoinLeft = imageCoinLeft;
        this.imageCoinRight = imageCoinRight;
        this.imageArrow = imageArrow;
        this.avatarImage = avatarImage;
        this.imageHelp = imageHelp;
        this.imageClose = imageClose;
        this.imageSwap = imageSwap;
        this.imageSearch = imageSearch;
        this.layoutContent = layoutContent;
        this.layoutFrom = layoutFrom;
        this.layoutTo = layoutTo;
        this.layoutFee = layoutFee;
        this.layoutSlippage = layoutSlippage;
        this.switchToggle = switchToggle;
        this.textTitle = textTitle;
        this.textInfo = textInfo;
        this.textError = textError;
        this.layoutSwitchCurrency = layoutSwitchCurrency;
        this.textValueTwo = textValueTwo;
        this.textHint = textHint;
        this.textSymbol = textSymbol;
        this.textBalance = textBalance;
        this.tagRadius = tagRadius;
        this.textPercent = textPercent;
        this.buttonMax = buttonMax;
        this.textRate = textRate;
        this.textFeeValue = textFeeValue;
        this.textFeeLabel = textFeeLabel;
        this.textPriceImpact = textPriceImpact;
        this.textMinReceived = textMinReceived;
        this.textNetwork = textNetwork;
        this.textGas = textGas;
        this.textSlippageValue = textSlippageValue;
        this.textDeadline = textDeadline;
        this.textInfoFont = textInfoFont;
        this.textFeeHint = textFeeHint;
        this.layoutDetails = layoutDetails;
        this.viewDivider = viewDivider;
        this.layoutActions = layoutActions;
        this.layoutFooter = layoutFooter;
    }

}
