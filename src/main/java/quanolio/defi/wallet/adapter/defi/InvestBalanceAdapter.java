/*
 * Binds investment balance rows from BalanceDex items. The symbol prefix chooses between a
 * two-icon liquidity-pool layout and a single-icon market layout, and each layout fills its own
 * label, value and APY texts. setTokenIcons serves only the pool path and loads each half of the
 * pair separately. All image loading goes through Glide with cachedContext, using the default
 * token logo as placeholder and error image.
 */
package quanolio.defi.wallet.adapter.defi;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.AppImageRequest;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;

import java.math.BigDecimal;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterInvestBalanceBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;

/**
 * LP balances get pair icons and AMM APY. Tokens that DefiMarkets accepts by tokenId get a single icon and
 * the market APY. Any other symbol leaves the row's views as they were.
 */
public class InvestBalanceAdapter extends BaseRecyleViewAdapter<BalanceDex, AdapterInvestBalanceBinding, BaseViewHolder>{

    /**
     * When AppResources.getTokenIconRes returns nonzero for a key, that resource is used. Otherwise the default logo is
     * set at once, then Glide loads from the token address with the same logo as placeholder and
     * error image.
     */
    public final void setTokenIcons(AdapterInvestBalanceBinding binding, String key1, String key2) {
        int res1 = AppResources.getTokenIconRes(key1);

        if (res1 != 0) {
            ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(cachedContext).u(Integer.valueOf(res1)).Y(R.mipmap.token_default_logo)).h(R.mipmap.token_default_logo)).f()).A0(binding.tokenIconLayout.firstTokenIcon);
        } else {
            // The default logo is set before the address lookup, so a recycled row never keeps the
            // previous item's icon when the token or its address is missing.
            binding.tokenIconLayout.firstTokenIcon.setImageResource(R.mipmap.token_default_logo);
            Token token1 = SharedTokenManager.getShared(APP.getInstance()).w(key1);
            if (token1 != null && TextChecks.isNotEmpty(token1.getAddress())) {
                ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(cachedContext).v(AppResources.getTokenIconUrl(token1.getAddress())).Y(R.mipmap.token_default_logo)).h(R.mipmap.token_default_logo)).f()).A0(binding.tokenIconLayout.firstTokenIcon);
            }
        }

        int res2 = AppResources.getTokenIconRes(key2);
        if (res2 != 0) {
            ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(cachedContext).u(Integer.valueOf(res2)).Y(R.mipmap.token_default_logo)).h(R.mipmap.token_default_logo)).f()).A0(binding.tokenIconLayout.secondTokenIcon);
        } else {
            binding.tokenIconLayout.secondTokenIcon.setImageResource(R.mipmap.token_default_logo);
            Token token2 = SharedTokenManager.getShared(APP.getInstance()).w(key2);
            if (token2 != null && TextChecks.isNotEmpty(token2.getAddress())) {
                ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(cachedContext).v(AppResources.getTokenIconUrl(token2.getAddress())).Y(R.mipmap.token_default_logo)).h(R.mipmap.token_default_logo)).f()).A0(binding.tokenIconLayout.secondTokenIcon);
            }
        }
    }

    protected InvestBalanceAdapter() {
        super(0, null);
    }

    @Override
    public void bindItem(AdapterInvestBalanceBinding binding, BalanceDex item, BaseViewHolder baseViewHolder, List list) {
        // The symbol is written before any branch, so it still shows on every early return.
        binding.fifthValueText.setText(item.getSymbol());

        // "LP-A-B" becomes "A/B", giving key1 "A" and key2 "B". Every dash is replaced, so
        // "LP-A-B-C" becomes "A/B/C" and only "A" and "B" are used. A symbol with no dash after
        // its prefix, such as "LP-X", returns before any layout change.
        if (item.getSymbol().startsWith("LP-")) {
            String tempStr = item.getSymbol().replace("LP-", "");
            tempStr = tempStr.replace("-", "/");
            if (!tempStr.contains("/")) {
                return;
            }

            String key1 = tempStr.split("/")[0];
            String key2 = tempStr.split("/")[1];

            // Visibilities are set explicitly because a recycled row may last have used the
            // single-icon layout.
            binding.tokenIconLayout.singleTokenIcon.setVisibility(View.GONE);
            binding.tokenIconLayout.firstTokenIcon.setVisibility(View.VISIBLE);
            binding.tokenIconLayout.secondTokenIcon.setVisibility(View.VISIBLE);
            binding.bottomLeftLayout.setVisibility(View.VISIBLE);
            binding.firstValueText.setText(item.getLegalShown());
            binding.fourthValueText.setText(item.getValueShown());

            setTokenIcons(binding, key1, key2);

            // If the token is unknown, the label, APY and value all show "--", and the value set
            // just above is overwritten. The pool lookup is skipped.
            Token token = SharedTokenManager.getShared(APP.getInstance()).u(item.tokenId);
            if (token == null) {
                binding.firstLabelText.setText("--");
                binding.secondValueText.setText("--");
                binding.fourthValueText.setText("--");
                return;
            }

            binding.firstLabelText.setText(AppResources.getString(R.string.defi_amm_labels1));

            AmmPoolStore dataManager = AmmPoolStore.getPoolStore(APP.getInstance());
            // The pool status key is the symbol with "LP-" swapped for "AMM-", so "LP-A-B" is
            // looked up as "AMM-A-B". A missing status shows "--" for the APY.
            AmmPoolsStatusResponseData statusResponseData = dataManager.v(item.getSymbol().replace("LP-", "AMM-"));
            if (statusResponseData == null) {
                binding.secondValueText.setText("--");
                return;
            }
            // Bips divided by 100 give a percent, so 1234 shows as 12.34%. Dividing by 100 always
            // terminates, so no scale is needed. A value of "0" or one that TextChecks.isNotEmpty rejects shows
            // "--".
            if (TextChecks.isNotEmpty(statusResponseData.apyBipsAll) && !"0".equalsIgnoreCase(statusResponseData.apyBipsAll)) {
                BigDecimal incentiveApy = new BigDecimal(statusResponseData.apyBipsAll);
                incentiveApy = incentiveApy.divide(new BigDecimal("100"));
                String text = Amounts.formatOrEmpty(incentiveApy.toPlainString(), 2, 2);
                binding.secondValueText.setText(text + "%");
            } else {
                binding.secondValueText.setText("--");
            }
        } else if (DefiMarkets.get(getContext()).o(item.tokenId)) {
            binding.firstLabelText.setText(AppResources.getString(R.string.defi_stake_labels1));
            binding.tokenIconLayout.singleTokenIcon.setVisibility(View.VISIBLE);
            binding.tokenIconLayout.firstTokenIcon.setVisibility(View.GONE);
            binding.tokenIconLayout.secondTokenIcon.setVisibility(View.GONE);

            // A bundled resource is used when getTokenIconRes gives a nonzero id; otherwise the
            // URL built from tokenAddress is loaded. The placeholder covers the image while it
            // loads, so no default logo is set first.
            int lpResId = AppResources.getTokenIconRes(item.getSymbol());
            ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(cachedContext).u(lpResId != 0 ? Integer.valueOf(lpResId) : AppResources.getTokenIconUrl(item.tokenAddress)).Y(R.mipmap.token_default_logo)).h(R.mipmap.token_default_logo)).f()).A0(binding.tokenIconLayout.singleTokenIcon);

            binding.fourthValueText.setText(item.getValueShown());
            binding.bottomLeftLayout.setVisibility(View.VISIBLE);
            binding.firstValueText.setText(item.getLegalShown());

            DefiMarketsResponse.Market market = DefiMarkets.get(getContext()).e(item.tokenId);
            // A missing market, an APY that TextChecks.isNotEmpty rejects, or an APY of "0" shows "--". Otherwise
            // the APY is shown as given with "%".
            if (market == null || !TextChecks.isNotEmpty(market.apy) || "0".equalsIgnoreCase(market.apy)) {
                binding.secondValueText.setText("--");
                return;
            }
            binding.secondValueText.setText(market.apy + "%");
        }
    }


}
