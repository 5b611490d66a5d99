/*
 * Holds the views of the vault loan screen in public final fields, so callers reach them without
 * lookups by id. ActivityVaultLoanBindingImpl supplies the views after mapping the inflated
 * layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityVaultLoanBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout loanLinearLayout;

    @NonNull
    public final FrameLayout loanFrameLayout;

    /**
     * ActivityVaultLoanBindingImpl fills this with the root view from slot 0, so it is the
     * outermost layout of the screen.
     */
    @NonNull
    public final RelativeLayout loanRelativeLayout;

    @NonNull
    public final TextView loanAmountText;

    @NonNull
    public final TextView loanRateText;

    @NonNull
    public final QuanolioTitleView titleView;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields it tracks; the subclass
     * passes 0. Every view argument is stored as is, so each one should be non-null to honour the
     * field annotations.
     */
    public ActivityVaultLoanBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout loanLinearLayout
            , FrameLayout loanFrameLayout
            , RelativeLayout loanRelativeLayout
            , TextView loanAmountText
            , TextView loanRateText
            , QuanolioTitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loanLinearLayout = loanLinearLayout;
        this.loanFrameLayout = loanFrameLayout;
        this.loanRelativeLayout = loanRelativeLayout;
        this.loanAmountText = loanAmountText;
        this.loanRateText = loanRateText;
        this.titleView = titleView;
    }

}
