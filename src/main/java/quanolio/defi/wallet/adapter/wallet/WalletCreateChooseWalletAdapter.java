/*
 * Shows the wallets a user can pick from during wallet creation, as cards with avatar, nickname,
 * address and network, plus a check mark on the selected one. Most per-wallet display data comes
 * from WalletPrefsStore files keyed by the wallet address: the avatar, the nickname and a JSON
 * two-factor status. The status is parsed with Gson to mark phone, email and authenticator as set.
 * Selection is held in selectedPosition and applied in bindItem by comparing it with each holder's
 * adapter position.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterWalletCreateChooseWalletBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaStatusResponse;
import com.walletconnect.AccountUtils;
import com.walletconnect.WalletBootstrap;

public class WalletCreateChooseWalletAdapter extends BaseRecyleViewAdapter<WalletEntity, AdapterWalletCreateChooseWalletBinding, BaseViewHolder> {
    /**
     * -1 means no wallet is selected, so no card shows the check icon.
     */
    public int selectedPosition = -1;
    public String selectedKey = "";
    public WalletCreateChooseWalletAdapter(int layoutResId, @Nullable List<WalletEntity> data) {
        super(layoutResId, data);

    }

    @Override
    public void bindItem(AdapterWalletCreateChooseWalletBinding binding, WalletEntity item, BaseViewHolder baseViewHolder, List payloads) {
        // The address line is built up as a shortened contract address, then a slash, then the
        // network name.
        binding.addressText.setText(Amounts.shortenAddress(item.getContractAddress()));
        binding.addressText.append("/" );

        // For the Other network type, the name is read from the wallet's own file and is empty if
        // none was stored; every other type uses its enum name.
        String walletNetWorkType= item.getNetworkType()==WalletNetWorkType.Other?(String) WalletPrefsStore.readFromFile(APP.getAppContext(), item.getWalletFileName(),"quanolio:NET_WORK_TYPE", ""):item.getNetworkType().toString();
        binding.addressText.append(walletNetWorkType);
        String accountImageStr = (String) WalletPrefsStore.readFromFile(cachedContext, AccountUtils.formatText(item.walletAddress), "account:ACCOUNT_IMAGE", "");
        // built-in avatar resource, otherwise an image file path
        int id = WalletBootstrap.getIconResId(accountImageStr);
        if (TextChecks.isNotEmpty(accountImageStr) && id != -1) {
            binding.avatarImage.setImageDrawable(AppResources.getDrawable(id));
        }
        else if (TextChecks.isNotEmpty(accountImageStr)) {
            // BitmapFactory.decodeFile returns null when the path cannot be decoded, which leaves
            // the avatar empty.
            Bitmap imgbtp = BitmapFactory.decodeFile(accountImageStr);
            binding.avatarImage.setImageBitmap(imgbtp);
        }
        else {
            binding.avatarImage.setImageDrawable(AppResources.getDrawable(2131231400));
        }
        // Both the check icon and the card's selected state must be set in each branch, because
        // holders are recycled.
        if (baseViewHolder.getAdapterPosition() == selectedPosition) {
            binding.checkIcon.setVisibility(View.VISIBLE);
            binding.cardLayout.setSelected(true);
            }
        else  {
            binding.checkIcon.setVisibility(View.GONE);
            binding.cardLayout.setSelected(false);
        }
        String guardianName = (String) WalletPrefsStore.readFromFile(cachedContext, AccountUtils.formatText(item.walletAddress), "account:ACCOUNT_NICKNAME", "");
        if (TextChecks.isNotEmpty(guardianName)) {
            binding.nicknameText.setVisibility(View.VISIBLE);
            binding.nicknameText.setText(guardianName);
        }
        else {
            binding.nicknameText.setVisibility(View.GONE);
        }
        String payIsHebao = (String) WalletPrefsStore.readFromFile(cachedContext, AccountUtils.formatText(item.walletAddress), "account:Hebao2FaStatusKey", "");
        // All three two-factor indicators are reset to their default icon and text first, so a
        // recycled card never keeps another wallet's verified marks.
        binding.phoneCheckImage.setImageDrawable(AppResources.getDrawable(2131231372));
        binding.emailCheckImage.setImageDrawable(AppResources.getDrawable(2131231372));
        binding.authenticatorCheckImage.setImageDrawable(AppResources.getDrawable(2131231372));
        binding.phoneText.setText(AppResources.getString(2131887278));
        binding.emailText.setText(AppResources.getString(2131887277));
        // Gson throws on malformed JSON; an absent value keeps the defaults set above.
        if (TextChecks.isNotEmpty(payIsHebao)) {
            Gson gson = new Gson();
            Hebao2FaStatusResponse.Hebao2FaStatusResponseData result = gson.fromJson(payIsHebao, Hebao2FaStatusResponse.Hebao2FaStatusResponseData.class);
            if (result!=null && result.options != null) {
                // Each option entry is checked for phone, then email, then authenticator, and only
                // the first match in an entry is marked. The authenticator only changes its icon,
                // since it has no text to show.
                for (int i =0; i<result.options.size(); i++) {
                    if (result.options.get(i).option.phone!= null) {
                        binding.phoneCheckImage.setImageDrawable(AppResources.getDrawable(2131231390));
                        binding.phoneText.setText(AppResources.getString(2131887278) +". "+ result.options.get(i).option.phone.show);
                    }
                    else if (result.options.get(i).option.email != null) {
                        binding.emailCheckImage.setImageDrawable(AppResources.getDrawable(2131231390));
                        binding.emailText.setText(AppResources.getString(2131887277)+". "+ result.options.get(i).option.email.show);
                    }
                    else if (result.options.get(i).option.googleAuthenticator != null) {
                        binding.authenticatorCheckImage.setImageDrawable(AppResources.getDrawable(2131231390));
                    }
                }
            }
        }
    }

    /**
     * The whole list is redrawn because the previous and the new selected card both change.
     */
    public void setSelectedPosition(int selectedPosition) {

        this.selectedPosition = selectedPosition;

        notifyDataSetChanged();
    }
}
