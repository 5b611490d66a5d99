/*
 * Shows a free-activation card whose button becomes usable after a three-second countdown.
 * initData builds parallel arrays of token addresses and symbols, records where USDT sits, and
 * fills the message with a USDT amount. initListener starts the countdown through
 * countdownHandler. Once the button is enabled, a click sets payFreeActivityShow to "show" on
 * createData and marks the card changed; the title buttons remove or reset the card.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.internal.LinkedTreeMap;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.AppResources;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.Layer1Tokens;

import java.util.Iterator;
import java.util.Set;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletActivateBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;

public class WalletCreateFreeFragment extends BaseCardFragment<BaseData> {
    /**
     * Seconds left before the button is enabled; each handler message lowers it, so the label
     * reads 3, 2, 1 and then shows the ready text at 0.
     */
    public int countdown = 3;

    public FragmentWalletActivateBinding binding;

    public WalletCreateData createData;

    public String[] tokenSymbols;
    public String[] tokenAddresses;


    public int usdtIndex = 0;

    /**
     * Each message lowers countdown and schedules the next one a second later until it reaches 0.
     * Then the text changes and setSelected(true) lets onFreeActivateClick proceed.
     */
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown--;
            if (countdown == 0) {
                binding.firstTextView.setText(AppResources.getString(R.string.wallet_custom_active_ok));
                binding.firstTextView.setSelected(true);
            } else {
                binding.firstTextView.setText(String.format(AppResources.getString(R.string.wallet_custom_active_count), countdown));
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };


    @Override
    public void initData() {
        LinkedTreeMap<String, String> tokenMaps = SharedContractRegistry.getShared(getContext()).N();
        // Without a map, the arrays hold a single USDT entry with a fixed address.
        if (tokenMaps == null) {
            tokenSymbols = new String[1];
            tokenAddresses = new String[1];

            tokenSymbols[0] = "USDT";
            tokenAddresses[0] = "0xdac17f958d2ee523a2206206994597c13d831ec7";
        } else {
            // Keys go into tokenAddresses in the map's iteration order, and tokenSymbols at the
            // same index holds the Layer1Tokens lookup for that key, so both arrays stay aligned.
            Set<String> key = tokenMaps.keySet();
            tokenSymbols = new String[key.size()];
            tokenAddresses = new String[key.size()];
            int index = 0;
            for (Iterator it = key.iterator(); it.hasNext(); ) {
                String k = (String) it.next();
                tokenAddresses[index] = k;
                tokenSymbols[index] = Layer1Tokens.getInstance(getContext()).v(k);
                index++;
            }
        }

        // Keeps the last index whose symbol equals USDT ignoring case; it stays 0 when none
        // matches.
        for (int i=0;i<tokenSymbols.length;i++){
            if(tokenSymbols[i].equalsIgnoreCase("USDT")){
                usdtIndex = i;
            }
        }

        // The USDT amount is looked up by symbol through this chain, separate from the arrays
        // above, and shown as "<amount> USDT".
        String tokenAddress = Layer1Tokens.getInstance(getContext()).r("USDT");
        String rawValue = SharedContractRegistry.getShared(getContext()).O(tokenAddress);
        String usdt = Layer1Tokens.getInstance(getContext()).p("USDT", rawValue);

        binding.secondTextView.setText(String.format(AppResources.getString(R.string.wallet_custom_active_message2),usdt+" USDT"));
    }

    @Override
    public void initView() {
        this.createData = (WalletCreateData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.titleView.setStyle(4);
        binding.titleView.setOnleftClick(this::onLeftClick);
        binding.titleView.setOnRightClick(this::onRightClick);
        binding.firstTextView.setOnClickListener(this::onFreeActivateClick);
        // Starts disabled; onFreeActivateClick ignores taps until the handler selects it.
        binding.firstTextView.setSelected(false);
        binding.firstTextView.setText(String.format(AppResources.getString(R.string.wallet_custom_active_count), countdown));
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private void onLeftClick(View v) {
        notifyItemRemoved();
    }

    private void onRightClick(View v) {
        resetCard();
    }

    private void onFreeActivateClick(View v) {
        if (!binding.firstTextView.isSelected()) {
            return;
        }
        // The flag is set on createData before the host is told the card changed.
        createData.setPayFreeActivityShow("show");
        FunnelAnalytics.logEvent(getContext(), "create_wallet_free_active_click");
        notifyItemChanged();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_activate, container, false);
        }
        FunnelAnalytics.logEvent(getContext(), "create_wallet_free_active");
        return binding.getRoot();
    }
}
