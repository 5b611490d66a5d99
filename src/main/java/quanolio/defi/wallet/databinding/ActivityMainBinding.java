/*
 * Declares 23 final view references: a ConstraintLayout, five RelativeLayout panels, six image
 * views, five TextViews, a FrameLayout, three LinearLayouts and two plain Views.
 * ActivityMainBindingImpl resolves the views and passes them to the single constructor, which
 * stores each one once, so the references never change after construction. This class runs no
 * binding logic; dirty tracking and rebinding live in ActivityMainBindingImpl.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    /**
     * logoImage is the only AppCompatImageView here; the other five icons are typed ImageView.
     */
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final ImageView fifthIcon;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * dividerView and separatorView are typed as plain View, so only View methods are reachable
     * without a cast.
     */
    @NonNull
    public final View dividerView;
    /**
     * ActivityMainBindingImpl fills this from slot 0, which is the root view itself, and clears
     * its tag there.
     */
    @NonNull
    public final ConstraintLayout rootConstraintLayout;
    @NonNull
    public final RelativeLayout panelOne;
    @NonNull
    public final RelativeLayout panelTwo;
    @NonNull
    public final RelativeLayout panelThree;
    @NonNull
    public final RelativeLayout panelFour;
    @NonNull
    public final RelativeLayout panelFive;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final View separatorView;
    /**
     * Takes 23 views after the three base arguments. ActivityMainBindingImpl supplies them by
     * casting slots of its bindings array, so each parameter's type must match the view found at
     * its slot, or the cast throws ClassCastException.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerLayout
        , ImageView firstIcon
        , ImageView secondIcon
        , ImageView thirdIcon
        , AppCompatImageView logoImage
        , ImageView fourthIcon
        , ImageView fifthIcon
        , LinearLayout footerLayout
        , LinearLayout contentLayout
        , FrameLayout frameContainer
        , View dividerView
        , ConstraintLayout rootConstraintLayout
        , RelativeLayout panelOne
        , RelativeLayout panelTwo
        , RelativeLayout panelThree
        , RelativeLayout panelFour
        , RelativeLayout panelFive
        , TextView titleText
        , TextView subtitleText
        , TextView valueText
        , TextView labelText
        , TextView statusText
        , View separatorView
    ) {
        // _localFieldCount sets how many observable fields the base class tracks;
        // ActivityMainBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.logoImage = logoImage;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.dividerView = dividerView;
        this.rootConstraintLayout = rootConstraintLayout;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.statusText = statusText;
        this.separatorView = separatorView;
    }

}
