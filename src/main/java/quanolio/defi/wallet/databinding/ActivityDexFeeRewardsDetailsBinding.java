/*
 * Exposes the views of a fee rewards details screen, along with a nested LayoutEmptyBinding for
 * its included empty-state layout. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each positional argument in a final field.
 * The subclass supplies the arguments in exactly this parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontTextView;

public abstract class ActivityDexFeeRewardsDetailsBinding extends ViewDataBinding {

    /**
     * A binding rather than a view. The subclass registers it as a contained binding and forwards
     * invalidation, pending checks, lifecycle owner and execution to it.
     */
    @NonNull
    public final LayoutEmptyBinding emptyLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RecyclerView rewardList;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView amountText;

    /**
     * confirmButton is a ButtonConfirm and claimButton below is a FontTextView; the subclass casts
     * slots 9 and 5 to these types, so each slot must hold a view of the matching type.
     */
    @NonNull
    public final ButtonConfirm confirmButton;

    @NonNull
    public final TextView symbolText;

    @NonNull
    public final FontTextView claimButton;

    /**
     * Parameter order is the contract with the subclass, which supplies slot 1 (the nested
     * binding) first and slot 5 last.
     */
    public ActivityDexFeeRewardsDetailsBinding(Object _bindingComponent, View _root,
                                                  int _localFieldCount, LayoutEmptyBinding emptyLayout,
                                                  ImageView backImage, ImageView closeImage,
                                                  RecyclerView rewardList, RelativeLayout contentLayout,
                                                  TextView amountText, ButtonConfirm confirmButton,
                                                  TextView symbolText, FontTextView claimButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.rewardList = rewardList;
        this.contentLayout = contentLayout;
        this.amountText = amountText;
        this.confirmButton = confirmButton;
        this.symbolText = symbolText;
        this.claimButton = claimButton;
    }

}
