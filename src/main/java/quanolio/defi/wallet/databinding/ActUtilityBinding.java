/*
 * An abstract binding that holds a single FrameLayout reference, assigned after ViewDataBinding
 * receives the component, root and observed-field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActUtilityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    public ActUtilityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

}
