/*
 * Builds the DeFi hub screen: a set of feature tiles, each of which passes its screen class to
 * getToaster().i once its gates allow. refreshVisibility decides which tiles show from
 * RemoteSettings flags, the network type and account state; it runs once in initListener and again
 * on WalletStatusUpdate, WalletChange and FunctionCheckUpdated events from EventBus. Every tile
 * click first drops repeat taps through DoubleTapGuard.isFastClick(1L), then applies a wallet or
 * layer gate, and the UniSwap and vETH tiles also go through a permission check whose b callback
 * carries on. infoLayout is shown only while the wallet is not created or finished.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BottomListDialog;
import com.walletconnect.AccountServices;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.FeeDialogs;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dapp.DappMainActivity;
import quanolio.defi.wallet.activity.defi.compound.CompoundMainActivity;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingMainActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketActivity;
import quanolio.defi.wallet.activity.defi.uniswap.UniSwapActivity;
import quanolio.defi.wallet.activity.defi.veth.VETHStakeActivity;
import quanolio.defi.wallet.activity.dex.AmmActivity;
import quanolio.defi.wallet.databinding.FragmentDefiBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.LayerChecker;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.WalletCreateManager;

public class DefiFragment extends BaseFragment {

    /**
     * Kept across view recreation: onCreateView inflates only while this is null.
     */
    public FragmentDefiBinding binding;

    /**
     * Red packet and AMM share the same gate: when LayerChecker.isDexCreateAllowed is false the
     * tap does nothing.
     */
    private void onRedPacketClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (!LayerChecker.isDexCreateAllowed())
            return;
        getToaster().i(RedPacketActivity.class);
    }

    private void onLrcStakingClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        // The LRC staking screen only opens when WalletCreateManager.checkActionWithText returns true for this title and
        // "LaunchDApp".
        if (!WalletCreateManager.checkActionWithText((BaseActivity) getActivity(), AppResources.getString(R.string.lrc_staking_title), "LaunchDApp"))
            return;

        getToaster().i(LrcStakingMainActivity.class);
    }


    private void onAmmClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (!LayerChecker.isDexCreateAllowed())
            return;
        getToaster().i(AmmActivity.class);
    }

    /**
     * Compound needs only a created wallet, with no text prompt and no permission check.
     */
    private void onCompoundClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        if (!WalletScreenHelper.checkWalletCreated()) {
            return;
        }

        getToaster().i(CompoundMainActivity.class);
    }


    /**
     * Two gates in sequence: checkActionWithText with the uni_swap title, then a permission check
     * built with action true and type 999.
     */
    private void onUniSwapClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        if (!WalletCreateManager.checkActionWithText((BaseActivity) getActivity(), AppResources.getString(R.string.uni_swap), "LaunchDApp"))
            return;

        CheckPermissionData checkPermissionData = CheckPermissionData.builder().action(true).type(999).build();
        ActivityStatusUtils.checkPermission(getActivity(), checkPermissionData, new FeeDialogs.j() {
            @Override
            public void b(int type) {
                // Only b(type) moves on to UniSwapActivity; a(type) is left empty, so that outcome
                // does nothing.
                getToaster().i(UniSwapActivity.class);
            }

            @Override
            public void a(int type) {
            }
        });
    }

    /**
     * Same permission data as UniSwap, but the first gate is WalletScreenHelper.checkWalletCreated
     * rather than checkActionWithText.
     */
    private void onVethStakeClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (!WalletScreenHelper.checkWalletCreated()) {
            return;
        }
        CheckPermissionData checkPermissionData = CheckPermissionData.builder().action(true).type(999).build();
        ActivityStatusUtils.checkPermission(getActivity(), checkPermissionData, new FeeDialogs.j() {
            @Override
            public void b(int type) {
                getToaster().i(VETHStakeActivity.class);
            }

            @Override
            public void a(int type) {
            }
        });


    }

    public BottomListDialog dialog;

    private void onInfoClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (AccountUtils.isAlwaysEnabled()) {
            dialog.show();
        }
    }

    /**
     * The DApp tile is gated by checkActionWithText with the DApp string and the same "LaunchDApp"
     * action.
     */
    private void onDappClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        if (!WalletCreateManager.checkActionWithText((BaseActivity) getActivity(), AppResources.getString(R.string.DApp), "LaunchDApp"))
            return;

        getToaster().i(DappMainActivity.class);
    }

    /**
     * Later steps override earlier ones. Amm is shown and then hidden again when AccountServices k() is false.
     * LRC staking ends up hidden in both branches.
     */
    public final void refreshVisibility(){
        // The two flags have opposite senses: J0("dapp") true hides the DApp tile, while
        // L0("uniswap") false hides UniSwap.
        if (RemoteSettings.get(APP.getInstance()).J0("dapp")) {
            binding.dappLayout.setVisibility(View.GONE);
        } else {
            binding.dappLayout.setVisibility(View.VISIBLE);
        }
        if (!RemoteSettings.get(APP.getInstance()).L0("uniswap")) {
            binding.uniswapLayout.setVisibility(View.GONE);
        } else {
            binding.uniswapLayout.setVisibility(View.VISIBLE);
        }

        // On a non-Ethereum network the AMM, red packet, LRC staking and feature layouts are all
        // hidden, whatever AccountServices k() returns.
        if(WalletScreenHelper.isNonEthereumNetwork()){
            binding.ammLayout.setVisibility(View.GONE);
            binding.redPacketLayout.setVisibility(View.GONE);
            binding.lrcStakingLayout.setVisibility(View.GONE);
            binding.featureLayout.setVisibility(View.GONE);

        } else {
            binding.ammLayout.setVisibility(View.VISIBLE);
            binding.redPacketLayout.setVisibility(View.VISIBLE);
            binding.lrcStakingLayout.setVisibility(View.GONE);
            binding.featureLayout.setVisibility(View.VISIBLE);
            if(!AccountServices.getInstance(APP.getInstance()).k()){
                binding.ammLayout.setVisibility(View.GONE);
            }
        }

        if(true){
            binding.dappLayout.setVisibility(View.GONE);

        }

    }

    public DefiFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (binding == null)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_defi, container, false);

        // Guarded because EventBus throws when the same subscriber registers twice, and
        // onCreateView can run again on this instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, so events can still arrive while the view is gone; the
        // retained binding stays in use.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event != null) {
            // Wallet events refresh both infoLayout and the tiles, and are skipped while binding
            // is null; FunctionCheckUpdated refreshes only the tiles.
            if (event.type == EventBusType.WalletStatusUpdate || event.type == EventBusType.WalletChange) {
                if(binding==null){

                } else {
                    // Shown while the wallet is neither created nor finished, for example during
                    // setup, and hidden once it is.
                    if (!AccountUtils.isWalletCreatedOrFinished(getActivity())) {
                        binding.infoLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.infoLayout.setVisibility(View.GONE);
                    }

                    refreshVisibility();
                }
            }else if (event.type == EventBusType.FunctionCheckUpdated) {

                refreshVisibility();
            }
        }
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

    }

    @Override
    public void initListener() {
        // Sets tile visibility before any click listener is attached, so the first layout already
        // reflects the current flags.
        refreshVisibility();
        binding.redPacketLayout
                .setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.btn_normal_bg), 20));
        binding.redPacketLayout.setOnClickListener(
                (view) -> {
                    onRedPacketClick(view);
                });

        binding.lrcStakingLayout.setOnClickListener(
                (view) -> {
                    onLrcStakingClick(view);
                });

        binding.ammLayout.setOnClickListener(
                (view) -> {
                    onAmmClick(view);
                }
        );
        // The match ignores case, so "PRODUCT" also hides Compound and vETH. refreshVisibility
        // never touches these two layouts, so they stay hidden for this view.
        if(QuanolioApiConfig.getServerType().compareToIgnoreCase("product")==0) {
            binding.compoundLayout.setVisibility(View.GONE);
            binding.vethLayout.setVisibility(View.GONE);
        }
        binding.compoundLayout.setOnClickListener(
                (view) -> onCompoundClick(view));

        binding.uniswapLayout.setOnClickListener(
                (view) -> onUniSwapClick(view));

        binding.vethLayout.setOnClickListener(
                (view) -> onVethStakeClick(view));

        binding.infoLayout.setOnClickListener(
                (view) -> onInfoClick(view));
        if (null != binding) {
            // The same check as the wallet-event handler, so the first state matches what later
            // events produce.
            if (!AccountUtils.isWalletCreatedOrFinished(getActivity())) {
                binding.infoLayout.setVisibility(View.VISIBLE);
            } else {
                binding.infoLayout.setVisibility(View.GONE);
            }
        }

        binding.dappLayout   .setOnClickListener(
                (view) -> onDappClick(view));



    }
}
