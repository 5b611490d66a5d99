/*
 * Fills a confirmation card with the current wallet address in shortened form, a time and a fee,
 * taken from a serialized "data" argument. initView stores that argument in one of two fields,
 * depending on whether it is a packet object or a create object. initData then renders from
 * whichever field was set, so initView has to run first. A packet supplies its own lock time and
 * fee, while a create object uses the server clock and a comma-separated fee string read from
 * CurrentWalletState.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.Amounts;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.ServerClock;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePSubmitBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.WalletCreateManager;

public class WalletCreatePSubmitFragment extends BaseCardFragment<BaseData> {
    public FragmentWalletCreatePSubmitBinding binding;
    public WalletCreatePacketData packetData;
    public WalletCreateData walletCreateData;
    public String scale = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (null == binding){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_p_submit,container,false);

        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The packet is checked first, and if neither field is set the address, time and fee views
        // keep their layout text.
        if (null != packetData){
            binding.addressText.setText(Amounts.shortenAddress(CurrentWalletState.getCurrentWalletAddress(getActivity())));
            // lockInfo.from is divided by 1000 before formatting, so a value of 5000 is passed to
            // the formatter as 5.
            binding.timeText.setText(DateFormatUtils.formatDateTimeSeconds(packetData.lockInfo.from/1000L));
            binding.feeText.setText(packetData.feeAmountShown+" "+packetData.feeTokenSymbol);
        }else if (null != walletCreateData){
            binding.addressText.setText(Amounts.shortenAddress(CurrentWalletState.getCurrentWalletAddress(getActivity())));
            // Without a packet lock time, the current server-clock time is shown, converted the
            // same way from milliseconds to a whole count of seconds.
            binding.timeText.setText(DateFormatUtils.formatDateTimeSeconds(ServerClock.currentTimeMillis()/1000L));
            String payStr = CurrentWalletState.L(APP.getInstance());
            // The fee string has to hold at least six comma-separated fields, because index 5 and
            // index 1 are read. For "f0,SYM,f2,f3,f4,V" the fee text becomes scaleValue("V")
            // followed by " SYM".
            String[] payArray = payStr.split(",");
            binding.feeText.setText(WalletCreateManager.scaleValue(payArray[5])+" "+payArray[1]);
        }

    }

    @Override
    public void initView() {

        // getArguments() is dereferenced without a check here. A missing or null "data" entry
        // fails both instanceof tests, which leaves both fields null and makes initData render
        // nothing.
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
