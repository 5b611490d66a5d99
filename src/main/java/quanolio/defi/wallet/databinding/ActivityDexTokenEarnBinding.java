/*
 * Holds typed references to an earn screen with a title view, back and help image buttons, and a
 * content LinearLayout. The remaining views fall into four groups suffixed One to Four. Each group
 * has a RelativeLayout row, a TextView label, a FontTextView value and a RadiusTextView action.
 * All twenty fields are final and set once by the constructor from views cast by the subclass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityDexTokenEarnBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatImageView helpButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final FontTextView valueOne;
    @NonNull
    public final RadiusTextView actionOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final FontTextView valueTwo;
    @NonNull
    public final RadiusTextView actionTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final FontTextView valueThree;
    @NonNull
    public final RadiusTextView actionThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final FontTextView valueFour;
    @NonNull
    public final RadiusTextView actionFour;
    /**
     * The four row fields are declared after all label, value and action fields, and the
     * constructor takes them in the same position.
     */
    @NonNull
    public final RelativeLayout rowOne;
    @NonNull
    public final RelativeLayout rowTwo;
    @NonNull
    public final RelativeLayout rowThree;
    @NonNull
    public final RelativeLayout rowFour;
    @NonNull
    public final QuanolioTitleView titleView;

    /**
     * Twenty views follow the base arguments, grouped by suffix and ending with the four rows and
     * the title view. ActivityDexTokenEarnBindingImpl passes 0 for _localFieldCount.
     */
    public ActivityDexTokenEarnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView backButton
        , AppCompatImageView helpButton
        , LinearLayout contentLayout
        , TextView labelOne
        , FontTextView valueOne
        , RadiusTextView actionOne
        , TextView labelTwo
        , FontTextView valueTwo
        , RadiusTextView actionTwo
        , TextView labelThree
        , FontTextView valueThree
        , RadiusTextView actionThree
        , TextView labelFour
        , FontTextView valueFour
        , RadiusTextView actionFour
        , RelativeLayout rowOne
        , RelativeLayout rowTwo
        , RelativeLayout rowThree
        , RelativeLayout rowFour
        , QuanolioTitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.helpButton = helpButton;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.valueOne = valueOne;
        this.actionOne = actionOne;
        this.labelTwo = labelTwo;
        this.valueTwo = valueTwo;
        this.actionTwo = actionTwo;
        this.labelThree = labelThree;
        this.valueThree = valueThree;
        this.actionThree = actionThree;
        this.labelFour = labelFour;
        this.valueFour = valueFour;
        this.actionFour = actionFour;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.titleView = titleView;
    }

}
