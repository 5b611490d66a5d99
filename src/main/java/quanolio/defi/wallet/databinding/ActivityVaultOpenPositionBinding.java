/*
 * Lists the 21 views of the vault open-position screen as non-null public fields: buttons, an
 * amount input, images, layouts and text views. ActivityVaultOpenPositionBindingImpl builds it
 * from a mapped layout and passes each view in this constructor's order. The class keeps no state
 * beyond these references and what ViewDataBinding holds.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityVaultOpenPositionBinding extends ViewDataBinding {

    @NonNull
    public final ButtonConfirm confirmButton;

    @NonNull
    public final FontEditView amountInput;

    @NonNull
    public final AppCompatImageView helpImage;

    @NonNull
    public final CircleImageView iconImage;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatImageView moreImage;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * The subclass passes slot 0 here, so this is the root of the layout and the view whose tag it
     * clears.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView labelTop;

    @NonNull
    public final TextView labelBottom;

    @NonNull
    public final FontTextView balanceText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Declared only as View, so widget-specific methods need a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * Filled from slot 1 by the subclass.
     */
    @NonNull
    public final QuanolioTitleView titleView;

    @NonNull
    public final CircleImageView avatarImage;

    /**
     * Takes 21 views in a fixed order that differs from the slot order in the subclass. Swapping
     * two arguments of the same type, such as the TextViews, would still compile but would wire
     * the wrong view to a field.
     */
    public ActivityVaultOpenPositionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ButtonConfirm confirmButton
            , FontEditView amountInput
            , AppCompatImageView helpImage
            , CircleImageView iconImage
            , AppCompatImageView closeImage
            , AppCompatImageView moreImage
            , LinearLayout topLayout
            , RelativeLayout contentLayout
            , RelativeLayout headerLayout
            , TextView labelTop
            , TextView labelBottom
            , FontTextView balanceText
            , TextView valueText
            , TextView amountText
            , TextView hintText
            , TextView unitText
            , LinearLayout bottomLayout
            , View dividerView
            , RelativeLayout footerLayout
            , QuanolioTitleView titleView
            , CircleImageView avatarImage
    ) {
        // ViewDataBinding records the component, root and local field count; the subclass passes a
        // count of 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.amountInput = amountInput;
        this.helpImage = helpImage;
        this.iconImage = iconImage;
        this.closeImage = closeImage;
        this.moreImage = moreImage;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.labelTop = labelTop;
        this.labelBottom = labelBottom;
        this.balanceText = balanceText;
        this.valueText = valueText;
        this.amountText = amountText;
        this.hintText = hintText;
        this.unitText = unitText;
        this.bottomLayout = bottomLayout;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
        this.avatarImage = avatarImage;
    }

}
