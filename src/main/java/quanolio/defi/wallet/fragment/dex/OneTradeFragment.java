/*
 * Shows a trade entry screen with two tappable layouts. The second always opens the React Native
 * "TradeAgent" screen through RNContainerActivity. The first opens MainFiatActivity and is shown
 * only when three account and settings checks pass. After init the divider height is matched to
 * the status bar. Both click handlers ignore rapid repeat taps through DoubleTapGuard.isFastClick.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AccountServices;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.activity.wallet.MainFiatActivity;
import quanolio.defi.wallet.databinding.FragmentOneTradeBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import com.walletconnect.AccountUtils;

public class OneTradeFragment extends BaseFragment {

    public FragmentOneTradeBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Creating the binding once means later onCreateView calls return the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_one_trade, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        // The cast requires dividerView to sit in a LinearLayout. The height is rewritten only
        // when AppResources.getStatusBarHeight is positive and differs from the current value.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.dividerView.getLayoutParams();
        if (linearParams != null) {
            if (AppResources.getStatusBarHeight(getActivity()) > 0 && linearParams.height != AppResources.getStatusBarHeight(getActivity())) {
                linearParams.height = AppResources.getStatusBarHeight(getActivity());
                binding.dividerView.setLayoutParams(linearParams);
            }
        }
    }

    @Override
    public void initListener() {

        // layoutFirst is visible only when isEthereumFamilyNetwork, RemoteSettings K0 and
        // AccountServices g all return true; otherwise it becomes GONE and takes no space.
        if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())
                && RemoteSettings.get(APP.getInstance()).K0()
                && AccountServices.getInstance(APP.getInstance()).g()) {
            binding.layoutFirst.setVisibility(View.VISIBLE);
        } else {
            binding.layoutFirst.setVisibility(View.GONE);
        }
        binding.layoutSecond.setOnClickListener(view -> openTradeAgent(view));
        // The listener is attached even when the layout is GONE, and a GONE view receives no taps.
        binding.layoutFirst.setOnClickListener(view -> openMainFiat(view));
    }

    private void openTradeAgent(View view) {
        // A tap that isFastClick flags as a quick repeat returns before anything is launched.
        if (DoubleTapGuard.isFastClick()) return;
        RNContainerActivity.launch(getActivity(), "TradeAgent", null);
    }

    private void openMainFiat(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        // Passes MainFiatActivity to getToaster().j after the same repeat-tap check.
        getToaster().j(MainFiatActivity.class);
    }
}
