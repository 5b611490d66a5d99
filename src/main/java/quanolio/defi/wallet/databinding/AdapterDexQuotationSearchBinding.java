/*
 * Holds typed references to seven child views of one layout: three image views and four
 * FontTextView text fields. The constructor stores the views it is given, already located and
 * cast, in final fields that are set once and never reassigned.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class AdapterDexQuotationSearchBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final AppCompatImageView thirdIcon;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final FontTextView valueText;
    @NonNull
    public final FontTextView hintText;

    /**
     * Arguments are assigned by position. The four FontTextView parameters share a type, so
     * swapping two of them would compile and bind a field to the wrong view.
     */
    public AdapterDexQuotationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               AppCompatImageView firstIcon, AppCompatImageView secondIcon,
                                               AppCompatImageView thirdIcon, FontTextView titleText,
                                               FontTextView subtitleText, FontTextView valueText, FontTextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }
}
