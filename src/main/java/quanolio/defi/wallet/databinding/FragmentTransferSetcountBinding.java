/*
 * Holds final references to 46 views and one included binding, so callers reach them as typed
 * fields instead of looking views up by id. FragmentTransferSetcountBindingImpl maps the inflated
 * tree into an array and passes each entry to the constructor here. The constructor forwards the
 * component, root and local field count to ViewDataBinding and then assigns every field once.
 * Because the fields are final, the set of views is fixed for the life of the binding. Adding a
 * view means adding a field, a constructor parameter and a matching argument in the subclass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTransferSetcountBinding extends ViewDataBinding {

    /**
     * Typed as FontEditView and filled from bindings[24]; a layout that places another class at
     * that slot fails the cast during construction.
     */
    @NonNull
    public final quanolio.defi.wallet.views.FontEditView amountInput;

    @NonNull
    public final android.widget.EditText inputField;

    /**
     * Filled from bindings[44], the highest-numbered AppCompatImageView slot the subclass passes.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView approveCheckImage;

    @NonNull
    public final android.widget.ImageView avatarImage;

    @NonNull
    public final android.widget.ImageView arrowImage;

    @NonNull
    public final quanolio.defi.wallet.views.CircleImageView tokenAvatar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;

    @NonNull
    public final android.widget.LinearLayout feeLayout;

    @NonNull
    public final android.widget.LinearLayout tipLayout;

    @NonNull
    public final android.widget.LinearLayout tokenLayout;

    /**
     * Holds the binding of an included layout rather than a view; the subclass takes it from
     * bindings[2], registers itself as its container, and forwards invalidation, lifecycle owner
     * and execution to it.
     */
    @NonNull
    public final quanolio.defi.wallet.databinding.ViewTransferToShowBinding transferToShow;

    @NonNull
    public final android.widget.LinearLayout maxLayout;

    @NonNull
    public final android.widget.LinearLayout halfLayout;

    @NonNull
    public final android.widget.LinearLayout quarterLayout;

    /**
     * Filled from bindings[1], the view group that holds the include behind transferToShow; the
     * subclass clears its tag after mapping.
     */
    @NonNull
    public final android.widget.LinearLayout oneThirdLayout;

    @NonNull
    public final android.widget.LinearLayout gasLayout;

    @NonNull
    public final android.widget.LinearLayout summaryLayout;

    @NonNull
    public final android.widget.RelativeLayout contentLayout;

    @NonNull
    public final android.widget.LinearLayout detailLayout;

    /**
     * Filled from bindings[3], the lowest slot listed in the subclass's sViewsWithIds table.
     */
    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final android.widget.TextView priceText;

    @NonNull
    public final android.widget.TextView errorText;

    @NonNull
    public final android.widget.TextView valueText;

    @NonNull
    public final android.widget.TextView rateText;

    @NonNull
    public final android.widget.TextView approveTitleText;

    @NonNull
    public final android.widget.TextView tokenSymbolText;

    @NonNull
    public final quanolio.defi.wallet.view.ButtonConfirm addTokenButton;

    @NonNull
    public final android.widget.TextView feeText;

    @NonNull
    public final android.widget.TextView feeTokenText;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView nameText;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView symbolText;

    @NonNull
    public final android.widget.TextView gasText;

    @NonNull
    public final android.widget.TextView gasTokenText;

    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusTextView countBadge;

    @NonNull
    public final android.widget.TextView labelText;

    @NonNull
    public final android.widget.TextView unitText;

    @NonNull
    public final quanolio.defi.wallet.view.ButtonConfirm nextButton;

    @NonNull
    public final android.widget.TextView noteText;

    @NonNull
    public final quanolio.defi.wallet.view.ButtonConfirm confirmButton;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView hintText;

    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    @NonNull
    public final android.widget.LinearLayout extraLayout;

    @NonNull
    public final android.widget.FrameLayout frameContainer;

    /**
     * Typed as plain View and filled from bindings[38], so any widget class at that slot passes
     * the cast.
     */
    @NonNull
    public final android.view.View dividerTop;

    /**
     * Also a plain View, filled from bindings[25].
     */
    @NonNull
    public final android.view.View dividerBottom;

    /**
     * Parameter order is the contract with the subclass, because arguments are matched only by
     * position. Several neighbours share a type, such as the long run of TextView parameters, so
     * swapping two of them still compiles but wires the wrong views. _localFieldCount goes
     * straight to ViewDataBinding; the subclass passes 1, the field used to observe
     * transferToShow.
     */
    public FragmentTransferSetcountBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount
            ,
            quanolio.defi.wallet.views.FontEditView amountInput,
            android.widget.EditText inputField,
            androidx.appcompat.widget.AppCompatImageView approveCheckImage,
            android.widget.ImageView avatarImage,
            android.widget.ImageView arrowImage,
            quanolio.defi.wallet.views.CircleImageView tokenAvatar,
            androidx.appcompat.widget.AppCompatImageView closeIcon,
            android.widget.LinearLayout feeLayout,
            android.widget.LinearLayout tipLayout,
            android.widget.LinearLayout tokenLayout,
            quanolio.defi.wallet.databinding.ViewTransferToShowBinding transferToShow,
            android.widget.LinearLayout maxLayout,
            android.widget.LinearLayout halfLayout,
            android.widget.LinearLayout quarterLayout,
            android.widget.LinearLayout oneThirdLayout,
            android.widget.LinearLayout gasLayout,
            android.widget.LinearLayout summaryLayout,
            android.widget.RelativeLayout contentLayout,
            android.widget.LinearLayout detailLayout,
            android.widget.ScrollView scrollView,
            android.widget.TextView priceText,
            android.widget.TextView errorText,
            android.widget.TextView valueText,
            android.widget.TextView rateText,
            android.widget.TextView approveTitleText,
            android.widget.TextView tokenSymbolText,
            quanolio.defi.wallet.view.ButtonConfirm addTokenButton,
            android.widget.TextView feeText,
            android.widget.TextView feeTokenText,
            quanolio.defi.wallet.views.FontTextView nameText,
            quanolio.defi.wallet.views.FontTextView symbolText,
            android.widget.TextView gasText,
            android.widget.TextView gasTokenText,
            quanolio.defi.wallet.views.clipview.RadiusTextView countBadge,
            android.widget.TextView labelText,
            android.widget.TextView unitText,
            quanolio.defi.wallet.view.ButtonConfirm nextButton,
            android.widget.TextView noteText,
            quanolio.defi.wallet.view.ButtonConfirm confirmButton,
            android.widget.TextView titleText,
            android.widget.TextView subtitleText,
            android.widget.TextView hintText,
            android.widget.LinearLayout bottomLayout,
            android.widget.LinearLayout extraLayout,
            android.widget.FrameLayout frameContainer,
            android.view.View dividerTop,
            android.view.View dividerBottom
    ) {
        // The base class sizes its table of observed fields from _localFieldCount, and the
        // subclass's onFieldChange expects field 0 to be transferToShow.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInput = amountInput;
        this.inputField = inputField;
        this.approveCheckImage = approveCheckImage;
        this.avatarImage = avatarImage;
        this.arrowImage = arrowImage;
        this.tokenAvatar = tokenAvatar;
        this.closeIcon = closeIcon;
        this.feeLayout = feeLayout;
        this.tipLayout = tipLayout;
        this.tokenLayout = tokenLayout;
        // Only stored here; the subclass calls setContainedBinding on it after this constructor
        // returns.
        this.transferToShow = transferToShow;
        this.maxLayout = maxLayout;
        this.halfLayout = halfLayout;
        this.quarterLayout = quarterLayout;
        this.oneThirdLayout = oneThirdLayout;
        this.gasLayout = gasLayout;
        this.summaryLayout = summaryLayout;
        this.contentLayout = contentLayout;
        this.detailLayout = detailLayout;
        this.scrollView = scrollView;
        this.priceText = priceText;
        this.errorText = errorText;
        this.valueText = valueText;
        this.rateText = rateText;
        this.approveTitleText = approveTitleText;
        this.tokenSymbolText = tokenSymbolText;
        this.addTokenButton = addTokenButton;
        this.feeText = feeText;
        this.feeTokenText = feeTokenText;
        this.nameText = nameText;
        this.symbolText = symbolText;
        this.gasText = gasText;
        this.gasTokenText = gasTokenText;
        this.countBadge = countBadge;
        this.labelText = labelText;
        this.unitText = unitText;
        this.nextButton = nextButton;
        this.noteText = noteText;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.bottomLayout = bottomLayout;
        this.extraLayout = extraLayout;
        this.frameContainer = frameContainer;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

}
