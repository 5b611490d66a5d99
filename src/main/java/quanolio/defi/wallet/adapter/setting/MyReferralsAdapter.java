/*
 * Shows a referral list made of two kinds of row: title rows and one row per referral record, each
 * bound to its own layout. Callers build ReferralItem objects, either from a title string or from
 * a ReferDownsidesProfit.ReferRecord, and pass the list to the constructor. convert then picks the
 * binding branch from the row's view type, which the base adapter takes from getItemType. Record
 * rows get their shortened address and amount text when the item is built, so binding only copies
 * stored strings into the views.
 */
package quanolio.defi.wallet.adapter.setting;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedTokenManager;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.user.refer.ReferDownsidesProfit;
import quanolio.defi.walletsdk.model.response.relay.Token;

public class MyReferralsAdapter extends BaseMultiItemQuickAdapter<MyReferralsAdapter.ReferralItem, BaseViewHolder> {

    public MyReferralsAdapter(List<ReferralItem> data) {
        super(data);
        // Registers one layout for each item type. The keys are the values
        // ReferralItem.getItemType returns: 0 for title rows and 1 for record rows.
        addItemType(ReferralItem.REFER_TITLE, R.layout.adapter_tx_history_cell_referral_title);
        addItemType(ReferralItem.REFER_ITEM, R.layout.adapter_tx_history_cell);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReferralItem item) {
        // Any view type other than REFER_TITLE is bound as a record row. Its sub text and status
        // are fixed strings, the same for every record.
        if (helper.getItemViewType() == ReferralItem.REFER_TITLE) {
            helper.setText(R.id.textTitle, ReferralItem.getTitle(item));
        } else {
            helper.setText(R.id.textMainText, ReferralItem.getAddress(item));
            helper.setText(R.id.textSubText,
                    AppResources.getString(R.string.sub_recipient));
            helper.setText(R.id.textStatus,
                    AppResources.getString(R.string.status_received));
            helper.setText(R.id.textValue, ReferralItem.getAmount(item));
        }
    }

    public static class ReferralItem implements MultiItemEntity {
        /**
         * Set only by the two constructors: 0 for a title, 1 for a record. Fields that a row type
         * does not use stay null.
         */
        public int itemType;
        public String title;
        public String address;
        public String amount;

        private static final int REFER_ITEM = 1;
        private static final int REFER_TITLE = 0;

        public ReferralItem(String title) {
            this.itemType = REFER_TITLE;
            this.title = title;
        }

        /**
         * Static accessors that take the item as an argument and return the field as it is,
         * possibly null.
         */
        public static String getAddress(ReferralItem item) {
            return item.address;
        }

        public static String getTitle(ReferralItem item) {
            return item.title;
        }

        public static String getAmount(ReferralItem item) {
            return item.amount;
        }

        /**
         * amount stays null when no "LRC" token is found or when lrcAmount fails the TextChecks.isNonZero check.
         * The value cell then gets null text.
         */
        public ReferralItem(ReferDownsidesProfit.ReferRecord item) {
            this.itemType = REFER_ITEM;
            this.address = Amounts.shortenAddress(item.address);
            // A shown amount always uses the decimals, precision and symbol of the LRC token,
            // which is looked up through the shared token manager.
            String symbol = "LRC";
            Token token = SharedTokenManager.getShared(APP.getInstance()).w(symbol);
            if (token != null) {
                if (TextChecks.isNonZero(item.lrcAmount)) {
                    // The token's decimal count and the raw lrcAmount go into the manager. Its
                    // string result is formatted to the token's precision, then a space and the
                    // token symbol are appended.
                    String amount = SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), item.lrcAmount);
                    String formatAmount = Amounts.formatAmount(amount, token.getPrecision()) + " " + token.getSymbol();
                    this.amount = formatAmount;
                }
            }
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

}
