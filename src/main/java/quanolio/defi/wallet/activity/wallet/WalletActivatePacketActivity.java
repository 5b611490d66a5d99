/*
 * Runs a multi-step activation flow as a stack of card fragments in one container, with every card
 * sharing one WalletCreatePacketData object. initOther loads that object from the shared create
 * manager, resets its per-session flags and shows the first card. Each card reports back through
 * the PageChangeListener methods: onItemChanged asks createNextFragment for the next card, based
 * only on the flags, and pushes it, while onItemRemoved pops back to the card beneath. When no
 * further card applies, onItemChanged routes the deposit choice to a web page, an account lookup
 * or a transfer dialog, then closes. Wallet packet status events and the title buttons can also
 * end the flow through onReset.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.ActivityStack;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.SharedWalletCreateManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.dapp.DAppWebActivity;
import quanolio.defi.wallet.databinding.ActivityWalletCreatePBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.fragment.walletoperation.InputPasswordFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateActivateProgress;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChooseLayerFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePAssetsTypeFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePCardChooseFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePFeeFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePIKnowFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePSubmitFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TransferOptionsDialog;

/**
 * The last element of fragmentStack is treated as the visible card; back-button visibility, event
 * handling and popping all read it from there.
 */
public class WalletActivatePacketActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<WalletCreatePacketData> {

    @Override
    public void initOther() {
        // packetData comes from the shared create manager rather than from the intent, so values
        // from an earlier session carry over; only the flags set below are reset.
        packetData = SharedWalletCreateManager.getShared(APP.getInstance()).O();
        if (null != getIntent()) {
            // Status values 2 and 3 keep the stored jobType; any other status takes jobType from
            // the intent, defaulting to 2 when the extra is absent.
            if (packetData.status != 2 && packetData.status != 3) {
                packetData.jobType = getIntent().getIntExtra("jobType", 2);
            }
        }
        // Missing extras default to not progressing and counterfactual allowed.
        packetData.isProgressing = getIntent().getBooleanExtra("progressing", false);
        packetData.canCounterFactual = getIntent().getBooleanExtra("canCounterFactual", true);
        packetData.showFee = false;
        packetData.checkPwd = false;
        // As with jobType, selectFee is kept for status 2 or 3 and cleared for any other status.
        if (packetData.status != 2 && packetData.status != 3) {
            packetData.selectFee = false;
        }
        // A nonzero value from the manager forces selectFee on whatever the status, so
        // createNextFragment never returns the pay-choice card in either of its branches.
        if (SharedWalletCreateManager.getShared(APP.getInstance()).N() != 0) {
            packetData.selectFee = true;
        }
        packetData.showIKnow = true;
        packetData.depositType = 0;
        packetData.depositCardChoose = 0;
        packetData.cantChooseNotEnoughToken = false;
        // The final value of showIKnow is false, so unless isProgressing is true,
        // createNextFragment returns WalletCreateChooseLayerFragment as the first card.
        packetData.showIKnow = false;
        SharedWalletCreateManager.getShared(APP.getInstance()).C();
        fragmentStack = new ArrayList();
        // The first card receives packetData under "data" and is added with tag "0"; later cards
        // are tagged with their stack index.
        BaseCardFragment fragment = createNextFragment();
        // canGoBack is set only here, from the first card's type.
        canGoBack = !(fragment instanceof WalletCreatePSubmitFragment || fragment instanceof WalletCreatePConfirmFragment);
        fragment.setOnPageChangeListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", packetData);
        fragment.setArguments(bundle);
        fragmentStack.add(fragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_card_container, fragmentStack.get(0), "0").commit();
        // Runs after the first card is in fragmentStack, because updateLeftButtonVisibility
        // returns early on an empty stack.
        updateLeftButtonVisibility();
    }


    @Override
    public void onReset() {
        // Most exits from the flow end here: the activity finishes with no enter animation and a
        // fixed exit animation resource.
        finish();
        overridePendingTransition(0, 2130772067);
    }

