/*
 * Keeps final references to a FragmentTItleView and two TextViews, each assigned once from the
 * constructor's arguments in parameter order. The class has no other behaviour.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FragmentTItleView;

public abstract class FragmentWalletActivateBinding extends ViewDataBinding {

    @NonNull
    public final FragmentTItleView titleView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;

    /**
     * In the implementation, firstTextView receives slot 3 and secondTextView receives slot 2.
     * Field names do not follow slot order.
     */
    public FragmentWalletActivateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentTItleView titleView
        , TextView firstTextView
        , TextView secondTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

}
