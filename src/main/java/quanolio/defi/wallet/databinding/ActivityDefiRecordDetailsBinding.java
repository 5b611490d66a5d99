package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the DeFi record detail screen: title, time, costs, prices and a bottom layout. The
 * fields are final and set once.
 */
public abstract class ActivityDefiRecordDetailsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout bottomLayout;

    @NonNull
    public final android.widget.TextView tvBigTag;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView tvBondCoinCost;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView tvCoinCost;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView tvCombobox;

    @NonNull
    public final android.widget.TextView tvExchangeMg;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView tvExchangePrice1;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView tvExchangePrice2;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView tvExchangeTime;

    @NonNull
    public final quanolio.defi.wallet.views.module.QuanolioTitleView wallet;

    /**
     * Ten positional view arguments, seven of them FontTextView. Two of those swapped in a
     * subclass call still compile, and the fields then hold the wrong views.
     */
    public ActivityDefiRecordDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout bottomLayout
        , android.widget.TextView tvBigTag
        , quanolio.defi.wallet.views.FontTextView tvBondCoinCost
        , quanolio.defi.wallet.views.FontTextView tvCoinCost
        , quanolio.defi.wallet.views.FontTextView tvCombobox
        , android.widget.TextView tvExchangeMg
        , quanolio.defi.wallet.views.FontTextView tvExchangePrice1
        , quanolio.defi.wallet.views.FontTextView tvExchangePrice2
        , quanolio.defi.wallet.views.FontTextView tvExchangeTime
        , quanolio.defi.wallet.views.module.QuanolioTitleView wallet
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.tvBigTag = tvBigTag;
        this.tvBondCoinCost = tvBondCoinCost;
        this.tvCoinCost = tvCoinCost;
        this.tvCombobox = tvCombobox;
        this.tvExchangeMg = tvExchangeMg;
        this.tvExchangePrice1 = tvExchangePrice1;
        this.tvExchangePrice2 = tvExchangePrice2;
        this.tvExchangeTime = tvExchangeTime;
        this.wallet = wallet;
    }
}
