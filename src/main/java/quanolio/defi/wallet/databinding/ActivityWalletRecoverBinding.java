/*
 * Holds a LinearLayout, a FrameLayout, a TitleView and two TextViews as final fields. The
 * constructor sets them once, after passing the component, root and local field count to
 * ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TitleView;

public abstract class ActivityWalletRecoverBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;

    /**
     * Stores the views in parameter order. ActivityWalletRecoverBindingImpl passes them cast from
     * its bindings array, with 0 local fields.
     */
    public ActivityWalletRecoverBinding(Object _bindingComponent
            , View _root, int _localFieldCount
            , LinearLayout linearLayout
            , FrameLayout frameLayout
            , TitleView titleView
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
