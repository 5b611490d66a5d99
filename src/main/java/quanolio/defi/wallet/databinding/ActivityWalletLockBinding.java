/*
 * Keeps two TextViews, a ProgressBar and a QuanolioTitleView as final fields. The constructor
 * fills them once, after passing the binding component, root and local field count to
 * ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityWalletLockBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView1;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final QuanolioTitleView titleView;

    /**
     * The two TextView parameters share a type, so swapping them in a caller still compiles but
     * fills the wrong fields.
     */
    public ActivityWalletLockBinding(Object _bindingComponent
            , View _root, int _localFieldCount
            , TextView textView1
            , ProgressBar progressBar
            , TextView textView2
            , QuanolioTitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.progressBar = progressBar;
        this.textView2 = textView2;
        this.titleView = titleView;
    }
}
