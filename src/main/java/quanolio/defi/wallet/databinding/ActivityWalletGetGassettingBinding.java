/*
 * Holds five views of one screen as final fields for a subclass to fill. Each field keeps exactly
 * the reference passed to the constructor. The binding component, root and local field count go
 * straight to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityWalletGetGassettingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final QuanolioTitleView titleView;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;

    /**
     * Stores the views in the order given. ActivityWalletGetGassettingBindingImpl passes them
     * already cast from its bindings array, with 0 local fields.
     */
    public ActivityWalletGetGassettingBinding(Object _bindingComponent
            , View _root, int _localFieldCount
            , LinearLayout linearLayout
            , FrameLayout frameLayout
            , QuanolioTitleView titleView
            , TextView textView1
            , TextView textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.titleView = titleView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }
}