    @Override
    public void bindLayout() {
        // The left title button pops one card through onBackClick, and the close icon ends the
        // whole flow through onCloseClick.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_create_p);
        binding.titleView.setTitleTopMarginVisibility(View.GONE);
        binding.titleView.setLeftButton(this::onBackClick);
        binding.titleView.setRightIconButton(R.drawable.menu_close, this::onCloseClick);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    /**
     * Shared flow state: each card receives it as a serializable "data" argument and hands back an
     * updated instance through onItemChanged or onItemAdded.
     */
    public WalletCreatePacketData packetData;

    @Override
    public void onBackPressed() {
        // super is never called here. On the confirmation card, back posts WalletChange, sets
        // result 0 and closes; otherwise it pops one card, as the title back button does.
        if (fragmentStack != null && fragmentStack.size() >= 1) {
            BaseCardFragment lastFragment = fragmentStack.get(fragmentStack.size() - 1);
            if (lastFragment instanceof WalletCreateConfirmFragment) {
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                setResult(0);
                onReset();
            } else {
                onItemRemoved(null);
            }
        } else {
            onItemRemoved(null);
        }
    }

    public ActivityWalletCreatePBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so status events are handled only while
        // the activity exists.
        EventBus.getDefault().register(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // -1 is MATCH_PARENT, so both window dimensions are set to fill the parent.
        lp.width = -1;
        lp.height = -1;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // An empty bundle is saved so that no fragment state is kept
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase eventBusBase) {
        // When the manager's P() returns 5, the flow closes at once. When it returns 3, the flow
        // closes only while the progress card is on top, after a hint toast.
        if (eventBusBase.type == EventBusType.WalletPacketStatusUpdate) {
            if (SharedWalletCreateManager.getShared(APP.getInstance()).P() == 5) {
                onReset();
            } else if (SharedWalletCreateManager.getShared(APP.getInstance()).P() == 3) {
                if (fragmentStack.size() > 0 && fragmentStack.get(fragmentStack.size() - 1) instanceof WalletCreateActivateProgress) {
                    AppToast.showHint(AppResources.getString(R.string.index_header_text_downloading_sdk_stuck));
                    onReset();
                }
            }
        }
    }


    /**
     * The title back button shows only on the password, asset type and card choice cards, and on
     * the pay-choice card when packetData.feeEnough is false. The other listed cards hide it, and
     * an unlisted card type leaves it as it was.
     */
    private void updateLeftButtonVisibility() {
        if (fragmentStack == null || fragmentStack.size() == 0) return;
        BaseCardFragment fragment = fragmentStack.get(fragmentStack.size() - 1);
        if (fragment instanceof WalletCreatePIKnowFragment) {
            binding.titleView.setLeftVisibility(View.GONE);
        } else if (fragment instanceof WalletCreatePChoosePayFragment) {
            if (packetData.feeEnough) {
                binding.titleView.setLeftVisibility(View.GONE);
            } else {
                binding.titleView.setLeftVisibility(View.VISIBLE);
            }
        } else if (fragment instanceof InputPasswordFragment) {
            binding.titleView.setLeftVisibility(View.VISIBLE);
        } else if (fragment instanceof WalletCreatePSubmitFragment) {
            binding.titleView.setLeftVisibility(View.GONE);
        } else if (fragment instanceof WalletCreatePFeeFragment) {
            binding.titleView.setLeftVisibility(View.GONE);
        } else if (fragment instanceof WalletCreatePAssetsTypeFragment) {
            binding.titleView.setLeftVisibility(View.VISIBLE);
        } else if (fragment instanceof WalletCreatePCardChooseFragment) {
            binding.titleView.setLeftVisibility(View.VISIBLE);
        } else if (fragment instanceof WalletCreatePConfirmFragment) {
            binding.titleView.setLeftVisibility(View.GONE);
        } else if (fragment instanceof WalletCreateActivateProgress) {
            binding.titleView.setLeftVisibility(View.GONE);
        } else if (fragment instanceof WalletCreateChooseLayerFragment) {
            binding.titleView.setLeftVisibility(View.GONE);
        }
    }


    /**
     * Cards in the order shown, where index 0 is the first card. Each card's fragment tag is the
     * list size at the moment it was added, which equals its index.
     */
    public List<BaseCardFragment<BaseData>> fragmentStack;
    public boolean canGoBack = false;

    /**
     * Chooses the next card from packetData alone, so the flags each card sets decide the route.
     * Example: with isProgressing false, showIKnow true, feeEnough true, status 1 and selectFee
     * false, this returns the pay-choice card. Once selectFee is true, the next call returns the
     * password card, and once checkPwd is true, the submit card. A null result means no card
     * applies.
     */
    private BaseCardFragment createNextFragment() {
        if (packetData.isProgressing) return new WalletCreateActivateProgress();
        if (!packetData.showIKnow) return new WalletCreateChooseLayerFragment();
        // The direct payment route applies in two cases: the fee is covered and either the status
        // is not 2 or the password is already checked, or the L2 account is free and jobType is 1.
        if ((packetData.feeEnough && (packetData.status != 2
                || packetData.checkPwd))
                || (packetData.isL2AccountFree
                && (packetData.jobType == 1
        ))) {
            if (!packetData.selectFee)
                return new WalletCreatePChoosePayFragment();
            else if (!packetData.checkPwd)
                return new InputPasswordFragment();
            else return new WalletCreatePSubmitFragment();
        } else {
            // Otherwise the order is the fee card, then the asset type card while depositType is
            // 0, then the provider choice for depositType 1 with no provider picked, then pay
            // choice. After that, only depositType 2 gives the confirm card; for example,
            // depositType 4 with showFee and selectFee both true yields null.
            if (!packetData.showFee) {
                return new WalletCreatePFeeFragment();
            }
            if (packetData.depositType == 0) {
                return new WalletCreatePAssetsTypeFragment();
            } else if (packetData.depositType == 1
                    && packetData.depositCardChoose == 0) {
                return new WalletCreatePCardChooseFragment();
            } else if (!packetData.selectFee) {
                return new WalletCreatePChoosePayFragment();
            } else {
                if (packetData.depositType == 2) {
                    return new WalletCreatePConfirmFragment();
                } else {
                    return null;
                }
            }
        }
    }

    private void onCloseClick(View v) {
        // Taps that DoubleTapGuard.isFastClick rejects are ignored, here and in onBackClick.
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (fragmentStack != null) {
            int fragmentCount = fragmentStack.size();
        }
        onReset();
    }

    private void onBackClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // onItemRemoved does not read its argument, so passing packetData behaves the same as the
        // null passed from onBackPressed.
        onItemRemoved(packetData);
    }

