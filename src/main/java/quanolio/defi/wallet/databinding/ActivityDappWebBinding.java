package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the dapp web screen. Each field is set once in the constructor and never
 * reassigned.
 */
public abstract class ActivityDappWebBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backBtn;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView historyBtn;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView settingBtn;

    @NonNull
    public final android.widget.LinearLayout titleBar;

    @NonNull
    public final android.widget.TextView tvTitile;

    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Views arrive by position. historyBtn and settingBtn share a type, so swapping them in a
     * subclass call still compiles.
     */
    public ActivityDappWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backBtn
        , androidx.appcompat.widget.AppCompatImageView historyBtn
        , androidx.appcompat.widget.AppCompatImageView settingBtn
        , android.widget.LinearLayout titleBar
        , android.widget.TextView tvTitile
        , android.webkit.WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.historyBtn = historyBtn;
        this.settingBtn = settingBtn;
        this.titleBar = titleBar;
        this.tvTitile = tvTitile;
        this.webView = webView;
    }
}
