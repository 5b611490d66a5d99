/*
 * Exposes the views of an invest-overview card as public final fields so callers can set text,
 * images and badges directly. These include header icons, a tokenIcon binding from an included
 * layout, four groups each made of a TextView label, a FontTextView value and a RadiusTextView
 * badge, four RelativeLayout rows and a footer text. The constructor only stores each argument.
 * ItemInvestOverviewBindingImpl decides which inflated view goes into which field.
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
import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class ItemInvestOverviewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView iconRight;
    /**
     * This is a nested binding, not a view, so its views are reached through it. The Impl
     * registers it as a contained binding so that its changes mark this card dirty.
     */
    @NonNull
    public final LayoutTokenIconLpBinding tokenIcon;
    @NonNull
    public final AppCompatImageView iconArrow;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final RadiusRelativeLayout radiusLayout;
    @NonNull
    public final TextView labelTitle;
    @NonNull
    public final FontTextView textValue;
    /**
     * The RadiusTextView fields tagView, badgeView, badgeSecond and badgeThird each sit beside one
     * label and value pair.
     */
    @NonNull
    public final RadiusTextView tagView;
    @NonNull
    public final TextView labelSubtitle;
    @NonNull
    public final FontTextView textSubvalue;
    @NonNull
    public final TextView labelAmount;
    @NonNull
    public final FontTextView textAmount;
    @NonNull
    public final RadiusTextView badgeView;
    @NonNull
    public final TextView labelPrice;
    @NonNull
    public final FontTextView textPrice;
    @NonNull
    public final RadiusTextView badgeSecond;
    @NonNull
    public final TextView labelChange;
    @NonNull
    public final FontTextView textChange;
    @NonNull
    public final RadiusTextView badgeThird;
    @NonNull
    public final FontTextView textFooter;
    @NonNull
    public final RelativeLayout rowFirst;
    @NonNull
    public final RelativeLayout rowSecond;
    @NonNull
    public final RelativeLayout rowThird;
    @NonNull
    public final RelativeLayout rowFourth;
  /**
   * The parameter order must match the argument order in the Impl. Swapping two parameters of the
   * same type compiles and silently shows the wrong view, and swapping different types fails with
   * a ClassCastException at construction.
   */
  public ItemInvestOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView iconLeft
        , AppCompatImageView iconRight
        , LayoutTokenIconLpBinding tokenIcon
        , AppCompatImageView iconArrow
        , LinearLayout layoutTop
        , LinearLayout layoutBottom
        , RadiusRelativeLayout radiusLayout
        , TextView labelTitle
        , FontTextView textValue
        , RadiusTextView tagView
        , TextView labelSubtitle
        , FontTextView textSubvalue
        , TextView labelAmount
        , FontTextView textAmount
        , RadiusTextView badgeView
        , TextView labelPrice
        , FontTextView textPrice
        , RadiusTextView badgeSecond
        , TextView labelChange
        , FontTextView textChange
        , RadiusTextView badgeThird
        , FontTextView textFooter
        , RelativeLayout rowFirst
        , RelativeLayout rowSecond
        , RelativeLayout rowThird
        , RelativeLayout rowFourth
    ) {
        // Java requires the super call first; the fields are assigned only after ViewDataBinding
        // is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.tokenIcon = tokenIcon;
        this.iconArrow = iconArrow;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.radiusLayout = radiusLayout;
        this.labelTitle = labelTitle;
        this.textValue = textValue;
        this.tagView = tagView;
        this.labelSubtitle = labelSubtitle;
        this.textSubvalue = textSubvalue;
        this.labelAmount = labelAmount;
        this.textAmount = textAmount;
        this.badgeView = badgeView;
        this.labelPrice = labelPrice;
        this.textPrice = textPrice;
        this.badgeSecond = badgeSecond;
        this.labelChange = labelChange;
        this.textChange = textChange;
        this.badgeThird = badgeThird;
        this.textFooter = textFooter;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
    }
}
