/*
 * Binds one red packet claim record per row, showing a champion or helper line, the claimer, a
 * relative time and the amount. Its state comes through setters rather than the constructor.
 * context is used on every bind, by AccountStore.getAccount and DateFormatUtils. tokenManager is
 * used whenever fixedAmount is false and a token is set. Both must therefore be set before rows
 * are bound.
 */
package quanolio.defi.wallet.adapter.defi;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.SharedTokenManager;

import java.util.List;

import quanolio.defi.wallet.activity.defi.redpacket.RedPacketActivity;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterRpDetailsBinding;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.RedPacketItemInfo;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.RedPacketReceiveInfo;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;

public class RpDetailsAdapter extends BaseRecyleViewAdapter<RedPacketItemInfo, AdapterRpDetailsBinding, BaseViewHolder> {

    public RedPacketReceiveInfo receiveInfo;
    public Context context;
    public SharedTokenManager tokenManager;
    public Token token;
    /**
     * When true, each amount is shown as-is after RedPacketActivity.separator, with no token
     * decimals applied.
     */
    public boolean fixedAmount;
    public boolean checkable = false;

    public RpDetailsAdapter(int layoutResId, @Nullable List<RedPacketItemInfo> data) {
        super(layoutResId, data);
    }

    public void setReceiveInfo(RedPacketReceiveInfo mReceiveInfo) {
        this.receiveInfo = mReceiveInfo;
    }


    public void setCheckable(boolean b) {
        this.checkable = b;
    }

    public void setFixedAmount(boolean b) {
        this.fixedAmount = b;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public void setTokenManager(SharedTokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void bindItem(AdapterRpDetailsBinding binding, RedPacketItemInfo item, BaseViewHolder helper, List payloads) {
        // A champion with no helper, or with a helper whose accountId is 0, shows binding.a and
        // hides binding.c; a champion with a nonzero helper falls through to the helper branch
        // instead.
        boolean maybeHelper = item.isChampion && (item.helper == null || item.helper.accountId == 0);
        if (maybeHelper) {
            binding.a.setVisibility(View.VISIBLE);
            binding.c.setVisibility(View.GONE);
        } else {
            //helper
            binding.a.setVisibility(View.GONE);
            // A helper with a nonzero accountId gets a line naming them. The suffix string differs
            // depending on whether the claimer matches AccountStore.getAccount(context)'s accountId.
            if (item.helper != null && item.helper.accountId != 0) {
                //rp was helped.
                if (item.claimer.accountId == AccountStore.getAccount(context).accountId.intValue()) {
                    binding.c.setVisibility(View.VISIBLE);
                    binding.c.setText(ActivityStatusUtils.buildDisplayText(item.helper.ens, item.helper.address, true) + " " + AppResources.getString(2131888270));
                } else {
                    binding.c.setVisibility(View.VISIBLE);
                    binding.c.setText(ActivityStatusUtils.buildDisplayText(item.helper.ens, item.helper.address, true) + " " + AppResources.getString(2131888271));
                }
            } else {
                binding.c.setVisibility(View.GONE);
            }
        }

        //claimer
        if (item.claimer.accountId == AccountStore.getAccount(context).getAccountId().intValue()) {
            binding.e.setText(ActivityStatusUtils.buildDisplayText(item.claimer.ens, item.claimer.address, true) + " (" + AppResources.getString(2131887724)+")" );
        } else {
            binding.e.setText(ActivityStatusUtils.buildDisplayText(item.claimer.ens, item.claimer.address, true));
        }

        //time
        binding.d.setText(DateFormatUtils.getRelativeTime(item.createdAt, context));

        //amount
        if (fixedAmount) {
            binding.b.setText(RedPacketActivity.separator + Amounts.formatPriceSignificant(item.amount));
        } else if (this.token != null) {
            // tokenManager.p gets the token's decimals and the raw amount; its result is then
            // formatted to the token's precision and followed by the symbol.
            String displayValue = tokenManager.p(token.getDecimals().intValue(), item.amount);
            displayValue = Amounts.formatAmount(displayValue, token.getPrecision().intValue());
            binding.b.setText(displayValue + " " + token.getSymbol());
        }
    }
}
