package quanolio.defi.wallet.adapter.defi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.an;
import com.walletconnect.b47;
import com.walletconnect.gh3;
import com.walletconnect.gu5;
import com.walletconnect.kw0;
import com.walletconnect.m4;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.ut8;
import com.walletconnect.vs8;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterRedPacketBinding;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.jetbrains.annotations.NotNull;

/**
 * List adapter for red packets with a per-item selection flag. nftMode is fixed at construction;
 * tokenManager and context must be set before the first bind, because convert dereferences both.
 */
public class RpMainAdapter extends BaseRecyleViewAdapter<RpMainAdapter.RedPacketItem, AdapterRedPacketBinding, BaseViewHolder> {
    public ut8 tokenManager;
    public Context context;
    public boolean nftMode;

    public RpMainAdapter(int layoutResId, @Nullable List<RedPacketItem> data, boolean nftMode) {
        super(layoutResId, data);
        this.nftMode = nftMode;
        // Registers taps on the avatar as child clicks, so the adapter's child-click listener
        // receives them.
        addChildClickViewIds(R.id.avatar);
    }

    @Override
    public void convert(AdapterRedPacketBinding viewBinding, RedPacketItem item, BaseViewHolder helper, List payloads) {
        // Both branches set every colour and background, so a recycled row never keeps the
        // previous item's style.
        if (item.packet.info == null || qf8.c(item.packet.info.signer) || b47.b(item.packet.type)) {
            viewBinding.c.setTextColor(pd7.i(R.color.white));
            viewBinding.e.setTextColor(pd7.i(R.color.white));
            viewBinding.d.setTextColor(pd7.i(R.color.white_70));
            viewBinding.f.setTextColor(pd7.i(R.color.white_70));
            viewBinding.b.setBackground(pd7.n(R.drawable.card_top_blue));
            viewBinding.g.setBackground(pd7.n(R.drawable.card_bottom_blue));
        } else {
            viewBinding.c.setTextColor(pd7.i(R.color.color_text_threeColor));
            viewBinding.e.setTextColor(pd7.i(R.color.color_text_threeColor));
            viewBinding.d.setTextColor(pd7.i(R.color.color_text_fourColor));
            viewBinding.f.setTextColor(pd7.i(R.color.color_text_fourColor));
            viewBinding.b.setBackground(pd7.n(R.drawable.card_top_white));
            viewBinding.g.setBackground(pd7.n(R.drawable.card_bottom_white));
        }
        // Runs after the style block on purpose, so it overrides the top background chosen above.
        if (b47.b(item.packet.type)) {
            viewBinding.b.setBackground(pd7.n(R.mipmap.bg_lucky_card));
        }
        if (item.selected) {
            viewBinding.h.setVisibility(View.VISIBLE);
        } else {
            viewBinding.h.setVisibility(View.GONE);
        }
        // In NFT mode the image is only loaded when metadata.base is present; otherwise the title
        // falls back to "--".
        if (nftMode) {
            viewBinding.a.setVisibility(View.VISIBLE);
            if (item.packet.nftTokenInfo != null && item.packet.nftTokenInfo.metadata != null && item.packet.nftTokenInfo.metadata.base != null) {
                viewBinding.c.setText(item.packet.nftTokenInfo.metadata.base.getNameShow());
                String image = an.H(item.packet.nftTokenInfo.metadata, 240);
                if (qf8.d(image)) {
                    com.bumptech.glide.a.u(context).v(pd7.s(image)).Y(R.mipmap.nft_default).h(R.mipmap.nft_default).f().A0(viewBinding.a);
                } else {
                    viewBinding.a.setImageDrawable(pd7.n(R.mipmap.nft_default));
                }
            } else {
                viewBinding.c.setText("--");
                viewBinding.a.setImageDrawable(pd7.n(R.mipmap.nft_default));
            }
        } else {
            viewBinding.a.setVisibility(View.GONE);
            // Shows "--" when the token id is unknown to tokenManager or the packet has no
            // tokenAmount.
            Token token = tokenManager.u(item.packet.tokenId);
            if (token == null || item.packet.tokenAmount == null) {
                viewBinding.c.setText("--");
            } else {
                viewBinding.c.setText(gu5.p(tokenManager.p(token.getDecimals(), item.packet.tokenAmount.totalAmount), token.getPrecision()) + " " + token.getSymbol());
            }
        }

        // Clears the text and drawable first. The fallback below tests whether this view is still
        // empty, and recycled text would suppress it.
        viewBinding.d.setText("");
        viewBinding.d.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (item.packet.info != null) {
            viewBinding.e.setText(item.packet.info.memo);
            if (qf8.d(item.packet.info.signer)) {
                viewBinding.d.setText(item.packet.info.signer);
                // Appends the "me" label when the sender's account id equals the current account's
                // id.
                if (item.packet.sender.accountId == m4.b(context).getAccountId()) {
                    viewBinding.d.append(" (" + pd7.K(R.string.text_me) + ")");
                }
                viewBinding.d.append(" >");
                if (b47.b(item.packet.type)) {
                    viewBinding.d.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.verified_sender, 0, 0, 0);
                }
            }
        }
        // Used only when no signer text was written above; shows the sender's ens or address
        // instead.
        if (qf8.c(viewBinding.d.getText().toString())) {
            viewBinding.d.setText(
                    gh3.U(item.packet.sender.ens, item.packet.sender.address, true)
            );
            if (item.packet.sender.accountId == m4.b(context).getAccountId()) {
                viewBinding.d.append(" (" + pd7.K(R.string.text_me) + ")");
            }
        }

        viewBinding.f.setText("");
        // A packet not yet started shows its start time as "MM/dd HH:mm". A started packet that
        // has ended or has no remaining count shows expired and forces the marker visible, even
        // when the item is unselected. Otherwise "valid" appears only on the selected item.
        if (item.packet.validSince < vs8.c()) {
            if (item.packet.validUntil < vs8.c() || (item.packet.tokenAmount != null && item.packet.tokenAmount.remainCount == 0)) {
                viewBinding.f.setText(pd7.K(R.string.text_expired));
                viewBinding.h.setVisibility(View.VISIBLE);
            } else {
                if (item.selected) {
                    viewBinding.f.setText(pd7.K(R.string.text_valid));
                }
            }
        } else {
            viewBinding.f.setText(kw0.e(item.packet.validSince, "MM/dd HH:mm") + " " + pd7.K(R.string.text_begin));
        }
    }

    // A red packet together with whether its item is highlighted
    public class RedPacketItem {
        public GetRedPacketsResponse.RedPacketsData packet;
        public boolean selected;
    }

    public void setTokenManager(ut8 tokenManager) {
        this.tokenManager = tokenManager;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
