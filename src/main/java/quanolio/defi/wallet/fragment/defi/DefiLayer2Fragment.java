/*
 * Runs the layer-2 utility screen: a red packet tile, a DApp tile and a title-bar back action that
 * finishes the host activity. Each tile click drops repeat taps, logs an "L2UtilityClick" event
 * with its own label, and only passes its screen class on when WalletCreateManager.checkAndPrompt
 * allows it. The screen does not register with EventBus and never changes tile visibility, so the
 * tiles stay as the layout defines them.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AnalyticsTracker;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dapp.DappActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketActivity;
import quanolio.defi.wallet.databinding.FragmentDefiLayer2Binding;
import quanolio.defi.wallet.fragment.BaseFragment;
import com.walletconnect.WalletCreateManager;

public class DefiLayer2Fragment extends BaseFragment {

    /**
     * Kept across view recreation: onCreateView inflates fragment_defi_layer2 only while this is
     * null.
     */
    public FragmentDefiLayer2Binding binding;

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onRedPacketClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // The click is logged before the WalletCreateManager.checkAndPrompt gate, so it counts even when the gate stops the
        // launch. The layer-1 screens use WalletCreateManager.checkActionWithText instead.
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "L2UtilityClick", "RedPacket");
        if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(R.string.red_packet_title), "LaunchDApp"))
            return;

        getToaster().i(RedPacketActivity.class);
    }


    private void onDappClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // Labels the event "L2DApp", which keeps DApp taps apart from the "RedPacket" label in the
        // same event name.
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "L2UtilityClick", "L2DApp");
        if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(R.string.DApp), "LaunchDApp"))
            return;

        // "type" 2 goes through getToaster().a before DappActivity is passed on; the layer-1
        // screen sends 1 for the same key.
        getToaster().a("type", 2);
        getToaster().i(DappActivity.class);

    }

    public DefiLayer2Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (binding == null)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_defi_layer2, container, false);

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

        // The back handler closes the host activity as a whole, through titleBar.e.
        binding.titleBar.e(
                (view) -> onBackClick(view));
    }

    @Override
    public void initListener() {

        binding.redPacketLayout.setOnClickListener(
                (view) -> {
                    onRedPacketClick(view);
                });
        binding.dappLayout.setOnClickListener(
                (view) -> onDappClick(view));
    }
}
