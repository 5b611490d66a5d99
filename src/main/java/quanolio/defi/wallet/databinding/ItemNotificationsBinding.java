/*
 * Holds a notification item's title and message TextViews and a divider View as public final
 * fields, each stored once by the constructor after ViewDataBinding is set up with the given
 * component, root and field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNotificationsBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final View divider;
  public ItemNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView messageText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.divider = divider;
    }
}
