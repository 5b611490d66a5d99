/*
 * Binds each red packet row: a blue or white card theme, an NFT name or formatted token amount in
 * c, signer or sender text in d, and a start, valid or expired status in f. convert overrides the
 * base adapter's binding hook and reads tokenManager, context and nftMode on every bind. The
 * setters only store references, and non-NFT rows dereference tokenManager without a null check,
 * so setTokenManager has to come before those rows bind.
 */
package quanolio.defi.wallet.adapter.defi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.RedPacketKinds;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.ServerClock;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterRedPacketBinding;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.jetbrains.annotations.NotNull;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.NftCache;

public class RpMainAdapter extends BaseRecyleViewAdapter<RpMainAdapter.RedPacketItem, AdapterRedPacketBinding, BaseViewHolder> {
    public SharedTokenManager tokenManager;
    public Context context;
    /**
     * Set only in the constructor: true shows a and puts the NFT name in c; false hides a and puts
     * the token amount in c.
     */
    public boolean nftMode;

    public RpMainAdapter(int layoutResId, @Nullable List<RedPacketItem> data, boolean nftMode) {
        super(layoutResId, data);
        this.nftMode = nftMode;
        // Registers avatar so that taps on it are reported through the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.avatar);
    }

    @Override
    public void convert(AdapterRedPacketBinding viewBinding, RedPacketItem item, BaseViewHolder helper, List payloads) {
        // Blue cards with white text go to packets lacking info or signer and to every blind-box
        // packet; signed non-blind-box packets get white cards. Both branches set the same six
        // properties, so a recycled row drops the other theme's colors.
        if (item.packet.info == null || TextChecks.isEmpty(item.packet.info.signer) || RedPacketKinds.isBlindBox(item.packet.type)) {
            viewBinding.c.setTextColor(AppResources.getColor(R.color.white));
            viewBinding.e.setTextColor(AppResources.getColor(R.color.white));
            viewBinding.d.setTextColor(AppResources.getColor(R.color.white_70));
            viewBinding.f.setTextColor(AppResources.getColor(R.color.white_70));
            viewBinding.b.setBackground(AppResources.getDrawable(R.drawable.card_top_blue));
            viewBinding.g.setBackground(AppResources.getDrawable(R.drawable.card_bottom_blue));
        } else {
            viewBinding.c.setTextColor(AppResources.getColor(R.color.color_text_threeColor));
            viewBinding.e.setTextColor(AppResources.getColor(R.color.color_text_threeColor));
            viewBinding.d.setTextColor(AppResources.getColor(R.color.color_text_fourColor));
            viewBinding.f.setTextColor(AppResources.getColor(R.color.color_text_fourColor));
            viewBinding.b.setBackground(AppResources.getDrawable(R.drawable.card_top_white));
            viewBinding.g.setBackground(AppResources.getDrawable(R.drawable.card_bottom_white));
        }
        // Runs after the theme block on purpose: for blind-box packets it replaces the blue top
        // background just set on b with the lucky card image.
        if (RedPacketKinds.isBlindBox(item.packet.type)) {
            viewBinding.b.setBackground(AppResources.getDrawable(R.mipmap.bg_lucky_card));
        }
        // h follows the selection here, but the expiry check further down can force it visible
        // again, so that check must stay after this one.
        if (item.selected) {
            viewBinding.h.setVisibility(View.VISIBLE);
        } else {
            viewBinding.h.setVisibility(View.GONE);
        }
        if (nftMode) {
            viewBinding.a.setVisibility(View.VISIBLE);
            // All three levels must be non-null to read the NFT name; otherwise c shows '--' and a
            // gets the default NFT drawable.
            if (item.packet.nftTokenInfo != null && item.packet.nftTokenInfo.metadata != null && item.packet.nftTokenInfo.metadata.base != null) {
                viewBinding.c.setText(item.packet.nftTokenInfo.metadata.base.getNameShow());
                String image = NftCache.getImageUrl(item.packet.nftTokenInfo.metadata, 240);
                if (TextChecks.isNotEmpty(image)) {
                    com.bumptech.glide.a.u(context).v(AppResources.resolveIpfsUrl(image)).Y(R.mipmap.nft_default).h(R.mipmap.nft_default).f().A0(viewBinding.a);
                } else {
                    viewBinding.a.setImageDrawable(AppResources.getDrawable(R.mipmap.nft_default));
                }
            } else {
                viewBinding.c.setText("--");
                viewBinding.a.setImageDrawable(AppResources.getDrawable(R.mipmap.nft_default));
            }
        } else {
            viewBinding.a.setVisibility(View.GONE);
            Token token = tokenManager.u(item.packet.tokenId);
            // A missing Token or a null tokenAmount shows '--'. Otherwise totalAmount goes through
            // tokenManager.p with the decimals, is formatted to the precision and is followed by
            // the symbol.
            if (token == null || item.packet.tokenAmount == null) {
                viewBinding.c.setText("--");
            } else {
                viewBinding.c.setText(Amounts.formatAmount(tokenManager.p(token.getDecimals(), item.packet.tokenAmount.totalAmount), token.getPrecision()) + " " + token.getSymbol());
            }
        }

        // Reset first because rows are recycled: stale text would make the emptiness check below
        // skip the sender fallback, and a stale drawable would stay on other rows.
        viewBinding.d.setText("");
        viewBinding.d.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (item.packet.info != null) {
            viewBinding.e.setText(item.packet.info.memo);
            if (TextChecks.isNotEmpty(item.packet.info.signer)) {
                viewBinding.d.setText(item.packet.info.signer);
                if (item.packet.sender.accountId == AccountStore.getAccount(context).getAccountId()) {
                    viewBinding.d.append(" (" + AppResources.getString(R.string.text_me) + ")");
                }
                viewBinding.d.append(" >");
                if (RedPacketKinds.isBlindBox(item.packet.type)) {
                    viewBinding.d.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.verified_sender, 0, 0, 0);
                }
            }
        }
        // Reached when no signer text was written: d falls back to the sender's ENS or address
        // display text, with the same 'me' suffix but no ' >' marker.
        if (TextChecks.isEmpty(viewBinding.d.getText().toString())) {
            viewBinding.d.setText(
                    ActivityStatusUtils.buildDisplayText(item.packet.sender.ens, item.packet.sender.address, true)
            );
            if (item.packet.sender.accountId == AccountStore.getAccount(context).getAccountId()) {
                viewBinding.d.append(" (" + AppResources.getString(R.string.text_me) + ")");
            }
        }

        // A packet that has not started shows its start time as MM/dd HH:mm plus the begin text. A
        // started packet past validUntil, or with remainCount 0, shows expired and forces h
        // visible; otherwise it shows valid, but only on selected rows. E.g. validSince 1000,
        // validUntil 5000 and server time 6000 give expired.
        viewBinding.f.setText("");
        if (item.packet.validSince < ServerClock.currentTimeMillis()) {
            if (item.packet.validUntil < ServerClock.currentTimeMillis() || (item.packet.tokenAmount != null && item.packet.tokenAmount.remainCount == 0)) {
                viewBinding.f.setText(AppResources.getString(R.string.text_expired));
                viewBinding.h.setVisibility(View.VISIBLE);
            } else {
                if (item.selected) {
                    viewBinding.f.setText(AppResources.getString(R.string.text_valid));
                }
            }
        } else {
            viewBinding.f.setText(DateFormatUtils.formatWithPattern(item.packet.validSince, "MM/dd HH:mm") + " " + AppResources.getString(R.string.text_begin));
        }
    }

    // A red packet together with whether its item is highlighted
    public class RedPacketItem {
        public GetRedPacketsResponse.RedPacketsData packet;
        public boolean selected;
    }

    public void setTokenManager(SharedTokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
