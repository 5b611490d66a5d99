/*
 * Holds the widget references of the screen where a transfer's source account is picked, so code
 * reaches each view through a final field instead of looking it up. A subclass finds the views in
 * the inflated layout and passes them to the one constructor. That constructor hands the binding
 * component, root and observed-field count to ViewDataBinding, then stores the references.
 * transferToShow is itself a binding rather than a view, so the subclass that owns it drives its
 * refresh and lifecycle.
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
import quanolio.defi.wallet.views.TextViewLineBreakOk;

public abstract class FragmentTransferChooseFromaccountBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView l1Check;
    @NonNull
    public final AppCompatImageView l2Check;
    @NonNull
    public final LinearLayout transferHeader;
    @NonNull
    public final ViewTransferToShowBinding transferToShow;
    @NonNull
    public final LinearLayout l1Option;
    @NonNull
    public final LinearLayout l2Option;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextViewLineBreakOk l1NameText;
    @NonNull
    public final TextView l1HintText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final ButtonConfirm nextButton;

    /**
     * Views are matched by position, and several share a type, so a swapped argument still
     * compiles; the order here and in the subclass's super call must change together.
     */
    public FragmentTransferChooseFromaccountBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView l1Check, AppCompatImageView l2Check, LinearLayout transferHeader,
            ViewTransferToShowBinding transferToShow, LinearLayout l1Option,
            LinearLayout l2Option, RelativeLayout headerLayout, LinearLayout contentLayout,
            TextViewLineBreakOk l1NameText, TextView l1HintText, TextView subtitleText,
            TextView balanceText, ButtonConfirm nextButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.l1Check = l1Check;
        this.l2Check = l2Check;
        this.transferHeader = transferHeader;
        this.transferToShow = transferToShow;
        this.l1Option = l1Option;
        this.l2Option = l2Option;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.l1NameText = l1NameText;
        this.l1HintText = l1HintText;
        this.subtitleText = subtitleText;
        this.balanceText = balanceText;
        this.nextButton = nextButton;
    }
}
