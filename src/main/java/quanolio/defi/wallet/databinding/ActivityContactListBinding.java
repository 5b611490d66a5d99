/*
 * Holds final references to twenty-two views of one layout for a subclass to supply once through
 * the constructor. They are an EditText, nine TextViews, two AppCompatImageViews, an ImageView,
 * two LinearLayouts, three RelativeLayouts, a ProgressBar, a RecyclerView, a title view and a
 * WidthChangeLinearLayout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.WidthChangeLinearLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityContactListBinding extends ViewDataBinding {
    /**
     * Filled from slot 14 of the bindings array in ActivityContactListBindingImpl. Slot numbers do
     * not follow field order, so go by the casts there rather than by the order here.
     */
    @NonNull
    public final EditText searchInput;
    /**
     * Slot 10.
     */
    @NonNull
    public final TextView actionText;
    /**
     * Slot 3; rightIcon below has the same type and comes from slot 13.
     */
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout topPanel;
    @NonNull
    public final RelativeLayout contentPanel;
    @NonNull
    public final ProgressBar loadingBar;
    /**
     * Slot 5, cast to RecyclerView at construction.
     */
    @NonNull
    public final RecyclerView contactRecycler;
    @NonNull
    public final RelativeLayout emptyPanel;
    @NonNull
    public final RelativeLayout searchPanel;
    @NonNull
    public final LinearLayout bottomPanel;
    /**
     * Slot 22, the last of the 23 slots.
     */
    @NonNull
    public final TextView primaryLabel;
    @NonNull
    public final TextView secondaryLabel;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final TextView valueLabel;
    @NonNull
    public final TextView subtitleLabel;
    @NonNull
    public final TextView detailLabel;
    @NonNull
    public final TextView hintLabel;
    @NonNull
    public final TextView footerLabel;
    /**
     * Slot 1, the first id-matched slot after the root.
     */
    @NonNull
    public final QuanolioTitleView titleView;
    /**
     * Slot 12.
     */
    @NonNull
    public final WidthChangeLinearLayout sidebarLayout;
    /**
     * All twenty-two views are positional, and nine of them are TextViews. Swapping two TextView
     * arguments would compile and cast without error, yet put each label in the other's field.
     */
    public ActivityContactListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText searchInput
            , TextView actionText
            , AppCompatImageView leftIcon
            , AppCompatImageView rightIcon
            , ImageView avatarImage
            , LinearLayout topPanel
            , RelativeLayout contentPanel
            , ProgressBar loadingBar
            , RecyclerView contactRecycler
            , RelativeLayout emptyPanel
            , RelativeLayout searchPanel
            , LinearLayout bottomPanel
            , TextView primaryLabel
            , TextView secondaryLabel
            , TextView addressLabel
            , TextView valueLabel
            , TextView subtitleLabel
            , TextView detailLabel
            , TextView hintLabel
            , TextView footerLabel
            , QuanolioTitleView titleView
            , WidthChangeLinearLayout sidebarLayout
    ) {
        // The Impl passes 0 as the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.actionText = actionText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.avatarImage = avatarImage;
        this.topPanel = topPanel;
        this.contentPanel = contentPanel;
        this.loadingBar = loadingBar;
        this.contactRecycler = contactRecycler;
        this.emptyPanel = emptyPanel;
        this.searchPanel = searchPanel;
        this.bottomPanel = bottomPanel;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.addressLabel = addressLabel;
        this.valueLabel = valueLabel;
        this.subtitleLabel = subtitleLabel;
        this.detailLabel = detailLabel;
        this.hintLabel = hintLabel;
        this.footerLabel = footerLabel;
        this.titleView = titleView;
        this.sidebarLayout = sidebarLayout;
    }
}
