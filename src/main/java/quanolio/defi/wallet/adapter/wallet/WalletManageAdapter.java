package quanolio.defi.wallet.adapter.wallet;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.dr8;
import com.walletconnect.el7;
import com.walletconnect.gu5;
import com.walletconnect.lia;
import com.walletconnect.pd7;
import com.walletconnect.pda;
import com.walletconnect.qf8;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.ItemManageWalletBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletNetWorkType;

/**
 * Rows of managed wallets. Header rows also show the owner group's name and backup row.
 */
public class WalletManageAdapter extends BaseRecyleViewAdapter<WalletManageAdapter.ManageItem, ItemManageWalletBinding, BaseViewHolder> {
    public int selectedPosition = -1;
    public boolean editMode = false;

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
        // Header rows show the group nickname stored for the owner. When none is stored, they show
        // a fallback label numbered with groupCount.
        if (item.isGroupHeader) {
            binding.rowThird.setVisibility(View.VISIBLE);
            String accountGroupNickname = (String) el7.h(APP.getAppContext(), lia.C(walletItem.owner),"wallet_group:ACCOUNT_GROUP_NICKNAME", "");
            binding.labelSecond.setText(accountGroupNickname);
            if (qf8.c(accountGroupNickname)) {
                binding.labelSecond.setText(pd7.K(2131888875)  + " " +item.groupCount);
            }
            String seedPhraseIsBackupStr = (String) el7.h(APP.getAppContext(), lia.C(walletItem.owner),"wallet_group:SEED_PHRASE_IS_BACKUP" ,"");
            "true".equalsIgnoreCase(seedPhraseIsBackupStr);
        }
        else {
            binding.rowThird.setVisibility(View.GONE);
        }
        String ensAddress = (String) el7.h(cachedContext, walletItem.getWalletFileNameEthernum(), "quanolio:contract_wallet_ens", "");
        String fourthStr ;
        if (qf8.d(ensAddress)) {
            binding.labelFifth.setVisibility(View.VISIBLE);
            binding.labelFifth.setText("/" + ensAddress);
            fourthStr = gu5.i(lia.T1(walletItem.getContractAddress()));
        }
        else {
            binding.labelFifth.setVisibility(View.GONE);
            fourthStr = gu5.i(lia.T1(walletItem.getContractAddress()));
        }

        binding.labelFourth.setText(fourthStr);
        // A stored nickname wins. Otherwise the wallet's own nickName is shown and copied into
        // storage, so later binds read it from there.
        String guardianName = (String) el7.h(cachedContext, lia.B(walletItem.walletAddress), "account:ACCOUNT_NICKNAME", "");
        if (qf8.d(guardianName)) {
            binding.labelSeventh.setText(guardianName);
        } else if ( qf8.d(walletItem.nickName)) {
            binding.labelSeventh.setText(walletItem.nickName);
            el7.r(cachedContext, lia.B(walletItem.walletAddress),"account:ACCOUNT_NICKNAME",walletItem.nickName);
        } else {
            binding.labelSeventh.setText( pd7.K(2131887766));
        }
        String accountImageStr = (String) el7.h(cachedContext, lia.B(walletItem.walletAddress), "account:ACCOUNT_IMAGE", "");
        // When nothing is stored, the wallet's image string is copied into storage. From then on
        // the stored value is read first.
        if (qf8.c(accountImageStr)) {
            accountImageStr =  walletItem.image;
            el7.r(APP.getAppContext(), lia.B(walletItem.walletAddress),"account:ACCOUNT_IMAGE",accountImageStr);
        }
        // built-in avatar resource, otherwise an image file path
        int id = pda.u(accountImageStr);
        if (qf8.d(accountImageStr) && id != -1) {
            binding.avatarImage.setImageDrawable(pd7.n(id));
        }
        else if (qf8.d(accountImageStr)) {
            Bitmap imgbtp = BitmapFactory.decodeFile(accountImageStr);
            binding.avatarImage.setImageBitmap(imgbtp);
        }
        else {
            binding.avatarImage.setImageDrawable(pd7.n(2131231400));
        }
        SpannableString copyStr;
        if (editMode) {
            binding.labelFourth.setText( (fourthStr) );
            binding.iconThird.setVisibility(View.VISIBLE);
            binding.iconSixth.setVisibility(View.GONE);
            binding.layoutHeader.setVisibility(View.VISIBLE);
            binding.currentTag.setVisibility(View.GONE);
        }
        else {
            copyStr= dr8.a(fourthStr+"  ", 2131231385);
            binding.labelFourth.setText((copyStr));
            binding.iconThird.setVisibility(View.GONE);
            binding.iconSixth.setVisibility(View.VISIBLE);
            binding.layoutHeader.setVisibility(View.GONE);
        }

        // Runs after the edit-mode block and overrides the iconSixth and currentTag visibility set
        // there, so the current wallet shows its tag in both modes. Addresses are compared
        // ignoring case, so mixed-case hex forms match.
        String contractWallletAddress = lia.S(APP.getAppContext());
        if (contractWallletAddress.equalsIgnoreCase(walletItem.getContractAddress())) {
            binding.iconSixth.setVisibility(View.VISIBLE);
            binding.currentTag.setVisibility(View.VISIBLE);
            binding.layoutFooter.setBackground(pd7.n(2131231058));
        }
        else  {
            binding.layoutFooter.setBackground(pd7.n(2131231057));
            binding.iconSixth.setVisibility(View.GONE);
            binding.currentTag.setVisibility(View.GONE);
        }
        // Rows after selectedPosition are dimmed. With selectedPosition 2, rows 3 onward get alpha
        // 0.6 and iconNinth while rows 0 to 2 stay opaque. With the default -1, every row is
        // dimmed.
        if (selectedPosition <= baseViewHolder.getAdapterPosition()-1) {
            binding.layoutFooter.setAlpha(0.6f);
            binding.iconNinth.setVisibility(View.VISIBLE);
        }
        else  {
            binding.layoutFooter.setAlpha(1f);
            binding.iconNinth.setVisibility(View.GONE);
        }

        // Both icons are hidden first, so a recycled row keeps none from an earlier item. Ethereum
        // and Sepolia share iconFourth and Taiko uses iconEighth. Any other value, or a null list,
        // shows neither.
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
     * Does not refresh the list, and neither does setEditMode. Callers must notify the adapter for
     * rows to pick up the new value.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;


    }
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The ids are added before super creates the holder, so they are already registered when
        // it is set up. This runs for every new holder.
        addChildClickViewIds(R.id.upButton, R.id.layout_header,R.id.iconThird, R.id.leftButton, R.id.iconFourth,R.id.iconEighth);
        return super.onCreateViewHolder(parent, viewType);
    }
}
