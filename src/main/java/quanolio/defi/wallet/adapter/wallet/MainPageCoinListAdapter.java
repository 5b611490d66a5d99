/*
 * Binds one wallet-token row: the symbol, the amount and fiat text, and the token icons. bindItem
 * picks one of two icon layouts. Plain tokens get a single left icon. Symbols starting with "LP-"
 * get two pair icons, one for each symbol split out of the rest of the name. Each icon first tries
 * AppResources.getTokenIconRes, and otherwise sets resource 2131689528 with a Glide load started
 * over it when a URL source exists. The hideIcon flag and the SHOW_MONEY preference are read on
 * every bind, so rows must be bound again after either changes. onViewRecycled hands each icon
 * view back to Glide.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppResources;
import com.walletconnect.SharedTokenManager;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterWalletMytokenBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.relay.Token;

public class MainPageCoinListAdapter extends BaseRecyleViewAdapter<MainPageCoinListAdapter.CoinItem, AdapterWalletMytokenBinding, BaseViewHolder> {
    /**
     * When true, bindItem hides the whole left icon container and starts no image loads. Set it
     * directly or through setHideIcon, then rebind.
     */
    public boolean hideIcon = false;
    /**
     * Taken once, when the adapter is built, from the application instance. The LP branch looks
     * pair symbols up in it when no bundled icon exists.
     */
    public SharedTokenManager tokenStore = SharedTokenManager.getShared(APP.getInstance());

    public MainPageCoinListAdapter(int layoutResId, List<CoinItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(AdapterWalletMytokenBinding binding, CoinItem item, BaseViewHolder helper, List payloads) {
        helper.setText(R.id.token_item_title, item.symbol);

        // Read with Boolean.TRUE as the fallback. When it is false, both amount fields show
        // AppResources.getHiddenValue() instead of the real values.
        Boolean showMoney = (Boolean) WalletPrefsStore.readValue(APP.getInstance(), "SHOW_MONEY", Boolean.TRUE);
        if (showMoney) {
            helper.setText(R.id.token_item_amount, item.amount);
            helper.setText(R.id.token_item_secondary_amount, item.fiatValue);
        } else {
            helper.setText(R.id.token_item_amount, AppResources.getHiddenValue());
            helper.setText(R.id.token_item_secondary_amount, AppResources.getHiddenValue());
        }

        // The LP and plain branches each set all three inner icon views to visible or gone,
        // because a recycled holder may still show the other layout from its last bind.
        if (hideIcon) {
            helper.setGone(R.id.token_item_leftIcon, true);
        } else {
            helper.setGone(R.id.token_item_leftIcon, false);
            // The prefix test ignores case, but the pair keeps its case: "lp-aaa-bbb" matches and
            // gives the pair "aaa-bbb". A null symbol goes to the plain branch.
            if (item.symbol != null && item.symbol.toUpperCase().startsWith("LP-")) {
                helper.setGone(R.id.token_item_iconLeft, true);
                helper.setGone(R.id.token_item_iconRight, false);
                helper.setGone(R.id.iv_right_2, false);
                // Drops the three-character prefix: "LP-AAA-BBB" gives "AAA-BBB".
                String pair = item.symbol.substring(3);
                // Without a second dash there is no pair. Binding stops here with the pair icon
                // views visible and showing the fallback image.
                if (!pair.contains("-")) {
                    helper.setImageResource(R.id.token_item_iconRight, 2131689528);
                    helper.setImageResource(R.id.iv_right_2, 2131689528);
                    return;
                }
                // Only the first two parts are used: "AAA-BBB" gives left "AAA" and right "BBB",
                // and "AAA-BBB-CCC" gives "AAA" and "BBB". "AAA-" gives a right symbol of "",
                // because the limit of -1 keeps trailing empty strings.
                String symbolLeft = pair.split("-", -1)[0];
                String symbolRight = pair.split("-", -1)[1];

                int leftVectorId = AppResources.getTokenIconRes(symbolLeft);
                // A zero id from AppResources.getTokenIconRes means there is no bundled image. The fallback resource is
                // set first, and a load starts only if the token store returns a Token for the
                // symbol.
                if (leftVectorId != 0) {
                    // The left pair symbol goes into the view named token_item_iconRight, and the
                    // right one into iv_right_2.
                    helper.setImageResource(R.id.token_item_iconRight, leftVectorId);
                } else {
                    helper.setImageResource(R.id.token_item_iconRight, 2131689528);
                    Token tokenCoinMarketCap = tokenStore.w(symbolLeft);
                    if (tokenCoinMarketCap != null) {
                        com.bumptech.glide.a.u(getContext()).v(AppResources.getTokenIconUrl(tokenCoinMarketCap.getAddress())).f()
                                .Y(2131689528)
                                .h(2131689528)
                                .A0((ImageView) helper.getView(R.id.token_item_iconRight));
                    }
                }

                // Same steps as for the left symbol, targeting iv_right_2.
                int rightVectorId = AppResources.getTokenIconRes(symbolRight);
                if (rightVectorId != 0) {
                    helper.setImageResource(R.id.iv_right_2, rightVectorId);
                } else {
                    helper.setImageResource(R.id.iv_right_2, 2131689528);
                    Token tokenCoinMarketCap = tokenStore.w(symbolRight);
                    if (tokenCoinMarketCap != null) {
                        com.bumptech.glide.a.u(getContext()).v(AppResources.getTokenIconUrl(tokenCoinMarketCap.getAddress())).f()
                                .Y(2131689528)
                                .h(2131689528)
                                .A0((ImageView) helper.getView(R.id.iv_right_2));
                    }
                }
            } else {
                helper.setGone(R.id.token_item_iconLeft, false);
                helper.setGone(R.id.token_item_iconRight, true);
                helper.setGone(R.id.iv_right_2, true);
                //change icon
                int vectorId = AppResources.getTokenIconRes(item.symbol);
                if (vectorId != 0) {
                    helper.setImageResource(R.id.token_item_iconLeft, vectorId);
                } else {
                    // Unlike the LP branch, there is no token-store lookup. item.iconUrl goes
                    // straight to AppResources.getTokenIconUrl, the call the LP branch feeds with
                    // a Token address, so this load always starts.
                    helper.setImageResource(R.id.token_item_iconLeft, 2131689528);
                    com.bumptech.glide.a.u(getContext()).v(AppResources.getTokenIconUrl(item.iconUrl)).f()
                            .Y(2131689528)
                            .h(2131689528)
                            .A0((ImageView) helper.getView(R.id.token_item_iconLeft));
                }
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // getViewOrNull lets a holder whose layout lacks one of these views skip it, where getView
        // would throw.
        if (holder.getViewOrNull(R.id.token_item_iconLeft) != null) {
            com.bumptech.glide.a.u(getContext()).l(holder.getView(R.id.token_item_iconLeft));
        }
        if (holder.getViewOrNull(R.id.token_item_iconRight) != null) {
            com.bumptech.glide.a.u(getContext()).l(holder.getView(R.id.token_item_iconRight));
        }
        if (holder.getViewOrNull(R.id.iv_right_2) != null) {
            com.bumptech.glide.a.u(getContext()).l(holder.getView(R.id.iv_right_2));
        }
    }

    /**
     * Only stores the flag. Rows already on screen keep their icons until they are bound again.
     */
    public void setHideIcon(boolean hideIcon) {
        this.hideIcon = hideIcon;
    }

    /**
     * Row data shown as given, with no formatting: symbol in the title, amount and fiatValue in
     * the two amount fields, and iconUrl for the plain-token icon load.
     */
    public static class CoinItem {
        public String symbol;
        public String amount;
        public String fiatValue;
        public String iconUrl;
        public String price;
    }
}
