/*
 * Abstract holder for the NFT display layout's two image views and its RelativeLayout. All three
 * are final public fields set once by the constructor, and rootLayout receives the layout's root
 * view itself.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActNftShowBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewFirst;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActNftShowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView imageViewFirst
            , android.widget.ImageView imageView
            , android.widget.RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewFirst = imageViewFirst;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }
}
