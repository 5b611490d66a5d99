/*
 * Exposes the vault status screen's frame, title bar and status text as non-null fields that a
 * subclass fills from the mapped layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityVaultStatusBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout statusFrame;

    @NonNull
    public final QuanolioTitleView titleView;

    @NonNull
    public final TextView statusText;

    /**
     * The views are stored as given, in the order frame, title, text. Each should be non-null to
     * honour the field annotations.
     */
    public ActivityVaultStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout statusFrame
            , QuanolioTitleView titleView
            , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusFrame = statusFrame;
        this.titleView = titleView;
        this.statusText = statusText;
    }

}
