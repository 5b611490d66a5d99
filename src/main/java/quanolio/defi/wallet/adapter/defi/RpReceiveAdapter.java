/*
 * Binds rows of claimed red packets as token rows only: b is always shown and c hidden, h gets the
 * symbol, and d gets the claimed amount formatted with the Token found for the packet's tokenId.
 * Blind-box packets get the verified drawable and exclusive ones the e marker. tokenManager and
 * context come from setters and are used unchecked on every bind.
 */
package quanolio.defi.wallet.adapter.defi;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.RedPacketKinds;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.SharedTokenManager;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterRpBinding;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketReceiveResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.DateFormatUtils;

public class RpReceiveAdapter extends BaseRecyleViewAdapter<GetRedPacketReceiveResponse.ClaimItemData, AdapterRpBinding, BaseViewHolder> {

    public SharedTokenManager tokenManager;
    public boolean enabled;
    public Context context;

    public RpReceiveAdapter(int layoutResId, @Nullable List<GetRedPacketReceiveResponse.ClaimItemData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(AdapterRpBinding binding,
                        GetRedPacketReceiveResponse.ClaimItemData item, BaseViewHolder helper, List payloads) {
        // The token is looked up by the packet's tokenId, but the amount shown is the claim's own
        // amount, not the packet total.
        Token token = tokenManager.u(item.luckyToken.tokenId);

        binding.c.setVisibility(View.GONE);
        binding.b.setVisibility(View.VISIBLE);
        if (token != null) {
            AppResources.setTokenIcon(context, binding.b, token.getSymbol());
            binding.h.setText(token.getSymbol());
            binding.d.setText(Amounts.formatAmount(tokenManager.p(token.getDecimals(), item.claim.amount), token.getPrecision()) + " " + token.getSymbol());
        } else {
            // A missing Token gives the default drawable, a blank symbol and '--'.
            binding.b.setImageResource(R.mipmap.nft_default);
            binding.h.setText("");
            binding.d.setText("--");
        }
        // R.mipmap.verified goes in the right-hand slot of h; the else clears all four slots so a
        // recycled row drops it.
        if (RedPacketKinds.isBlindBox(item.luckyToken.type)) {
            binding.h.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.verified, 0);
        } else {
            binding.h.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        binding.g.setText(DateFormatUtils.getRelativeTime(item.claim.createdAt, context));
        if (RedPacketKinds.isExclusive(item.luckyToken.type)) {
            binding.e.setVisibility(View.VISIBLE);
        } else {
            binding.e.setVisibility(View.GONE);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTokenManager(SharedTokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
