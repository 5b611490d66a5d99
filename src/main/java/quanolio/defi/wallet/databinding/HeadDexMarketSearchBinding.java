/*
 * Exposes the search header's image view and root relative layout as final fields, assigned once
 * by the constructor from arguments that HeadDexMarketSearchBindingImpl supplies in that order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeadDexMarketSearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout relativeLayout;

    public HeadDexMarketSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, RelativeLayout relativeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
    }

}
