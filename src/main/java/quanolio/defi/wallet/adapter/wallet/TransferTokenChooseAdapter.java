/*
 * Binds rows for a token picker that lists both fungible tokens and NFTs, told apart by item.type.
 * NFT rows show a metadata image and hide amounts. Token rows show formatted amounts, a locked or
 * unverified state, and either the two pair icons of an "LP-" name or one icon; that single icon
 * goes to a separate vault view when filter names the vault trade type. Callers set
 * selectedPosition, hideAmounts, showZero and filter through the setters, and the token branch of
 * convert reads them on every bind. Glide requests on the left and pair icon views are released
 * when a holder is recycled.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.TipPopup;
import com.walletconnect.SharedTokenManager;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterWalletMytokenBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.jetbrains.annotations.NotNull;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.NftCache;
import com.walletconnect.TokenManager;

public class TransferTokenChooseAdapter extends BaseRecyleViewAdapter<TransferTokenChooseAdapter.TokenItem, AdapterWalletMytokenBinding, BaseViewHolder> {
    /**
     * Compared with the layout position minus one, so 2 marks the row at layout position 3. The
     * default of -1 matches layout position 0.
     */
    public int selectedPosition = -1;
    /**
     * When true, token rows get empty amount text regardless of showZero.
     */
    public boolean hideAmounts = false;
    /**
     * When false, token rows whose amount is exactly 0 get empty amount text. With showZero false,
     * amount 0.0 shows blanks while 0.5 shows its formatted value.
     */
    public boolean showZero = true;
    /**
     * Compared case-insensitively with TransferChooseTokenActivity.vaultTradeType. null or any
     * other value keeps the normal left icon.
     */
    public String filter;
    public boolean selectable = false;

    public TransferTokenChooseAdapter(int layoutResId, @Nullable List<TokenItem> data) {
        super(layoutResId, data);
    }

    /**
     * Anchors the popup below binding.container, whatever view was clicked, with string resource
     * 2131888658 and the arguments 50 and 0.
     */
    public static void showTooltip(AdapterWalletMytokenBinding binding, View view) {
        TipPopup.showBelow(AppResources.getString(2131888658), binding.container, 50, 0);
    }

    @Override
    public void convert(AdapterWalletMytokenBinding binding, TokenItem item, BaseViewHolder helper, List payloads) {
        // type must be non-null. Both constructors set it to tokenDataType, and any value other
        // than nftDataType, compared ignoring case, takes the token branch.
        if (item.type.equalsIgnoreCase(TransferChooseTokenActivity.nftDataType)) {

            // NFT rows hide both amounts, the pair views and the vault icon, show the left icon,
            // and never show the container.
            binding.tokenItem.tokenItemSecondaryAmount.setVisibility(View.GONE);
            binding.tokenItem.tokenItemAmount.setVisibility(View.GONE);
            helper.setGone(R.id.token_item_iconLeft, false);
            helper.setGone(R.id.token_item_iconRight, true);
            helper.setGone(R.id.iv_right_2, true);
            helper.setGone(R.id.token_item_vault_icon, true);
            binding.tokenItem.selectedIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            binding.title.setVisibility(item.locked ? View.VISIBLE : View.GONE);
            binding.container.setVisibility(View.GONE);
            binding.tokenItem.tokenItemSubtitle.setVisibility(View.VISIBLE);
            // For NFT rows the roles swap: name passes through NftCache.toDecimalString and
            // Amounts.shortenId into the subtitle view, and subtitle goes into the title view.
            binding.tokenItem.tokenItemSubtitle.setText(Amounts.shortenId(NftCache.toDecimalString(item.name)));
            binding.tokenItem.tokenItemTitle.setText(item.subtitle);
            if (item.metaData != null) {
                // The URL for key 240 passes through AppResources.resolveIpfsUrl before loading,
                // and drawable 2131231518 is given to two of the chained calls. A missing metaData
                // sets image 2131689528 directly instead.
                String thumbUrl = NftCache.getImageUrl(item.metaData, 240);
                com.bumptech.glide.a.u(cachedContext).v(AppResources.resolveIpfsUrl(thumbUrl)).f()
                        .i(AppResources.getDrawable(2131231518))
                        .Z(AppResources.getDrawable(2131231518))
                        .k()
                        .j0(20000)
                        .A0(binding.tokenItem.iconLayout.tokenItemIconLeft);
            } else {
                binding.tokenItem.iconLayout.tokenItemIconLeft.setImageResource(2131689528);
            }

        } else {
            binding.tokenItem.tokenItemTitle.setText(item.name);
            if (TextChecks.isNotEmpty(item.subtitle)) {
                binding.tokenItem.tokenItemSubtitle.setVisibility(View.VISIBLE);
                binding.tokenItem.tokenItemSubtitle.setText(item.subtitle);
            } else {
                binding.tokenItem.tokenItemSubtitle.setVisibility(View.GONE);
            }
            // Either rule clears both fields. Otherwise the amount is formatted with the precision
            // TokenManager returns for the name, and fiatValue goes through
            // Amounts.plainTwoDecimals before CurrencyFormatter.
            if (hideAmounts || (item.amount == 0 && !showZero)) {
                binding.tokenItem.tokenItemAmount.setText("");
                binding.tokenItem.tokenItemSecondaryAmount.setText("");
            } else {
                binding.tokenItem.tokenItemAmount.setText(Amounts.formatAmount(String.valueOf(item.amount), TokenManager.getPrecisionBySymbol(item.name)));
                binding.tokenItem.tokenItemSecondaryAmount.setText(CurrencyFormatter.format(APP.getInstance(), Amounts.plainTwoDecimals(item.fiatValue)));
            }

            // Stores the current layout position on the left icon view under the
            // token_item_iconLeft key. It is rewritten on each bind, so a recycled view carries
            // its new row.
            binding.tokenItem.iconLayout.tokenItemIconLeft.setTag(R.id.token_item_iconLeft, helper.getLayoutPosition());

            binding.tokenItem.selectedIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);

            // Runs after the amount text is set, so locked rows hide the amounts whatever
            // hideAmounts and showZero chose.
            if (item.locked) {
                binding.title.setVisibility(View.VISIBLE);
                binding.tokenItem.tokenItemSecondaryAmount.setVisibility(View.GONE);
                binding.tokenItem.tokenItemAmount.setVisibility(View.GONE);
            } else {
                binding.title.setVisibility(View.GONE);

                binding.tokenItem.tokenItemSecondaryAmount.setVisibility(View.VISIBLE);
                binding.tokenItem.tokenItemAmount.setVisibility(View.VISIBLE);
                // Because setText above already replaced the subtitle in this bind, the " · "
                // suffix plus string resource 2131886183 is added once rather than piling up on a
                // recycled row. An empty subtitle stays hidden and gets no suffix.
                if (!item.verified && TextChecks.isNotEmpty(item.subtitle)) {
                    binding.tokenItem.tokenItemSubtitle.append(" " + "\u00B7" + " " + AppResources.getString(2131886183));
                }
            }

            // LP tokens show the icons of both pair tokens
            if (item.name.toUpperCase().startsWith("LP-")) {
                helper.setGone(R.id.token_item_iconLeft, true);
                helper.setGone(R.id.token_item_iconRight, false);
                helper.setGone(R.id.iv_right_2, false);

                String pair = item.name.substring(3);
                // Returning here skips the container update at the end, so the container is
                // updated before returning.
                if (!pair.contains("-")) {
                    // Covers a name such as "LP-AAA": both pair views get image 2131689528 and no
                    // token lookup runs.
                    binding.tokenItem.iconLayout.tokenItemIconRight.setImageResource(2131689528);
                    binding.tokenItem.iconLayout.ivRight2.setImageResource(2131689528);
                    binding.container.setOnClickListener(view -> showTooltip(binding, view));
                    binding.container.setVisibility(helper.getLayoutPosition() - 1 == selectedPosition ? View.VISIBLE : View.GONE);
                    return;
                }
                // Only the first two parts count: "AAA-BBB-CCC" gives left "AAA" and right "BBB".
                String symbolLeft = pair.split("-", -1)[0];
                String symbolRight = pair.split("-", -1)[1];

                int leftVectorId = AppResources.getTokenIconRes(symbolLeft);
                if (leftVectorId != 0) {
                    // The left pair symbol goes into tokenItemIconRight, and the right one into
                    // ivRight2.
                    binding.tokenItem.iconLayout.tokenItemIconRight.setImageResource(leftVectorId);
                } else {
                    // On a miss, the symbol is looked up in
                    // SharedTokenManager.getShared(getContext()). Image 2131689528 is set before
                    // any load, so it stays when the lookup returns null.
                    Token tokenCoinMarketCap = SharedTokenManager.getShared(getContext()).w(symbolLeft);
                    binding.tokenItem.iconLayout.tokenItemIconRight.setImageResource(2131689528);
                    if (tokenCoinMarketCap != null) {
                        com.bumptech.glide.a.u(cachedContext).v(AppResources.getTokenIconUrl(tokenCoinMarketCap.getAddress())).Y(2131689528)
                                .h(2131689528).f().A0(binding.tokenItem.iconLayout.tokenItemIconRight);
                    }
                }

                int rightVectorId = AppResources.getTokenIconRes(symbolRight);
                if (rightVectorId != 0) {
                    binding.tokenItem.iconLayout.ivRight2.setImageResource(rightVectorId);
                } else {
                    Token tokenCoinMarketCap = SharedTokenManager.getShared(getContext()).w(symbolRight);
                    binding.tokenItem.iconLayout.ivRight2.setImageResource(2131689528);
                    if (tokenCoinMarketCap != null) {
                        com.bumptech.glide.a.u(cachedContext).v(AppResources.getTokenIconUrl(tokenCoinMarketCap.getAddress())).Y(2131689528)
                                .h(2131689528).f().A0(binding.tokenItem.iconLayout.ivRight2);
                    }
                }
            } else {
                helper.setGone(R.id.token_item_iconRight, true);
                helper.setGone(R.id.iv_right_2, true);
                // Both the left and the vault icon views are set to visible or gone here, because
                // a recycled holder may still show the other state.
                if (TransferChooseTokenActivity.vaultTradeType.equalsIgnoreCase(filter)) {
                    helper.setGone(R.id.token_item_iconLeft, true);
                    helper.setGone(R.id.token_item_vault_icon, false);
                    AppResources.setTokenIcon(cachedContext, binding.tokenItem.iconLayout.tokenItemVaultIcon, item.name);
                } else {
                    helper.setGone(R.id.token_item_iconLeft, false);
                    helper.setGone(R.id.token_item_vault_icon, true);
                    AppResources.setTokenIcon(cachedContext, binding.tokenItem.iconLayout.tokenItemIconLeft, item.name);
                }
            }
            // selectedPosition 2 shows the container only on layout position 3. Only that row gets
            // the tooltip listener set in this bind.
            if (helper.getLayoutPosition() - 1 == selectedPosition) {
                binding.container.setVisibility(View.VISIBLE);
                binding.container.setOnClickListener(view -> {
                    showTooltip(binding, view);
                });

            } else {
                binding.container.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Each view is checked with getViewOrNull, so a holder whose layout lacks it is skipped
     * instead of making getView throw.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // The icon views are handed to Glide before super.
        if (holder != null && holder.getViewOrNull(R.id.token_item_iconLeft) != null) {
            com.bumptech.glide.a.u(cachedContext).l(holder.getView(R.id.token_item_iconLeft));
        }
        if (holder != null && holder.getViewOrNull(R.id.token_item_iconRight) != null) {
            com.bumptech.glide.a.u(cachedContext).l(holder.getView(R.id.token_item_iconRight));
        }
        if (holder != null && holder.getViewOrNull(R.id.iv_right_2) != null) {
            com.bumptech.glide.a.u(cachedContext).l(holder.getView(R.id.iv_right_2));
        }
        super.onViewRecycled(holder);
    }

    /**
     * These setters store the value only. Rows already on screen change when they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setHideAmounts(boolean hide) {
        this.hideAmounts = hide;
    }

    public void setShowZero(boolean showZero) {
        this.showZero = showZero;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Registered before super creates the holder, which is where BaseQuickAdapter attaches
        // child click listeners for the registered ids. It runs for every new holder, adding the
        // same id again.
        addChildClickViewIds(R.id.click_container);
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * A non-static inner class, so each instance needs an enclosing adapter, as in adapter.new
     * TokenItem(...). type picks the NFT or token branch in convert, and metaData is read only for
     * NFT rows.
     */
    public class TokenItem {
        public String name;
        public double amount;
        public double fiatValue;
        public boolean selected;
        public String address;
        public boolean verified;
        public boolean locked;
        public String subtitle;
        public String type;
        public int sortOrder;
        public String tag;
        public NftMetaData metaData;//for NFT

        public String getTag() {
            return tag;
        }

        public double getFiatValue() {
            return fiatValue;
        }


        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setFiatValue(double value) {
            this.fiatValue = value;
        }

        /**
         * Delegates to the five-argument constructor with sortOrder 0.
         */
        public TokenItem(String name, double amount, String address, double fiatValue) {
            this(name, amount, address, fiatValue, 0);
        }

        /**
         * Sets the defaults: not selected, verified or locked, an empty subtitle so no subtitle
         * line shows, and type tokenDataType. tag and metaData stay null.
         */
        public TokenItem(String name, double amount, String address, double fiatValue, int sortOrder) {
            this.name = name;
            this.amount = amount;
            this.address = address;
            this.fiatValue = fiatValue;
            this.selected = false;
            this.verified = false;
            this.locked = false;
            this.subtitle = "";
            this.type = TransferChooseTokenActivity.tokenDataType;
            this.sortOrder = sortOrder;
        }
    }
}
