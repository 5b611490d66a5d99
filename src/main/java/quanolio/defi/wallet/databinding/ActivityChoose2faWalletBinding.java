/*
 * Holds typed references to seven views and one nested LayoutEmptyBinding for a layout, each
 * assigned once by the constructor. The nested entry is a binding object rather than a view, and
 * its own fields reach the included layout's views.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.TitleView;

public abstract class ActivityChoose2faWalletBinding extends ViewDataBinding {
    @NonNull
    public final LayoutEmptyBinding layoutEmpty;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final TextView emptyHint;
    @NonNull
    public final ButtonConfirm confirmButton;
    @NonNull
    public final RecyclerView walletList;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView hintText;

    /**
     * Subclasses pass arguments in this order, which differs from the field order. The first
     * argument after the field count is the included layout's binding, not a view.
     */
    public ActivityChoose2faWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutEmptyBinding layoutEmpty, AppCompatImageView backIcon, RecyclerView walletList, LinearLayout container, TitleView titleView, ButtonConfirm confirmButton, TextView hintText, TextView emptyHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.backIcon = backIcon;
        this.walletList = walletList;
        this.container = container;
        this.titleView = titleView;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
        this.emptyHint = emptyHint;
    }
}
