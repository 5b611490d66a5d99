/*
 * Drives a variant of the DeFi tile screen with the same layout, plus a title-bar back action that
 * finishes the host activity. The click gates, the permission flow through FeeDialogs.j and the
 * EventBus refresh path work as in DefiFragment. The differences are that refreshVisibility is
 * private and, on an Ethereum network, shows LRC staking while hiding red packet; that the DApp
 * tile passes "type" 1 to getToaster().a and then opens DappActivity; and that the info tile has
 * no dialog behind it. Tile visibility is set in initListener and then kept current by wallet and
 * function-check events.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AccountServices;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.FeeDialogs;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dapp.DappActivity;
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

public class DefiLayer1Fragment extends BaseFragment {

    /**
     * Kept across view recreation: onCreateView inflates only while this is null.
     */
    public FragmentDefiBinding binding;

    /**
     * Closes the whole host activity rather than popping this fragment.
     */
    private void onBackClick(View view){
        getActivity().finish();
    }

    /**
     * When LayerChecker.isDexCreateAllowed is false the tap does nothing; AMM uses the same gate.
     */
    private void onRedPacketClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (!LayerChecker.isDexCreateAllowed())
            return;
        getToaster().i(RedPacketActivity.class);
    }

    /**
     * Opens only when checkActionWithText accepts the lrc_staking_title string with "LaunchDApp".
     */
    private void onLrcStakingClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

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
     * Compound needs only a created wallet, with no prompt and no permission check.
     */
    private void onCompoundClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        if (!WalletScreenHelper.checkWalletCreated()) {
            return;
        }

        getToaster().i(CompoundMainActivity.class);
    }


    /**
     * Needs checkActionWithText to pass, then the permission check with action true and type 999;
     * only the b callback continues to UniSwapActivity.
     */
    private void onUniSwapClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        if (!WalletCreateManager.checkActionWithText((BaseActivity) getActivity(), AppResources.getString(R.string.uni_swap), "LaunchDApp"))
            return;

        CheckPermissionData checkPermissionData = CheckPermissionData.builder().action(true).type(999).build();
        ActivityStatusUtils.checkPermission(getActivity(), checkPermissionData, new FeeDialogs.j() {
            @Override
            public void b(int type) {
                getToaster().i(UniSwapActivity.class);
            }

            @Override
            public void a(int type) {
            }
        });
    }

    /**
     * Needs a created wallet, then the same permission check as UniSwap; the empty a callback does
     * nothing.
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

    private static void onInfoClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        AccountUtils.isAlwaysEnabled();
    }

    /**
     * Puts "type" 1 through getToaster().a before passing DappActivity on; the layer-2 screen uses
     * 2 for the same key.
     */
    private void onDappClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        if (!WalletCreateManager.checkActionWithText((BaseActivity) getActivity(), AppResources.getString(R.string.DApp), "LaunchDApp"))
            return;

        getToaster().a("type", 1);

        getToaster().i(DappActivity.class);
    }

    private void refreshVisibility(){
        // J0("dapp") true hides the DApp tile, while L0("uniswap") false hides UniSwap; the two
        // flags work in opposite senses.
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
        // hidden.
        if(WalletScreenHelper.isNonEthereumNetwork()){
            binding.ammLayout.setVisibility(View.GONE);
            binding.redPacketLayout.setVisibility(View.GONE);
            binding.lrcStakingLayout.setVisibility(View.GONE);
            binding.featureLayout.setVisibility(View.GONE);

        } else {
            // Amm is already hidden here, so the AccountServices k() check below cannot show it.
            binding.ammLayout.setVisibility(View.GONE);
            binding.redPacketLayout.setVisibility(View.GONE);
            // On Ethereum, LRC staking is shown here, while DefiFragment hides it in the same
            // branch.
            binding.lrcStakingLayout.setVisibility(View.VISIBLE);
            binding.featureLayout.setVisibility(View.VISIBLE);
            if(!AccountServices.getInstance(APP.getInstance()).k()){
                binding.ammLayout.setVisibility(View.GONE);
            }
        }
    }

    public DefiLayer1Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (binding == null)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_defi, container, false);

        // Guarded because EventBus throws on a second registration, and onCreateView can run again
        // on this instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, not with the view, so later events still reach the retained
        // binding.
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
                    if (!AccountUtils.isWalletCreatedOrFinished(getActivity())) {
                        binding.infoLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.infoLayout.setVisibility(View.GONE);
                    }

                    refreshVisibility();
                }
            } else  if (event.type == EventBusType.FunctionCheckUpdated) {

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
        // Passes the back handler to titleBar.e; layer 2 wires its back handler in the same way.
        binding.titleBar.e(
                (view)->onBackClick(view));

    }

    @Override
    public void initListener() {
        // Tile visibility is set before the listeners are attached, so the first layout already
        // reflects the current flags.
        refreshVisibility();

        binding.redPacketLayout
                .setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.btn_normal_bg), 20));

        binding.redPacketLayout.setOnClickListener(
                (view) -> {
                    onRedPacketClick(view);
                });

        binding.lrcStakingLayout.setOnClickListener(
                (view) -> onLrcStakingClick(view));

        binding.ammLayout.setOnClickListener(
                (view) -> onAmmClick(view)
        );
        // The match ignores case, so "Product" counts too. Compound and vETH stay hidden for this
        // view because refreshVisibility never changes them.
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
            // The same rule as the event handler: info is shown only until the wallet is created
            // or finished.
            if (!AccountUtils.isWalletCreatedOrFinished(getActivity())) {
                binding.infoLayout.setVisibility(View.VISIBLE);
            } else {
                binding.infoLayout.setVisibility(View.GONE);
            }
        }

        binding.dappLayout.setOnClickListener(
                (view) -> onDappClick(view));



    }
}
