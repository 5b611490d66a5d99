/*
 * Shows up to three fiat entries, each hidden or shown by a remote flag. Each entry launches a
 * third-party widget flow once WalletCreateManager.checkActionWithText and
 * ActivityStatusUtils.checkPermission let it through. A click records flowType. The Ramp entry
 * opens RampSDK with rampConfig and rampListener. The two MoonPay entries give a buy or sell
 * config to the widgetHelper taken from the host activity, then fetch a signature for the widget
 * URL's query string from DexClient and pass it to widgetHelper. When a widget asks for crypto,
 * sendCrypto builds a TransferData and hands it on with TransferActivity. For flow 1, a finished
 * transfer's hash is reported back to RampSDK through a Transfer_finish bus event.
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

import com.walletconnect.MoonPaySellParams;
import com.walletconnect.RunningSubscription;
import com.walletconnect.MoonPayAndroidSdk;
import com.walletconnect.RampCallback;
import com.walletconnect.MoonPayWidgetEnvironment;
import com.walletconnect.RampSDK;
import com.walletconnect.MoonPayBuyQueryParams;
import com.walletconnect.OnInitiateDepositProps;
import com.walletconnect.OnInitiateDepositResponsePayload;
import com.walletconnect.MoonPayHandlers;
import com.walletconnect.DarkMode;
import com.walletconnect.FeeDialogs;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.MoonPayRenderingOptionAndroid;
import com.walletconnect.DebugLog;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.MoonPaySdkBuyConfig;
import com.walletconnect.TextListUtils;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.MoonPaySdkSellConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.MainFiatActivity;
import quanolio.defi.wallet.databinding.FragmentL1TradeBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusTransfer;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.HmacSignatureResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import network.ramp.sdk.events.model.Asset;
import network.ramp.sdk.events.model.OfframpSale;
import network.ramp.sdk.events.model.Purchase;
import network.ramp.sdk.facade.Config;
import network.ramp.sdk.facade.Flow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.ListUtils;
import com.walletconnect.RxUtils;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;
import kotlin.jvm.functions.Function1;

public class L1TradeFragment extends BaseFragment {

    public FragmentL1TradeBinding binding;
    /**
     * Not created here: initView takes it from the host activity, so this fragment and the
     * activity use the same object.
     */
    public MoonPayAndroidSdk widgetHelper;

    /**
     * Holds the pending signature request so it can be cancelled before a new one starts.
     */
    public RunningSubscription subscription;
    /**
     * Read from the "isMainBuySell" argument; true hides the title bar and skips the status-bar
     * spacer sizing.
     */
    public boolean isMainBuySell = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_l1_trade, container, false);
        }
        // The binding survives view recreation and unregistering happens only in onDestroy, so the
        // check stops a second registration when onCreateView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(EventBusBase eventBusData) {
        if (eventBusData == null) {
            return;
        }
        int type = eventBusData.type;
        if (type == EventBusType.Transfer_finish) {
            DebugLog.debug("testramp===Transfer_finish");
            if (eventBusData instanceof EventBusTransfer) {
                EventBusTransfer transfer = (EventBusTransfer) eventBusData;
                // Reports only in flow 1, and only for a fixed-amount transfer that was sent with
                // a non-empty hash. A hash equal to lastTxHash, ignoring case, is skipped, so
                // repeated events for "0xAB" and "0xab" report once.
                if (flowType == 1 && transfer.getTransferData().isFixed && transfer.getTransferData().isSent && TextChecks.isNotEmpty(transfer.getTransferData().txHash) && !transfer.getTransferData().txHash.equalsIgnoreCase(lastTxHash)) {
                    lastTxHash = transfer.getTransferData().txHash;
                    offrampHelper.c(lastTxHash, null);
                    DebugLog.debug("testramp===onOfframpCryptoSent===" + lastTxHash);
                }
            }
        } else if (type == EventBusType.StaticConfigRefresh) {
            // A remote config refresh recomputes which entries and headers are shown.
            updateFiatOptions();
        }
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        // When embedded in the main buy/sell screen there is no status-bar spacer to size.
        if (isMainBuySell)
            return;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.statusBarView.getLayoutParams();
        // The spacer is resized only when AppResources.getStatusBarHeight gives a positive height that differs from the
        // current one.
        if (linearParams != null && AppResources.getStatusBarHeight(getActivity()) > 0 && linearParams.height != AppResources.getStatusBarHeight(getActivity())) {
            linearParams.height = AppResources.getStatusBarHeight(getActivity());
            binding.statusBarView.setLayoutParams(linearParams);
        }
    }

    @Override
    public void initData() {
        if (isMainBuySell)
            binding.titleBar.setVisibility(View.GONE);
        else
            binding.titleBar.setVisibility(View.VISIBLE);

        // Builds rampConfig and rampListener here; the Ramp entry's permission callback reads them
        // later.
        initRampSdk();
    }

    @Override
    public void initView() {
        if (getArguments() != null)
            isMainBuySell = getArguments().getBoolean("isMainBuySell");
        // The cast depends on the host: MainFiatActivity when embedded, MainActivity otherwise;
        // any other host throws ClassCastException.
        if (isMainBuySell)
            widgetHelper = ((MainFiatActivity) getActivity()).helper;
        else
            widgetHelper = ((MainActivity) getActivity()).viewHelper;
    }

    @Override
    public void initListener() {
        // Sets visibility from the remote flags before the click listeners are attached.
        updateFiatOptions();
        binding.rampOffItem.setOnClickListener(v -> onRampOffClick(v));
        binding.moonPayOnItem.setOnClickListener(v -> onSellClick(v));
        binding.moonPayOffItem.setOnClickListener(v -> onMoonPayOffClick(v));
    }

    private void onRampOffClick(View view) {
        // Rapid repeat taps are dropped before any check or state change.
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        boolean isContain = WalletCreateManager.checkActionWithText(
                (BaseActivity) getActivity(),
                AppResources.getString(R.string.use_ramp_widget),
                "OffRamp");

        // A false result ends the click without changing flowType.
        if (!isContain) {
            return;
        }
        // Set before the permission check, so sendCrypto's memo and the Transfer_finish handler
        // see this flow even if b is never called.
        flowType = 1;
        CheckPermissionData checkPermissionData =
                CheckPermissionData.builder()
                        .action(true)
                        .type(999)
                        .build();

        ActivityStatusUtils.checkPermission(
                getActivity(),
                checkPermissionData,
                new FeeDialogs.j() {
                    @Override
                    public void a(int type) {
                    }

                    @Override
                    public void b(int type) {
                        // Opens the Ramp widget with the config and listener built in initRampSdk.
                        offrampHelper.e(getActivity(), rampConfig, rampListener, null);
                    }
                });
    }

    private void onSellClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        boolean isContain = WalletCreateManager.checkActionWithText(
                (BaseActivity) getActivity(),
                AppResources.getString(R.string.use_sell_widget),
                "OffRamp");

        if (!isContain) {
            return;
        }
        // Flow 3 gets no memo in sendCrypto, which sets one only for flows 1 and 2.
        flowType = 3;
        CheckPermissionData checkPermissionData =
                CheckPermissionData.builder()
                        .action(true)
                        .type(999)
                        .build();

        ActivityStatusUtils.checkPermission(
                getActivity(),
                checkPermissionData,
                new FeeDialogs.j() {
                    @Override
                    public void a(int type) {
                    }

                    @Override
                    public void b(int type) {
                        // The signature is fetched only when the buy widget actually started,
                        // which requires a non-empty currency list.
                        if (startWalletWidget()) {
                            fetchSignature();
                        }
                    }
                });
    }

    private void onMoonPayOffClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        boolean isContain = WalletCreateManager.checkActionWithText(
                (BaseActivity) getActivity(),
                AppResources.getString(R.string.use_ramp_widget),
                "OffRamp");

        if (!isContain) {
            return;
        }
        // Flow 2 uses the sell config from startBuyWidget, which has no currency check, so the
        // signature fetch below always follows.
        flowType = 2;
        CheckPermissionData checkPermissionData =
                CheckPermissionData.builder()
                        .action(true)
                        .type(999)
                        .build();

        ActivityStatusUtils.checkPermission(
                getActivity(),
                checkPermissionData,
                new FeeDialogs.j() {
                    @Override
                    public void a(int type) {
                    }

                    @Override
                    public void b(int type) {
                        startBuyWidget();
                        fetchSignature();
                    }
                });
    }

    //RAMP
    public Config rampConfig;
    public RampCallback rampListener;
    public RampSDK offrampHelper;
    // 1: Ramp off-ramp, 2: MoonPay off-ramp, 3: MoonPay on
    public int flowType;
    /**
     * Last transaction hash reported to RampSDK; a finished transfer with the same hash is not
     * reported again.
     */
    public String lastTxHash;
    /**
     * Set by the Ramp sale callback or the MoonPay deposit handler before sendCrypto runs, and
     * used in the transfer memo.
     */
    public String orderId;

    public final void initRampSdk() {
        offrampHelper = new RampSDK();
        // Built once in initData: the wallet address is read at that moment, so a later wallet
        // change is not seen until initData runs again.
        rampConfig = new Config(
                "ExampleWallet",
                "https://static.example/assets/svg/logo.svg",
                "https://" + RemoteSettings.get(APP.getInstance()).f0(),
                "ETH_USDC",
                "",
                "",
                "",
                "",
                CurrentWalletState.getCurrentWalletAddress(APP.getInstance()),
                "",
                "",
                "",
                "",
                "YOUR_RAMP_HOST_API_KEY",
                Flow.OFFRAMP,
                new HashSet<Flow>() {{
                    // Only the off-ramp flow is enabled in the allowed set.
                    add(Flow.OFFRAMP);
                }},
                "",
                true,
                1);

        rampListener = new RampCallback() {
            @Override
            public void a() {
                DebugLog.debug("testramp===onWidgetClose");
            }

            @Override
            public void b(@NonNull Purchase purchase, @NonNull String s, @NonNull String s1) {
                DebugLog.debug("testramp===onPurchaseCreated");
            }

            @Override
            public void c(@NonNull OfframpSale offrampSale, @NonNull String s, @NonNull String s1) {
                // Keeps the sale id so the memo of the following transfer can refer to it.
                orderId = offrampSale.getId();
            }

            @Override
            public void d(@NonNull Asset asset, @NonNull String amount, @NonNull String to) {
                // No fixed value is passed, so sendCrypto converts the amount using the asset's
                // decimals.
                sendCrypto(asset, amount, to, null);
            }

            @Override
            public void e() {
                DebugLog.debug("testramp===onPurchaseFailed");
            }
        };
    }

    public final void updateFiatOptions() {
        // Each entry is shown only when S0 returns true for its key.
        binding.rampOffItem.setVisibility(RemoteSettings.get(APP.getInstance()).S0("fiat_ramp_off") ? View.VISIBLE : View.GONE);
        binding.moonPayOffItem.setVisibility(RemoteSettings.get(APP.getInstance()).S0("fiat_moonpay_off") ? View.VISIBLE : View.GONE);
        binding.moonPayOnItem.setVisibility(RemoteSettings.get(APP.getInstance()).S0("fiat_moonpay_on") ? View.VISIBLE : View.GONE);

        // The off-ramp header and line disappear only when both off-ramp entries are hidden.
        if (binding.rampOffItem.getVisibility() == View.GONE && binding.moonPayOffItem.getVisibility() == View.GONE) {
            binding.offRampHeader.setVisibility(View.GONE);
            binding.offRampLine.setVisibility(View.GONE);
        } else {
            binding.offRampHeader.setVisibility(View.VISIBLE);
            binding.offRampLine.setVisibility(View.VISIBLE);
        }
        if (binding.moonPayOnItem.getVisibility() == View.GONE) {
            binding.moonPayOnHeader.setVisibility(View.GONE);
            binding.moonPayOnLine.setVisibility(View.GONE);
        } else {

            binding.moonPayOnHeader.setVisibility(View.VISIBLE);
            binding.moonPayOnLine.setVisibility(View.VISIBLE);

        }
    }

    public final boolean startWalletWidget() {
        String currencies = RemoteSettings.get(getActivity()).Z();
        // With no currencies the widget is not started. RemoteSettings.p1 is called, the user is asked to try
        // later, and false stops the signature fetch.
        if (TextChecks.isEmpty(currencies)) {
            // With no currency list the widget is not opened: p1 is called, an error toast shows,
            // and false stops the signature fetch.
            RemoteSettings.get(getActivity()).p1();
            AppToast.showError(AppResources.getString(R.string.please_try_again_later));
            return false;
        }

        MoonPayHandlers walletHandler = new MoonPayHandlers(null, null, null, null, null, new Function1<OnInitiateDepositProps, OnInitiateDepositResponsePayload>() {
            @Override
            public OnInitiateDepositResponsePayload invoke(OnInitiateDepositProps paramViewWalletData) {
                DebugLog.error("HANDLER CALLEDonInitiateDeposit called with payload " + paramViewWalletData);

                // The deposit handler only logs the payload and returns an empty response; no
                // transfer starts from this widget.
                return new OnInitiateDepositResponsePayload("");
            }
        }, null);

        MoonPayBuyQueryParams walletCustomParams = new MoonPayBuyQueryParams(RemoteSettings.get(APP.getInstance()).Y());
        // e gets the whole list string, while c below gets only the first element of the split
        // list, and only when the list is non-empty.
        walletCustomParams.e(currencies);
        List<String> currencyList = TextListUtils.splitCommaList(currencies);
        // The first currency is used only when ListUtils.isNotEmpty accepts the list.
        if (ListUtils.isNotEmpty(currencyList)) {
            walletCustomParams.c(currencyList.get(0));
        }
        walletCustomParams.d(LanguageManager.getInstance(APP.getInstance()).getCurrentLocal().local);
        // The widget theme follows the app: "dark" when DarkMode.checkDarkMode is true, otherwise
        // "light".
        walletCustomParams.f(DarkMode.checkDarkMode() ? "dark" : "light");
        walletCustomParams.b("#446EFF");
        walletCustomParams.g(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
        MoonPaySdkBuyConfig walletWidgetConfig = new MoonPaySdkBuyConfig(
                false,
                MoonPayWidgetEnvironment.Production,
                walletCustomParams,
                walletHandler
        );
        // fetchSignature later reads the widget URL from this same helper through a().
        widgetHelper.h(walletWidgetConfig);
        return true;
    }

    public final void startBuyWidget() {
        MoonPayHandlers moonPayHandler = new MoonPayHandlers(null, null, null, null, null, new Function1<OnInitiateDepositProps, OnInitiateDepositResponsePayload>() {
            @Override
            public OnInitiateDepositResponsePayload invoke(OnInitiateDepositProps moonPaySellTransactionCreatedRequested) {
                DebugLog.error("HANDLER CALLEDonInitiateDeposit called with payload " + moonPaySellTransactionCreatedRequested);
                // The symbol is uppercased with the English locale, and decimals are fixed at 18
                // for every asset from this handler.
                Asset asset = new Asset(moonPaySellTransactionCreatedRequested.d().b(), moonPaySellTransactionCreatedRequested.d().a().toUpperCase(Locale.ENGLISH), moonPaySellTransactionCreatedRequested.d().c(), 18L, "", "");
                // orderId is stored before sendCrypto so the memo includes this order.
                orderId = moonPaySellTransactionCreatedRequested.h();
                // A non-empty e() value is used as the fixed amount as it stands, skipping the
                // decimal conversion in sendCrypto.
                sendCrypto(asset, moonPaySellTransactionCreatedRequested.f(), moonPaySellTransactionCreatedRequested.g(), moonPaySellTransactionCreatedRequested.e());
                return new OnInitiateDepositResponsePayload("");
            }
        }, null);
        MoonPaySellParams moonPayCustomParams = new MoonPaySellParams(RemoteSettings.get(APP.getInstance()).Y());
        moonPayCustomParams.c(LanguageManager.getInstance(APP.getInstance()).getCurrentLocal().local);
        moonPayCustomParams.e(DarkMode.checkDarkMode() ? "dark" : "light");
        moonPayCustomParams.b("#446EFF");
        moonPayCustomParams.d(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
        MoonPaySdkSellConfig moonPayConfig = new MoonPaySdkSellConfig(
                false,
                MoonPayWidgetEnvironment.Production,
                moonPayCustomParams,
                moonPayHandler
        );
        widgetHelper.h(moonPayConfig);
    }

    public final void sendCrypto(Asset asset, String amount, String to, String valueInFixed) {
        DebugLog.debug("testramp===sendCrypto");

        String symbol = asset.getSymbol();
        String tokenAddress = asset.getAddress();

        // ETH with no token address gets the zero address; the symbol match ignores case.
        if (asset.getSymbol().equalsIgnoreCase("ETH") && TextChecks.isEmpty(tokenAddress)) {
            tokenAddress = "0x0000000000000000000000000000000000000000";
        }

        if (TextChecks.isEmpty(valueInFixed)) {
            // Only when no fixed value was given is the amount converted using the asset's
            // decimals.
            valueInFixed = TokenManager.weiToPlainString((int) asset.getDecimals(), amount);
        }

        TransferData transferData = new TransferData();
        transferData.fromType = TransferData.Layer_L1;
        transferData.toType = TransferData.Layer_L1;
        transferData.from = CurrentWalletState.getCurrentWalletAddress(APP.getInstance());
        transferData.to = to;
        transferData.dataType = TransferData.TYPE_Token;
        transferData.token = symbol;
        transferData.tokenAddress = tokenAddress;
        // Marked fixed so the Transfer_finish handler accepts the result of this transfer.
        transferData.isFixed = true;
        transferData.fixedAmount = valueInFixed;

        // Flow 3 leaves the memo unset; flows 1 and 2 prefix orderId with their own label.
        if (flowType == 1) {
            transferData.memo = "ramp-off:" + orderId;
        } else if (flowType == 2) {
            transferData.memo = "MoonPay-ramp-off:" + orderId;
        }

        // Hands transferData under the key "data", then TransferActivity.class, to the object from
        // getToaster.
        getToaster().c("data", transferData);
        getToaster().i(TransferActivity.class);
    }

    /**
     * The error itself is ignored; the user sees only the generic try-again message.
     */
    public static void onSignatureError(Throwable throwable) {
        AppToast.showError(AppResources.getString(R.string.please_try_again_later));
    }

    public final void fetchSignature() {
        String url = widgetHelper.a();
        DebugLog.error("HANDLER url===" + url);
        // Keeps the query string from its "?" on, so "…/widget?a=1&b=2" gives "?a=1&b=2".
        String params = url.substring(url.indexOf("?"));
        // Cancels a still-running request so only the latest response reaches the widget.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (TextChecks.isNotEmpty(params)) {
            DexClient apiWrapper = new DexClient();
            // Sends the query string and wallet address, switches threads with
            // ioToMainTransformer, and routes the result to onSignatureResponse or
            // onSignatureError.
            subscription = apiWrapper.T(params, CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))
                    .c(RxUtils.ioToMainTransformer())
                    .E(response -> onSignatureResponse(response)
                            , throwable -> onSignatureError(throwable));
        }
    }

    public final void onSignatureResponse(BaseResponseV3 response) {
        // Needs a successful response, non-null data and a non-empty result; anything else shows
        // the generic error.
        if (ActivityStatusUtils.isResponseSuccess(response) && response.getData() != null && TextChecks.isNotEmpty(((HmacSignatureResponse) response.getData()).result)) {
            if (widgetHelper != null) {
                DebugLog.error("HANDLER updateSignature===" + ((HmacSignatureResponse) response.getData()).result);
                // Gives the signature to the widget with i, then calls m with the rendering
                // option.
                widgetHelper.i(((HmacSignatureResponse) response.getData()).result);
                widgetHelper.m(MoonPayRenderingOptionAndroid.b.a);
            }
        } else {
            AppToast.showError(AppResources.getString(R.string.please_try_again_later));
        }
    }
}
