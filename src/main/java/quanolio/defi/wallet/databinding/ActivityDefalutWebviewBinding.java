/*
 * Abstract holder for a web view screen's reload button, TitleView and content layout, each set
 * once by a subclass through the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDefalutWebviewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView reloadBtn;

    @NonNull
    public final quanolio.defi.wallet.views.TitleView imageView;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    public ActivityDefalutWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView reloadBtn
        , quanolio.defi.wallet.views.TitleView imageView
        , android.widget.LinearLayout contentLayout
        ) {
        // The superclass is built first, so ViewDataBinding holds the root before the three view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.reloadBtn = reloadBtn;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }
}
