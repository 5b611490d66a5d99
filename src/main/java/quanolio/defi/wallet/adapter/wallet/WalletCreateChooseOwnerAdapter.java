/*
 * Lists wallet owner groups as cards, each with a title, a wallet count, and the group's wallet
 * addresses laid out three per inflated sub-row. bindItem reads the group's stored seed-phrase
 * backup flag through WalletPrefsStore. If that flag is not "true", the count is followed by a
 * coloured warning. The card's address area is cleared and rebuilt on every bind, and
 * buildWalletRow uses the LayoutInflater passed to the constructor to make each sub-row.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.StyledText;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.ItemWalletRecoverCloud2Binding;
import quanolio.defi.wallet.databinding.ItemWalletRecoverCloudBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import com.walletconnect.AccountUtils;

public class WalletCreateChooseOwnerAdapter extends BaseRecyleViewAdapter<WalletCreateChooseOwnerAdapter.OwnerGroup, ItemWalletRecoverCloudBinding, BaseViewHolder> {
    /**
     * -1 means no group is selected.
     */
    public int selectedPosition = -1;
    /**
     * Needed by buildWalletRow to inflate sub-rows outside the adapter's own view creation.
     */
    public LayoutInflater layoutInflater;

    public WalletCreateChooseOwnerAdapter(int layoutResId, @Nullable List<OwnerGroup> data, LayoutInflater layoutInflater) {
        super(layoutResId, data);
        this.layoutInflater = layoutInflater;
    }

    /**
     * One card's data: an optional display title, the key under which the group's flags are
     * stored, and the wallets shown in the card.
     */
    public static class OwnerGroup {
        public String title;
        public String groupKey;
        public List<WalletEntity> wallets;
    }

    // one row shows up to three wallet addresses
    public final View buildWalletRow(WalletEntity wallet, @Nullable WalletEntity wallet2, @Nullable WalletEntity wallet3) {
        // The row is inflated without attaching it to a parent; bindItem adds it to the card's
        // container afterwards.
        ItemWalletRecoverCloud2Binding binding = DataBindingUtil.inflate(layoutInflater, 2131493542, null, false);
        if ( wallet != null) {
            binding.firstText.setVisibility(View.VISIBLE);
            binding.firstText.setText(Amounts.shortenAddress(wallet.walletAddress));
        }
        else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so addresses in a short
            // last row stay aligned with the columns above.
            binding.firstText.setVisibility(View.INVISIBLE);
        }
        if ( wallet2 != null) {
            binding.secondText.setVisibility(View.VISIBLE);
            binding.secondText.setText(Amounts.shortenAddress(wallet2.walletAddress));
        }
        else {
            binding.secondText.setVisibility(View.INVISIBLE);
        }
        if ( wallet3 != null) {
            binding.thirdText.setVisibility(View.VISIBLE);
            binding.thirdText.setText(Amounts.shortenAddress(wallet3.walletAddress));
        }
        else {
            binding.thirdText.setVisibility(View.INVISIBLE);
        }
        return binding.getRoot();
    }
    @Override
    public void bindItem(ItemWalletRecoverCloudBinding binding, OwnerGroup item, BaseViewHolder baseViewHolder, List payloads) {
        // A blank title falls back to the label plus the 1-based adapter position, so position 0
        // shows 1.
        if (TextChecks.isEmpty(item.title)) {
            binding.secondText.setText(AppResources.getString(2131888875)  + " " +( baseViewHolder.getAdapterPosition()+1));
        }
        else  {
            binding.secondText.setText(item.title);
        }
        boolean isWarningEnable = false;
        String seedPhraseIsBackupStr = (String) WalletPrefsStore.readFromFile(APP.getAppContext(), AccountUtils.formatLabel(item.groupKey), "wallet_group:SEED_PHRASE_IS_BACKUP" ,"");
        // Any stored value other than "true" (case-insensitive), including the empty default for a
        // group never backed up, turns the warning on.
        if (!"true".equalsIgnoreCase(seedPhraseIsBackupStr)) {
            isWarningEnable = true;
        }
        binding.firstText.setText(item.wallets.size() + " " + AppResources.getString(2131889117));
        if (isWarningEnable) {
            String backupStatus = item.wallets.size() + " " + AppResources.getString(2131889117);
            String warningInfo =  AppResources.getString(2131889072);
            // The coloured range runs from just after the slash to the end. For a 9-character
            // status and a 6-character warning, the text is 16 characters long and the range 10 to
            // 16 covers only the warning.
            SpannableString walletIsBackupStatus = StyledText.coloredPart(backupStatus + "/" + warningInfo,AppResources.getColor(2131100709),backupStatus.length()+1,(backupStatus.length()+warningInfo.length()+1));
            binding.firstText.setText(walletIsBackupStatus);
        }

        // Holders are recycled, so sub-rows from a previous bind must be removed before new ones
        // are added.
        binding.secondLayout.removeAllViews();
        // Steps three wallets at a time. Seven wallets give i = 0, 3 and 6, so three rows, and the
        // last row has one address and two invisible slots. An empty list adds no rows.
        for (int i = 0; i < item.wallets.size(); i +=3) {
            WalletEntity wallet = item.wallets.get(i);
            WalletEntity wallet2 = null;
            if (i+1< item.wallets.size() ) {
                wallet2 = item.wallets.get(i+1);
            }
            WalletEntity wallet3 = null;
            if (i+2< item.wallets.size() ) {
                wallet3 = item.wallets.get(i+2);
            }
            View view = buildWalletRow(wallet, wallet2, wallet3);
            binding.secondLayout.addView(view);
        }
    }
}
