/*
 * Binds a country calling-code choice row, showing each CountryCodeInfo's countryCode and
 * countryNameUnicode as given.
 */
package quanolio.defi.wallet.adapter.wallet;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterPhoneChooseAreaBinding;
import quanolio.defi.walletsdk.model.response.guardian.GetCountryCodeResponse;

public class PhoneAreaCodeChooseAdapter extends BaseRecyleViewAdapter<GetCountryCodeResponse.CountryCodeInfo, AdapterPhoneChooseAreaBinding, BaseViewHolder> {

    public PhoneAreaCodeChooseAdapter(int layoutResId, @Nullable List<GetCountryCodeResponse.CountryCodeInfo> data) {
        super(layoutResId, data);
    }


    @Override
    public void bindItem(AdapterPhoneChooseAreaBinding binding, GetCountryCodeResponse.CountryCodeInfo item, BaseViewHolder helper, List payloads) {
        // Both fields are set on every bind, so a recycled row does not keep the previous
        // country's text.
        binding.codeView.setText(item.countryCode);
        binding.nameView.setText(item.countryNameUnicode);
    }
}
