/*
 * Holds typed references to five child views of one layout: three image views and two TextView
 * fields, each stored once by the constructor in a final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterEditFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final AppCompatImageView thirdIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView symbolText;

    /**
     * Parameters are assigned by position. The three icons share one type and the two text views
     * share another, so a swapped argument would compile and bind the wrong view.
     */
    public AdapterEditFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         AppCompatImageView firstIcon, AppCompatImageView secondIcon,
                                         AppCompatImageView thirdIcon, TextView nameText, TextView symbolText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.nameText = nameText;
        this.symbolText = symbolText;
    }
}
