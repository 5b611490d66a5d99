/*
 * Binds one vault token row: the symbol, amount and fiat text as given, plus an icon set through
 * AppResources.setTokenIcon. The icon view's Glide requests are released when the holder is
 * recycled.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AppResources;
import com.walletconnect.SharedTokenManager;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterVaultMytokenBinding;
import quanolio.defi.wallet.view.APP;

public class VaultMyTokenAdapter extends BaseRecyleViewAdapter<VaultMyTokenAdapter.VaultTokenItem, AdapterVaultMytokenBinding, BaseViewHolder> {
    public boolean hideIcon = false;
    public SharedTokenManager tokenStore = SharedTokenManager.getShared(APP.getInstance());

    public VaultMyTokenAdapter(int layoutResId, List<VaultTokenItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(AdapterVaultMytokenBinding binding, VaultTokenItem item, BaseViewHolder helper, List payloads) {
        // Amounts are always shown, with no SHOW_MONEY check. The icon is always set from the
        // symbol, with no LP pair handling.
        helper.setText(R.id.token_item_title, item.symbol);
        helper.setText(R.id.token_item_amount, item.amount);
        helper.setText(R.id.token_item_secondary_amount, item.fiatValue);
        AppResources.setTokenIcon(getContext(), (ImageView) helper.getView(R.id.token_item_iconLeft), item.symbol);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // getViewOrNull keeps a holder whose layout lacks token_item_iconLeft from making getView
        // throw.
        if (holder.getViewOrNull(R.id.token_item_iconLeft) != null) {
            com.bumptech.glide.a.u(getContext()).l(holder.getView(R.id.token_item_iconLeft));
        }
    }

    /**
     * bindItem reads symbol, amount and fiatValue, all shown without formatting.
     */
    public static class VaultTokenItem {
        public String symbol;
        public String amount;
        public String fiatValue;
        public String address;
        public double balance;
        public int decimals;
    }
}
