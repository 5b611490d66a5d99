package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.TextViewLineBreakOk;

/**
 * View references for the choose-from-account screen. Each is final and set once in the
 * constructor, so a field always refers to the same view for the life of the binding.
 */
public abstract class FragmentTransferChooseFromaccountBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final LinearLayout accountContainer;
    /**
     * This holds the binding of an included layout, not a view. The included views are reached
     * through it.
     */
    @NonNull
    public final ViewTransferToShowBinding transferToShow;
    @NonNull
    public final LinearLayout tokenContainer;
    @NonNull
    public final LinearLayout walletContainer;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextViewLineBreakOk confirmText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final ButtonConfirm confirmButton;

    /**
     * Views are taken by position. Several share a type (four LinearLayouts, three TextViews), so
     * a swapped argument still compiles and binds the wrong view.
     */
    public FragmentTransferChooseFromaccountBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView backIcon, AppCompatImageView closeIcon, LinearLayout accountContainer,
            ViewTransferToShowBinding transferToShow, LinearLayout tokenContainer,
            LinearLayout walletContainer, RelativeLayout headerLayout, LinearLayout contentLayout,
            TextViewLineBreakOk confirmText, TextView titleText, TextView subtitleText,
            TextView balanceText, ButtonConfirm confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.accountContainer = accountContainer;
        this.transferToShow = transferToShow;
        this.tokenContainer = tokenContainer;
        this.walletContainer = walletContainer;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.confirmText = confirmText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.balanceText = balanceText;
        this.confirmButton = confirmButton;
    }
}
