package quanolio.defi.wallet.adapter.defi;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.an;
import com.walletconnect.b47;
import com.walletconnect.gu5;
import com.walletconnect.kb7;
import com.walletconnect.kw0;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.ut8;
import com.walletconnect.vs8;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketActivity;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterRpMineBinding;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

/**
 * Lists red packets. With showSender (true by default) a row shows the sender and creation time;
 * otherwise it shows the start time and a status.
 */
public class RpMineAdapter extends BaseRecyleViewAdapter<GetRedPacketsResponse.RedPacketsData, AdapterRpMineBinding, BaseViewHolder> {

    public ut8 tokenManager;
    public boolean nftMode;
    public boolean showSender = true;

    public RpMineAdapter(int layoutResId, @Nullable List<GetRedPacketsResponse.RedPacketsData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(AdapterRpMineBinding binding,
                        GetRedPacketsResponse.RedPacketsData item, BaseViewHolder helper, List payloads) {

        if (showSender) {
            binding.g.setText(item.sender.ens);
            binding.f.setText(kw0.h(item.createdAt, cachedContext));
        } else {
            // Written first, then replaced with the start time for packets that have not begun.
            binding.f.setText(kw0.h(item.validSince, helper.itemView.getContext()));
            // Checks run in order: not started, then ended, then remaining count. A packet with
            // zero remaining gets the same expired label as an ended one.
            if (item.validSince > vs8.c()) {
                binding.g.setText(pd7.K(R.string.text_not_start));
                binding.f.setText(kw0.g(item.validSince) + " " + pd7.K(R.string.text_begin));
            } else if (item.validUntil < vs8.c()) {
                binding.g.setText(pd7.K(R.string.text_expired));
            } else if (item.tokenAmount.remainCount != 0) {
                binding.g.setText(pd7.K(R.string.text_hurry_up));
            } else {
                binding.g.setText(pd7.K(R.string.text_expired));
            }
        }
        // setText resets the label before the random/fixed suffix is appended, so rebinding never
        // stacks suffixes.
        if (b47.f(item.type)) {
            binding.h.setText(pd7.K(R.string.text_standard_random));
        } else if (b47.c(item.type)) {
            binding.h.setText(pd7.K(R.string.text_lucky_red_packet));
        } else {
            binding.h.setText(pd7.K(R.string.text_normal_red_packet));
        }
        if (b47.e(item.type)) {
            binding.h.append("-" + pd7.K(R.string.text_random));
        } else {
            binding.h.append("-" + pd7.K(R.string.text_fixed));
        }
        if (nftMode) {
            binding.a.setVisibility(View.VISIBLE);
            if (item.nftTokenInfo != null && item.nftTokenInfo.metadata != null && item.nftTokenInfo.metadata.base != null) {
                // The NFT amount is the raw totalAmount string with no decimal scaling, prefixed
                // by RedPacketActivity.separator.
                binding.d.setText(RedPacketActivity.separator + item.tokenAmount.totalAmount);
                String image = an.H(item.nftTokenInfo.metadata, 240);
                if (qf8.d(image)) {
                    ((kb7) ((kb7) ((kb7) com.bumptech.glide.a.u(cachedContext).v(pd7.s(image)).Y(R.mipmap.nft_default)).h(R.mipmap.nft_default)).f()).A0(binding.a);
                } else {
                    binding.a.setImageDrawable(pd7.n(R.mipmap.nft_default));
                }
            } else {
                binding.d.setText("--");
                binding.a.setImageDrawable(pd7.n(R.mipmap.nft_default));
            }
        } else {
            // This path needs tokenManager to be set; it is read whenever nftMode is false.
            Token token = tokenManager.u(item.tokenId);
            if (token != null) {
                binding.d.setText(gu5.p(tokenManager.p(token.getDecimals(), item.tokenAmount.totalAmount), token.getPrecision()) + " " + token.getSymbol());
            } else {
                binding.d.setText("--");
            }
        }
    }

    public void setNftMode(boolean nftMode) {
        this.nftMode = nftMode;
    }

    public void setShowSender(boolean showSender) {
        this.showSender = showSender;
    }

    public void setTokenManager(ut8 tokenManager) {
        this.tokenManager = tokenManager;
    }
}
