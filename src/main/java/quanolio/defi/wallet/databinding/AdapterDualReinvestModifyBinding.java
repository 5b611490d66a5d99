/*
 * Holds typed references to four child views of one layout: an image view, a RelativeLayout and
 * two TextView fields, each stored once by the constructor in a final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterDualReinvestModifyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final RelativeLayout modifyLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText share the TextView type, so passing them in swapped order would
     * compile and bind each field to the other view.
     */
    public AdapterDualReinvestModifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               AppCompatImageView closeIcon, RelativeLayout modifyLayout, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.modifyLayout = modifyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
