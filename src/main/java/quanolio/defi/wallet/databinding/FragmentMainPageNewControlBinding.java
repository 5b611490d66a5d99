/*
 * Declares the typed view fields of one layout, plus a constructor that stores the widgets passed
 * in, in parameter order, into 23 final fields after the ViewDataBinding setup. A subclass finds
 * the views and calls this constructor; nothing here looks them up or changes them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.InterceptLinearLayout;
import quanolio.defi.wallet.views.InterceptViewPager;

/**
 * Kept abstract, so only a subclass that knows how to find the views can create it; the fields are
 * public and final, so callers read the widgets directly but can't replace them.
 */
public abstract class FragmentMainPageNewControlBinding extends ViewDataBinding {
    @NonNull
    public final TextView textTop;
    @NonNull
    public final AppCompatImageView imageStart;
    @NonNull
    public final AppCompatImageView imageEnd;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final LinearLayout layoutFour;
    @NonNull
    public final RelativeLayout layoutFive;
    @NonNull
    public final InterceptLinearLayout interceptLayoutOne;
    @NonNull
    public final InterceptLinearLayout interceptLayoutTwo;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final View dividerFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final View dividerFive;
    @NonNull
    public final View dividerSix;
    @NonNull
    public final InterceptViewPager viewPager;
    /**
     * Every argument is positional and many share a type, such as the six divider Views, so a
     * caller that swaps two still compiles but binds the wrong widget. _localFieldCount is the
     * number of observed fields the subclass manages.
     */
    public FragmentMainPageNewControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textTop
        , AppCompatImageView imageStart
        , AppCompatImageView imageEnd
        , LinearLayout layoutOne
        , LinearLayout layoutTwo
        , LinearLayout layoutThree
        , LinearLayout layoutFour
        , RelativeLayout layoutFive
        , InterceptLinearLayout interceptLayoutOne
        , InterceptLinearLayout interceptLayoutTwo
        , TextView textOne
        , View dividerOne
        , TextView textTwo
        , View dividerTwo
        , TextView textThree
        , View dividerThree
        , TextView textFour
        , View dividerFour
        , TextView textFive
        , TextView textSix
        , View dividerFive
        , View dividerSix
        , InterceptViewPager viewPager
    ) {
        // Must run first, as Java requires; the fields are set only after the base binding has
        // recorded the root and the field count.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments keep whatever the subclass passed, including null, since no check is
        // made here.
        this.textTop = textTop;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.interceptLayoutOne = interceptLayoutOne;
        this.interceptLayoutTwo = interceptLayoutTwo;
        this.textOne = textOne;
        this.dividerOne = dividerOne;
        this.textTwo = textTwo;
        this.dividerTwo = dividerTwo;
        this.textThree = textThree;
        this.dividerThree = dividerThree;
        this.textFour = textFour;
        this.dividerFour = dividerFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.viewPager = viewPager;
    }
}
