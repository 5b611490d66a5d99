/*
 * Holds typed references to four child views of one layout: three image views and one TextView,
 * stored once by the constructor in final fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterEditFavoriteTokenBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final TextView labelText;

    /**
     * The three icon parameters share a type, so their order must match the caller's. A swapped
     * pair would compile and point each field at the other view.
     */
    public AdapterEditFavoriteTokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              AppCompatImageView iconOne, AppCompatImageView iconTwo,
                                              AppCompatImageView iconThree, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelText = labelText;
    }
}
