package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.gu5;
import com.walletconnect.kw0;
import com.walletconnect.lia;
import com.walletconnect.vs8;
import com.walletconnect.vz9;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePSubmitBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;

/**
 * Summary card showing the address, a time and the fee, taken from whichever of the two data kinds
 * was passed as "data".
 */
public class WalletCreatePSubmitFragment extends BaseCardFragment<BaseData> {
    public FragmentWalletCreatePSubmitBinding binding;
    public WalletCreatePacketData packetData;
    public WalletCreateData walletCreateData;
    public String scale = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding is inflated once and reused, so a recreated view returns the same root.
        if (null == binding){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_p_submit,container,false);

        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // packetData wins when set; initView sets at most one of the two, and with neither the
        // texts stay as laid out.
        if (null != packetData){
            binding.addressText.setText(gu5.i(lia.S(getActivity())));
            // Integer division drops the last three digits, e.g. 12345678 becomes 12345.
            binding.timeText.setText(kw0.o(packetData.lockInfo.from/1000L));
            binding.feeText.setText(packetData.feeAmountShown+" "+packetData.feeTokenSymbol);
        }else if (null != walletCreateData){
            binding.addressText.setText(gu5.i(lia.S(getActivity())));
            binding.timeText.setText(kw0.o(vs8.c()/1000L));
            String payStr = lia.L(APP.getInstance());
            // Field 5 is the amount and field 1 the symbol; fewer than six comma-separated fields
            // throws ArrayIndexOutOfBoundsException.
            String[] payArray = payStr.split(",");
            binding.feeText.setText(vz9.x0(payArray[5])+" "+payArray[1]);
        }

    }

    @Override
    public void initView() {

        // Unlike the item fragment, this one requires arguments to be non-null; a "data" of any
        // other type leaves both fields null.
        if (getArguments().getSerializable("data") instanceof  WalletCreatePacketData){
            packetData = (WalletCreatePacketData)getArguments().getSerializable("data");
        }else if (getArguments().getSerializable("data") instanceof  WalletCreateData){
            walletCreateData = (WalletCreateData)getArguments().getSerializable("data");
        }
    }

    @Override
    public void initListener() {

    }
}
