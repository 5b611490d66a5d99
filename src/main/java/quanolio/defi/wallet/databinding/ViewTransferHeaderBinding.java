package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The header of a transfer card: the route ("from layer to layer") and the layer the other side
 * is on. Both text views are assigned once and never null.
 */
public abstract class ViewTransferHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView layerText;
    @NonNull
    public final TextView routeText;

    public ViewTransferHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView layerText, TextView routeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layerText = layerText;
        this.routeText = routeText;
    }
}
