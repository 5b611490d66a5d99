package quanolio.defi.wallet.adapter.wallet;

import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.ef;
import com.walletconnect.gu5;
import com.walletconnect.lia;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.xq0;

import java.math.BigDecimal;
import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterWalletCreateAddressBinding;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletAddressResponse;

/**
 * Lists candidate addresses. selectedPosition starts at 0, so the first row is shown as selected
 * before the user picks one.
 */
public class WalletCreateAdressAdapter extends BaseRecyleViewAdapter<GetWalletAddressResponse.WalletData,  AdapterWalletCreateAddressBinding, BaseViewHolder> {
    public int selectedPosition = 0;
    public WalletCreateAdressAdapter(int layoutResId, @Nullable List<GetWalletAddressResponse.WalletData> data) {
        super(layoutResId, data);

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void bindItem(AdapterWalletCreateAddressBinding binding, GetWalletAddressResponse.WalletData item, BaseViewHolder baseViewHolder, List payloads) {

        binding.addressText.setText(gu5.i(lia.T1(item.address)));

        if (baseViewHolder.getLayoutPosition() == selectedPosition) {
            binding.iconImage.setSelected(true);

        }
        else {
            binding.iconImage.setSelected(false);
        }

        // Only items with a positive level look up a price. With no level or no price, the row
        // shows the fallback label and walletMoney is left unchanged.
        if (item.level > 0) {
            String hebaoPrice = ef.r(cachedContext).M(item.level);
            if (qf8.d(hebaoPrice)) {
                int discount = ef.r(cachedContext).E(2);
                if (discount<100){
                    // discounted price; the original price is shown struck through
                    BigDecimal price1 = (new BigDecimal(hebaoPrice));
                    // hebaoPrice must parse as a decimal, or the BigDecimal constructor throws.
                    // Example: "19.99" at discount 80 gives 1599.20 / 100 = 15.992. walletMoney is
                    // written on the item here, so it holds the shown price only after the row has
                    // been bound.
                    item.walletMoney = gu5.E(price1.multiply(new BigDecimal(discount)).divide(new BigDecimal(100)).toString());
                    String hebaoPrice1 = xq0.e()+hebaoPrice;
                    binding.hintText.setText(hebaoPrice1);
                    binding.hintText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.labelText.setText( xq0.e() +item.walletMoney );
                    binding.labelText.setTextColor(pd7.i(2131100705));
                }
                else {
                    item.walletMoney = hebaoPrice;
                    binding.hintText.setText("");
                    binding.labelText.setText( hebaoPrice );
                    binding.labelText.setTextColor(pd7.i(2131099837));
                }

            }
            else {
                binding.hintText.setText("");
                binding.labelText.setText( pd7.K(2131887153) );
                binding.labelText.setTextColor(pd7.i(2131099837));
            }
        } else {
            binding.hintText.setText("");
            binding.labelText.setText(  pd7.K(2131887153) );
            binding.labelText.setTextColor(pd7.i(2131099837));
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so both the old and the new selection redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