    @Override
    public void onItemChanged(WalletCreatePacketData item) {
        // A null item keeps the current packetData. The bundle is filled after the assignment, so
        // the next card receives the updated state.
        if (item != null) {
            this.packetData = item;
        }
        Bundle args = new Bundle();
        args.putSerializable("data", packetData);
        BaseCardFragment fragment = createNextFragment();
        // With no further card, depositType picks the exit: 4 and 3 open web pages carrying the
        // current wallet address, 1 with provider 1 looks up the account, and 1 with provider 2
        // opens a ramp dialog. Every case except the account lookup then closes the flow right
        // away.
        if (null == fragment) {
            if (packetData.depositType == 4) {
                String url = "https://www.layerswap.io/?destNetwork=quanolio_mainnet&destAddress=" + CurrentWalletState.getCurrentWalletAddress(this) + "&lockNetwork=true&lockAddress=true&addressSource=quanolioAndroid";
                getRouter().d("url", url);
                getRouter().i(DAppWebActivity.class);
            } else if (packetData.depositType == 1) {

                if (packetData.depositCardChoose == 1) {
                    showDefaultOverlay();
                    // The overlay shown above is hidden in onAccountResponse or onAccountError,
                    // and both also close the flow; that is why this branch returns before
                    // onReset.
                    new DexClient().r(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))
                            .I(IoScheduler.io())
                            .v(SchedulerProvider.getScheduler())
                            .E(respApi -> onAccountResponse(respApi),
                                    error -> onAccountError(error));
                    return;
                } else if (packetData.depositCardChoose == 2) {
                    TransferOptionsDialog.openBanxaRamp(this);
                }

            } else if (packetData.depositType == 3) {
                String url = "https://bridge.example/#/?owner=" + CurrentWalletState.getCurrentWalletAddress(this) + "&token=" + packetData.feeTokenSymbol + "&__trace_isSharedBy=WalletANDROID&connectMyself=false";
                getRouter().d("url", url);
                getRouter().i(DefaultWebViewActivity.class);
            }
            onReset();
            return;
        }
        // Only the confirm card gets the extra "type" argument.
        if (fragment instanceof WalletCreatePConfirmFragment) {
            args.putString("type", "type_layer2");
        }
        fragment.setOnPageChangeListener(this);
        fragment.setArguments(args);
        // The previous top card is hidden, not removed, so onItemRemoved can show it again with
        // its state intact.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fagment_slide_right_in, R.anim.fagment_slide_right_out)
                .add(R.id.fl_card_container, fragment, String.valueOf(fragmentStack.size()))
                .hide(fragmentStack.get(fragmentStack.size() - 1))
                .commit();
        fragmentStack.add(fragment);
        updateLeftButtonVisibility();
    }

    @Override
    public void onItemRemoved(WalletCreatePacketData item) {
        // With only the first card left, packetData is saved under the create-packet key and the
        // flow closes instead of popping.
        if (fragmentStack.size() > 1) {
            BaseCardFragment current = fragmentStack.get(fragmentStack.size() - 1);
            // onRemoved runs on the top card before the checks below, even when the flow then
            // closes.
            current.onRemoved();
            // Leaving the confirm or submit card ends the flow instead of stepping back one card.
            if (current instanceof WalletCreatePConfirmFragment || current instanceof WalletCreatePSubmitFragment) {
                onReset();
                return;
            }
            BaseFragment fragment = fragmentStack.get(fragmentStack.size() - 2);
            if (fragment instanceof WalletCreatePIKnowFragment) {
                onReset();
                finish();
            }
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fagment_slide_right_in, R.anim.fagment_slide_right_out)
                    .show(fragment)
                    .hide(fragmentStack.get(fragmentStack.size() - 1))
                    .commit();
            // Only the list entry is dropped; the popped card is hidden, not removed, in the
            // fragment manager.
            fragmentStack.remove(current);
            updateLeftButtonVisibility();
        } else {
            WalletPrefsStore.writeValue(this, "quanolio:WALLET_CREATE_PACKET_DATA", packetData);
            onReset();
        }
    }

    @Override
    public void onItemAdded(WalletCreatePacketData packetData) {
        this.packetData = packetData;
        // Stores the incoming state both in the field and in WalletPrefsStore, under the same key
        // that onItemRemoved writes.
        WalletPrefsStore.writeValue(this, "quanolio:WALLET_CREATE_PACKET_DATA", packetData);
    }

    /**
     * Opens TransferOptionsDialog.openSwapEthUsdcLrc only when the call succeeded, the account has no "FirstUpdateAccountPaid" tag
     * (or TextChecks.isEmpty accepts tags), its nonce is zero and RemoteSettings.get(this).u() is true. Every other case
     * uses TransferOptionsDialog.openRampAllAssets, and the flow always closes afterwards.
     */
    public final void onAccountResponse(BaseResponseV3 response) {
        hideOverlay();
        boolean openUSDC = false;
        if (response != null && response.getResultInfo().isSuccessful()) {
            String tags = ((GetAccountResponse) response.getData()).tags;
            // TextChecks.isEmpty is tested first, so tags is not dereferenced when it returns true.
            // Upper-casing both sides makes the tag match case-insensitive.
            if (TextChecks.isEmpty(tags) || !tags.toUpperCase().contains("FirstUpdateAccountPaid".toUpperCase())) {
                BigInteger nonce_current = ((GetAccountResponse) response.getData()).accountNonce;
                if (nonce_current.compareTo(BigInteger.ZERO) == 0 && RemoteSettings.get(this).u()) {
                    openUSDC = true;
                }
            }
        }
        if (openUSDC) {
            TransferOptionsDialog.openSwapEthUsdcLrc(this);
        } else {
            TransferOptionsDialog.openRampAllAssets(this);
        }
        onReset();
    }

    /**
     * A failed request takes the same TransferOptionsDialog.openRampAllAssets path as an unsuccessful response.
     */
    public final void onAccountError(Throwable error) {
        hideOverlay();
        TransferOptionsDialog.openRampAllAssets(this);
        onReset();
    }

}
