/*
 * Abstract holder for six views of a web page layout: two icons, an image, a content layout, a
 * title and a WebView. Each view is set once through the constructor and kept in a final public
 * field. A subclass builds the view array and passes the views in parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDappWebBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView leftIconView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rightIconView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The WebView arrives as the last constructor argument and is exposed for callers to drive.
     */
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Views arrive by position. rightIconView and imageView share a type, so swapping them in a
     * subclass call still compiles.
     */
    public ActivityDappWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView leftIconView
        , androidx.appcompat.widget.AppCompatImageView rightIconView
        , androidx.appcompat.widget.AppCompatImageView imageView
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView titleText
        , android.webkit.WebView webView
        ) {
        // ViewDataBinding is constructed first with the component, root and observed-field count,
        // and only then are the six view fields assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.webView = webView;
    }
}
