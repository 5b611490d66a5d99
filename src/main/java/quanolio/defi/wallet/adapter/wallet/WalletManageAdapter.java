/*
 * Binds the wallet-management list, where each ManageItem wraps a wallet and may also act as a
 * group header with a group nickname. For each row it reads the ENS name, nickname and avatar from
 * WalletPrefsStore. When the nickname or avatar is missing there, it falls back to the entity's
 * own value and writes that value back, so later binds find it in the store. Edit mode, the app's
 * current wallet, selectedPosition and the item's network list each set icon visibility and
 * styling. The current-wallet check runs after the edit-mode block, so it decides the final state
 * of the shared icon.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.StyledText;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.Amounts;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.ItemManageWalletBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import com.walletconnect.AccountUtils;
import com.walletconnect.WalletBootstrap;

public class WalletManageAdapter extends BaseRecyleViewAdapter<WalletManageAdapter.ManageItem, ItemManageWalletBinding, BaseViewHolder> {
    /**
     * Starts at -1; the dimming check below compares row positions against it.
     */
    public int selectedPosition = -1;
    /**
     * Toggles header controls and address styling; set through setEditMode.
     */
    public boolean editMode = false;

    /**
     * Row model. groupCount is used as the header's fallback number, and networkTypes lists
     * network names that choose which network icons appear.
     */
    public static class ManageItem {
        public WalletEntity wallet;
        public boolean isGroupHeader;
        public List<String> networkTypes;
        public int groupCount;
        public ManageItem(WalletEntity wallet) {
            this.wallet = wallet;
        }
    }
    public WalletManageAdapter(int layoutResId, @Nullable List<ManageItem> data) {
        super(layoutResId, data);

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    @Override
    public void bindItem(ItemManageWalletBinding binding, ManageItem item, BaseViewHolder baseViewHolder, List payloads) {

        WalletEntity walletItem = item.wallet;
        // Only header rows show the group section; the nickname is read from the store under the
        // wallet owner's key and falls back to the label plus groupCount.
        if (item.isGroupHeader) {
            binding.rowThird.setVisibility(View.VISIBLE);
            String accountGroupNickname = (String) WalletPrefsStore.readFromFile(APP.getAppContext(), AccountUtils.formatLabel(walletItem.owner),"wallet_group:ACCOUNT_GROUP_NICKNAME", "");
            binding.labelSecond.setText(accountGroupNickname);
            if (TextChecks.isEmpty(accountGroupNickname)) {
                binding.labelSecond.setText(AppResources.getString(2131888875)  + " " +item.groupCount);
            }
            String seedPhraseIsBackupStr = (String) WalletPrefsStore.readFromFile(APP.getAppContext(), AccountUtils.formatLabel(walletItem.owner),"wallet_group:SEED_PHRASE_IS_BACKUP" ,"");
            "true".equalsIgnoreCase(seedPhraseIsBackupStr);
        }
        else {
            binding.rowThird.setVisibility(View.GONE);
        }
        // An ENS name, when stored, is shown separately in labelFifth; the address text is the
        // same in both branches.
        String ensAddress = (String) WalletPrefsStore.readFromFile(cachedContext, walletItem.getWalletFileNameEthernum(), "quanolio:contract_wallet_ens", "");
        String fourthStr ;
        if (TextChecks.isNotEmpty(ensAddress)) {
            binding.labelFifth.setVisibility(View.VISIBLE);
            binding.labelFifth.setText("/" + ensAddress);
            fourthStr = Amounts.shortenAddress(AccountUtils.toChecksumAddress(walletItem.getContractAddress()));
        }
        else {
            binding.labelFifth.setVisibility(View.GONE);
            fourthStr = Amounts.shortenAddress(AccountUtils.toChecksumAddress(walletItem.getContractAddress()));
        }

        binding.labelFourth.setText(fourthStr);
        // Nickname order: the stored nickname, then the entity's nickName, which is copied into
        // the store so later binds take the first branch, then a default label.
        String guardianName = (String) WalletPrefsStore.readFromFile(cachedContext, AccountUtils.formatText(walletItem.walletAddress), "account:ACCOUNT_NICKNAME", "");
        if (TextChecks.isNotEmpty(guardianName)) {
            binding.labelSeventh.setText(guardianName);
        } else if ( TextChecks.isNotEmpty(walletItem.nickName)) {
            binding.labelSeventh.setText(walletItem.nickName);
            WalletPrefsStore.writeToFile(cachedContext, AccountUtils.formatText(walletItem.walletAddress),"account:ACCOUNT_NICKNAME",walletItem.nickName);
        } else {
            binding.labelSeventh.setText( AppResources.getString(2131887766));
        }
        String accountImageStr = (String) WalletPrefsStore.readFromFile(cachedContext, AccountUtils.formatText(walletItem.walletAddress), "account:ACCOUNT_IMAGE", "");
        // An empty stored avatar is replaced by the entity's image, and that value is persisted
        // whatever it is.
        if (TextChecks.isEmpty(accountImageStr)) {
            accountImageStr =  walletItem.image;
            WalletPrefsStore.writeToFile(APP.getAppContext(), AccountUtils.formatText(walletItem.walletAddress),"account:ACCOUNT_IMAGE",accountImageStr);
        }
        // built-in avatar resource, otherwise an image file path
        int id = WalletBootstrap.getIconResId(accountImageStr);
        // A built-in avatar name gives a resource id, any other non-empty string is decoded as a
        // file path, and an empty string shows the default avatar.
        if (TextChecks.isNotEmpty(accountImageStr) && id != -1) {
            binding.avatarImage.setImageDrawable(AppResources.getDrawable(id));
        }
        else if (TextChecks.isNotEmpty(accountImageStr)) {
            Bitmap imgbtp = BitmapFactory.decodeFile(accountImageStr);
            binding.avatarImage.setImageBitmap(imgbtp);
        }
        else {
            binding.avatarImage.setImageDrawable(AppResources.getDrawable(2131231400));
        }
        SpannableString copyStr;
        // In edit mode the plain address is shown with header controls; otherwise the address gets
        // a trailing icon and the header is hidden.
        if (editMode) {
            binding.labelFourth.setText( (fourthStr) );
            binding.iconThird.setVisibility(View.VISIBLE);
            binding.iconSixth.setVisibility(View.GONE);
            binding.layoutHeader.setVisibility(View.VISIBLE);
            binding.currentTag.setVisibility(View.GONE);
        }
        else {
            copyStr= StyledText.withIcon(fourthStr+"  ", 2131231385);
            binding.labelFourth.setText((copyStr));
            binding.iconThird.setVisibility(View.GONE);
            binding.iconSixth.setVisibility(View.VISIBLE);
            binding.layoutHeader.setVisibility(View.GONE);
        }

        String contractWallletAddress = CurrentWalletState.getCurrentWalletAddress(APP.getAppContext());
        // Matched case-insensitively against the app's current wallet address. This runs after the
        // edit-mode block, so the current wallet shows iconSixth even in edit mode.
        if (contractWallletAddress.equalsIgnoreCase(walletItem.getContractAddress())) {
            binding.iconSixth.setVisibility(View.VISIBLE);
            binding.currentTag.setVisibility(View.VISIBLE);
            binding.layoutFooter.setBackground(AppResources.getDrawable(2131231058));
        }
        else  {
            binding.layoutFooter.setBackground(AppResources.getDrawable(2131231057));
            binding.iconSixth.setVisibility(View.GONE);
            binding.currentTag.setVisibility(View.GONE);
        }
        // Rows after selectedPosition are dimmed. With selectedPosition 2, rows 0 to 2 stay opaque
        // and row 3 onward fades to 0.6; with the initial -1, every row from position 0 on is
        // dimmed.
        if (selectedPosition <= baseViewHolder.getAdapterPosition()-1) {
            binding.layoutFooter.setAlpha(0.6f);
            binding.iconNinth.setVisibility(View.VISIBLE);
        }
        else  {
            binding.layoutFooter.setAlpha(1f);
            binding.iconNinth.setVisibility(View.GONE);
        }

        // Both network icons are hidden first, so only networks in this item's list turn one on.
        // Ethereum and Sepolia share iconFourth, Taiko uses iconEighth, and any other name is
        // ignored.
        binding.iconFourth.setVisibility(View.GONE);
        binding.iconEighth.setVisibility(View.GONE);
        if (item.networkTypes != null) {
            for (int i = 0; i < item.networkTypes.size(); i++) {
                if (item.networkTypes.get(i).equalsIgnoreCase(WalletNetWorkType.Ethereum.toString())) {
                    binding.iconFourth.setVisibility(View.VISIBLE);
                }

                else if (item.networkTypes.get(i).equalsIgnoreCase(WalletNetWorkType.Sepolia.toString())) {
                    binding.iconFourth.setVisibility(View.VISIBLE);
                }
                else if (item.networkTypes.get(i).equalsIgnoreCase(WalletNetWorkType.Taiko.toString())) {
                    binding.iconEighth.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Only stores the value; rows show the new dimming the next time they are bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;


    }
    /**
     * Only stores the flag; rows change on their next bind.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
    /**
     * Registers the clickable child view ids before delegating, so they are in place when the base
     * class creates the holder.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        addChildClickViewIds(R.id.upButton, R.id.layout_header,R.id.iconThird, R.id.leftButton, R.id.iconFourth,R.id.iconEighth);
        return super.onCreateViewHolder(parent, viewType);
    }
}
