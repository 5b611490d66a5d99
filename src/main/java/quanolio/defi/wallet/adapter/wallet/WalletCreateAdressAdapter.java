/*
 * Binds each wallet-address choice returned by the address request into a selectable row, with one
 * row marked as chosen. For each row it shows the checksummed, shortened address and a price label
 * built from the item's level, its price string and a discount value. When the discount is under
 * 100, the row shows a reduced price next to the full price struck through. The computed price is
 * written back into the item's walletMoney during binding. setSelectedPosition is the only method
 * that changes the selection, and it redraws every row.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.AppCurrency;

import java.math.BigDecimal;
import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterWalletCreateAddressBinding;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletAddressResponse;
import com.walletconnect.AccountUtils;

public class WalletCreateAdressAdapter extends BaseRecyleViewAdapter<GetWalletAddressResponse.WalletData,  AdapterWalletCreateAddressBinding, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is selected before any selection call.
     */
    public int selectedPosition = 0;
    public WalletCreateAdressAdapter(int layoutResId, @Nullable List<GetWalletAddressResponse.WalletData> data) {
        super(layoutResId, data);

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void bindItem(AdapterWalletCreateAddressBinding binding, GetWalletAddressResponse.WalletData item, BaseViewHolder baseViewHolder, List payloads) {

        binding.addressText.setText(Amounts.shortenAddress(AccountUtils.toChecksumAddress(item.address)));

        // Exactly one row, the one whose layout position equals selectedPosition, gets the
        // selected icon state; every other row is reset so recycled holders lose a stale
        // highlight.
        if (baseViewHolder.getLayoutPosition() == selectedPosition) {
            binding.iconImage.setSelected(true);

        }
        else {
            binding.iconImage.setSelected(false);
        }

        // A level of 0 or below skips the price lookup and shows the fallback label.
        if (item.level > 0) {
            String hebaoPrice = SharedContractRegistry.getShared(cachedContext).M(item.level);
            if (TextChecks.isNotEmpty(hebaoPrice)) {
                // The discount is read as a whole-number percentage; 100 or more takes the
                // full-price branch.
                int discount = SharedContractRegistry.getShared(cachedContext).E(2);
                if (discount<100){
                    // discounted price; the original price is shown struck through
                    BigDecimal price1 = (new BigDecimal(hebaoPrice));
                    // Worked example: price "10" with discount 80 gives 10 × 80 = 800, and 800 /
                    // 100 = 8, which is formatted as walletMoney. Dividing by 100 always ends in a
                    // terminating decimal, so the BigDecimal divide without a rounding mode does
                    // not throw.
                    item.walletMoney = Amounts.formatFiat(price1.multiply(new BigDecimal(discount)).divide(new BigDecimal(100)).toString());
                    String hebaoPrice1 = AppCurrency.currentSymbol()+hebaoPrice;
                    binding.hintText.setText(hebaoPrice1);
                    binding.hintText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.labelText.setText( AppCurrency.currentSymbol() +item.walletMoney );
                    binding.labelText.setTextColor(AppResources.getColor(2131100705));
                }
                else {
                    // The full price is stored and shown as is, with no currency symbol, and the
                    // hint is blanked.
                    item.walletMoney = hebaoPrice;
                    binding.hintText.setText("");
                    binding.labelText.setText( hebaoPrice );
                    binding.labelText.setTextColor(AppResources.getColor(2131099837));
                }

            }
            else {
                // An empty price string for a positive level falls back to the same label as an
                // unlevelled item.
                binding.hintText.setText("");
                binding.labelText.setText( AppResources.getString(2131887153) );
                binding.labelText.setTextColor(AppResources.getColor(2131099837));
            }
        } else {
            binding.hintText.setText("");
            binding.labelText.setText(  AppResources.getString(2131887153) );
            binding.labelText.setTextColor(AppResources.getColor(2131099837));
        }
    }

    /**
     * The whole list is redrawn because both the old and the new selected row must rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
