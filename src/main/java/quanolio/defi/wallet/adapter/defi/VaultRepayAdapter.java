/*
 * Lists vault assets with their borrowed amounts for repayment. Each RepayItem looks up its vault
 * token by tokenId once, when it is built. It then precomputes the borrowed amount, scaled by the
 * token's decimals and truncated to its precision, and its fiat value; if the token does not
 * resolve, both are empty strings. bindItem copies these onto the row and loads the icon by token
 * symbol.
 */
package quanolio.defi.wallet.adapter.defi;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.CurrencyConverter;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DecimalUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.TokenManager;
import com.walletconnect.VaultManager;

import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterVaultRepayBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;

import org.jetbrains.annotations.NotNull;

public class VaultRepayAdapter extends BaseRecyleViewAdapter<VaultRepayAdapter.RepayItem, AdapterVaultRepayBinding, BaseViewHolder> {
    public VaultRepayAdapter(int layoutResId, @Nullable List<RepayItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(AdapterVaultRepayBinding binding, RepayItem item, BaseViewHolder helper, List list) {
        // Symbol and icon come from the vault token and are cleared when it did not resolve.
        // Amount and value are always set.
        if (item.vault != null) {
            binding.tokenText.setText(item.vault.tokenSymbol);
            ResourceUtils.loadImage(cachedContext, binding.ivIcon, item.vault.tokenSymbol);
        } else {
            // Rows are recycled, so without this clearing a row whose token did not resolve would
            // keep the previous row's symbol and icon.
            binding.tokenText.setText("");
            binding.ivIcon.setImageDrawable(null);
        }
        binding.tvAmount.setText(item.amountText);
        binding.amountText.setText(item.valueText);
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        return super.onCreateViewHolder(parent, viewType);
    }


    public static class RepayItem {
        public TokenVault vault;
        public String amountText;
        public String valueText;
        /**
         * Keeps the raw asset, since the displayed texts alone lose the token id and exact
         * borrowed amount.
         */
        public AccountVault.VaultAsset data;

        public RepayItem(AccountVault.VaultAsset asset) {
            data = asset;
            vault = VaultManager.getInstance(APP.getInstance()).findTokenByVaultId(asset.tokenId);
            if (vault != null) {
                amountText = TokenManager.weiToPlainString(vault.decimals, asset.borrowed);
                amountText = DecimalUtils.truncateTo(amountText, vault.precision);
                // The value is converted from the untruncated borrowed amount, scaled through
                // TokenManager's instance method, so it does not follow the precision cut applied
                // to amountText.
                String value =
                        CurrencyConverter.getInstance(APP.getInstance()).
                                convert(vault.address, TokenManager.getInstance(APP.getInstance()).weiToPlainStringByDecimals(vault.decimals, asset.borrowed));
                valueText = CurrencyFormatter.format(APP.getInstance(), DecimalUtils.formatStringTwo(value));
            } else {
                // Empty strings rather than null, so bindItem writes blank text over whatever the
                // recycled row showed.
                amountText = "";
                valueText = "";
            }
        }
    }
}
