/*
 * Holds typed references to five views of one layout, including a RecyclerView, an
 * InterceptRelativeLayout container and a ButtonConfirm. Each is assigned once in the constructor
 * and read directly by screen code.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.InterceptRelativeLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityChooseNftBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ButtonConfirm confirmButton;
    @NonNull
    public final InterceptRelativeLayout nftContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final QuanolioTitleView titleView;

    /**
     * Subclasses pass views in this parameter order, which differs from the field order.
     * _localFieldCount goes straight to ViewDataBinding.
     */
    public ActivityChooseNftBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonConfirm confirmButton, InterceptRelativeLayout nftContainer, RecyclerView recyclerView, TextView emptyText, QuanolioTitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.nftContainer = nftContainer;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.titleView = titleView;
    }
}
