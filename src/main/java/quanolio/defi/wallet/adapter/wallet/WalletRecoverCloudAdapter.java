/*
 * Lists backups restored from cloud storage as selectable cards, each pairing a Drive file with
 * its parsed BackUpGoogleCloudData. A card shows the group name, or a numbered fallback, and the
 * wallet count. The wallets are laid out three per row using buildWalletRow and the LayoutInflater
 * passed to the constructor. The selected card gets a different header background and an extra
 * icon, decided by comparing selectedPosition with the holder's adapter position.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.ItemWalletRecoverCloud2Binding;
import quanolio.defi.wallet.databinding.ItemWalletRecoverCloudBinding;
import quanolio.defi.walletsdk.model.request.lightcone.BackUpGoogleCloudData;

public class WalletRecoverCloudAdapter extends BaseRecyleViewAdapter<WalletRecoverCloudAdapter.CloudGroup, ItemWalletRecoverCloudBinding, BaseViewHolder> {
    /**
     * -1 means no backup card is selected, so every header uses the unselected background.
     */
    public int selectedPosition = -1;
    /**
     * Used by buildWalletRow to inflate rows outside the adapter's view creation.
     */
    public LayoutInflater layoutInflater;

    public WalletRecoverCloudAdapter(int layoutResId, @Nullable List<CloudGroup> data, LayoutInflater layoutInflater) {
        super(layoutResId, data);
        this.layoutInflater = layoutInflater;
    }

    /**
     * Pairs a Drive file with the backup content it holds.
     */
    public static class CloudGroup {
        public com.google.api.services.drive.model.File driveFile;
        public BackUpGoogleCloudData backup;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    // one row shows up to three wallet addresses
    public final View buildWalletRow(BackUpGoogleCloudData.BackUpGoogleCloudWallet wallet, @Nullable BackUpGoogleCloudData.BackUpGoogleCloudWallet backUpWallet2, @Nullable BackUpGoogleCloudData.BackUpGoogleCloudWallet backUpWallet3) {
        // Inflated without a parent; bindItem attaches it to the card's container.
        ItemWalletRecoverCloud2Binding binding = DataBindingUtil.inflate(layoutInflater, 2131493542, null, false);
        if ( wallet != null) {
            binding.firstText.setVisibility(View.VISIBLE);
            binding.firstText.setText(Amounts.shortenAddress(wallet.w1));
        }
        else {
            // Empty slots stay INVISIBLE, not GONE, so a short last row keeps the same column
            // layout.
            binding.firstText.setVisibility(View.INVISIBLE);
        }
        if ( backUpWallet2 != null) {
            binding.secondText.setVisibility(View.VISIBLE);
            binding.secondText.setText(Amounts.shortenAddress(backUpWallet2.w1));
        }
        else {
            binding.secondText.setVisibility(View.INVISIBLE);
        }
        if ( backUpWallet3 != null) {
            binding.thirdText.setVisibility(View.VISIBLE);
            binding.thirdText.setText(Amounts.shortenAddress(backUpWallet3.w1));
        }
        else {
            binding.thirdText.setVisibility(View.INVISIBLE);
        }
        return binding.getRoot();
    }

    @Override
    public void bindItem(ItemWalletRecoverCloudBinding binding, CloudGroup item, BaseViewHolder baseViewHolder, List payloads) {
        BackUpGoogleCloudData backup = item.backup;
        // Background and icon are set in both branches so recycled holders drop an old selection.
        if (baseViewHolder.getAdapterPosition() == selectedPosition) {
            binding.headerLayout.setBackground(AppResources.getDrawable(2131231022));
            binding.secondIcon.setVisibility(View.VISIBLE);

        }
        else {
            binding.headerLayout.setBackground(AppResources.getDrawable(2131231040));
            binding.secondIcon.setVisibility(View.GONE);
        }
        if (TextChecks.isEmpty(backup.gn)) {
            // A blank group name falls back to the label with the 1-based position after a space,
            // so position 0 gets 1.
            binding.secondText.setText(AppResources.getString(2131888875)  + " " + (baseViewHolder.getAdapterPosition()+1));
        }
        else  {
            binding.secondText.setText(backup.gn);
        }
        // The count shown is the number of entries in backup.wsc.
        binding.firstText.setText(backup.wsc.size() + " " + AppResources.getString(2131889117));
        // Rows from an earlier bind of this recycled holder are removed before rebuilding.
        binding.secondLayout.removeAllViews();
        // Takes three entries per row. Four entries give i = 0 and 3, so two rows, and the second
        // row has one address.
        for (int i = 0; i < backup.wsc.size(); i +=3) {
            BackUpGoogleCloudData.BackUpGoogleCloudWallet backUpWallet = backup.wsc.get(i);
            BackUpGoogleCloudData.BackUpGoogleCloudWallet backUpWallet2 = null;
            if (i+1< backup.wsc.size() ) {
                backUpWallet2 = backup.wsc.get(i+1);
            }
            BackUpGoogleCloudData.BackUpGoogleCloudWallet backUpWallet3 = null;
            if (i+2< backup.wsc.size() ) {
                backUpWallet3 = backup.wsc.get(i+2);
            }

            View view = buildWalletRow(backUpWallet, backUpWallet2, backUpWallet3);
            binding.secondLayout.addView(view);
        }
    }

    /**
     * Only stores the value; cards change background the next time they are bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;


    }
}
