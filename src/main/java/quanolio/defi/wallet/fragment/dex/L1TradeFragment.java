package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.ag5;
import com.walletconnect.ah8;
import com.walletconnect.ce5;
import com.walletconnect.du6;
import com.walletconnect.eg5;
import com.walletconnect.fu6;
import com.walletconnect.ge5;
import com.walletconnect.gh3;
import com.walletconnect.hx5;
import com.walletconnect.ix5;
import com.walletconnect.je5;
import com.walletconnect.jv0;
import com.walletconnect.kg3;
import com.walletconnect.lia;
import com.walletconnect.mb8;
import com.walletconnect.mf5;
import com.walletconnect.ms8;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.sj4;
import com.walletconnect.tf5;
import com.walletconnect.tk4;
import com.walletconnect.ut8;
import com.walletconnect.vk7;
import com.walletconnect.vz9;
import com.walletconnect.ww;
import com.walletconnect.xx2;
import com.walletconnect.yf5;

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

/**
 * Fiat on/off-ramp entry page. The entries shown follow config flags, and the chosen flow is kept
 * in flowType until the resulting transfer finishes.
 */
public class L1TradeFragment extends BaseFragment {

    public FragmentL1TradeBinding binding;
    public ce5 widgetHelper;

    public ah8 subscription;
    public boolean isMainBuySell = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_l1_trade, container, false);
        }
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
            ms8.b("testramp===Transfer_finish");
            if (eventBusData instanceof EventBusTransfer) {
                EventBusTransfer transfer = (EventBusTransfer) eventBusData;
                // The hash is reported only for the Ramp off-ramp flow, and only for a fixed, sent
                // transfer with a non-empty hash that differs from the last one. This stops a
                // repeated Transfer_finish for the same transaction from being reported twice.
                // While lastTxHash is still null, equalsIgnoreCase returns false, so the first
                // hash passes.
                if (flowType == 1 && transfer.getTransferData().isFixed && transfer.getTransferData().isSent && qf8.d(transfer.getTransferData().txHash) && !transfer.getTransferData().txHash.equalsIgnoreCase(lastTxHash)) {
                    lastTxHash = transfer.getTransferData().txHash;
                    offrampHelper.c(lastTxHash, null);
                    ms8.b("testramp===onOfframpCryptoSent===" + lastTxHash);
                }
            }
        } else if (type == EventBusType.StaticConfigRefresh) {
            // Config refresh can flip the fiat_* flags, so the entry visibility is evaluated
            // again.
            updateFiatOptions();
        }
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        // When embedded in MainFiatActivity, the title bar is hidden in initData, so the
        // status-bar spacer is left alone.
        if (isMainBuySell)
            return;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.statusBarView.getLayoutParams();
        // The spacer is resized only when pd7.L gives a positive height that differs from the
        // current one.
        if (linearParams != null && pd7.L(getActivity()) > 0 && linearParams.height != pd7.L(getActivity())) {
            linearParams.height = pd7.L(getActivity());
            binding.statusBarView.setLayoutParams(linearParams);
        }
    }

    @Override
    public void initData() {
        if (isMainBuySell)
            binding.titleBar.setVisibility(View.GONE);
        else
            binding.titleBar.setVisibility(View.VISIBLE);

        initRampSdk();
    }

    @Override
    public void initView() {
        // isMainBuySell decides the host cast below. When true the host must be MainFiatActivity,
        // otherwise MainActivity, or the cast throws.
        if (getArguments() != null)
            isMainBuySell = getArguments().getBoolean("isMainBuySell");
        if (isMainBuySell)
            widgetHelper = ((MainFiatActivity) getActivity()).helper;
        else
            widgetHelper = ((MainActivity) getActivity()).viewHelper;
    }

    @Override
    public void initListener() {
        updateFiatOptions();
        binding.rampOffItem.setOnClickListener(v -> onRampOffClick(v));
        binding.moonPayOnItem.setOnClickListener(v -> onSellClick(v));
        binding.moonPayOffItem.setOnClickListener(v -> onMoonPayOffClick(v));
    }

    private void onRampOffClick(View view) {
        if (ww.a()) {
            return;
        }
        boolean isContain = vz9.G(
                (BaseActivity) getActivity(),
                pd7.K(R.string.use_ramp_widget),
                "OffRamp");

        if (!isContain) {
            return;
        }
        // flowType is set before the permission prompt because sendCrypto picks its memo from it
        // and Transfer_finish checks it.
        flowType = 1;
        CheckPermissionData checkPermissionData =
                CheckPermissionData.builder()
                        .action(true)
                        .type(999)
                        .build();

        gh3.q(
                getActivity(),
                checkPermissionData,
                new kg3.j() {
                    @Override
                    public void a(int type) {
                    }

                    @Override
                    public void b(int type) {
                        offrampHelper.e(getActivity(), rampConfig, rampListener, null);
                    }
                });
    }

    private void onSellClick(View view) {
        if (ww.a()) {
            return;
        }
        boolean isContain = vz9.G(
                (BaseActivity) getActivity(),
                pd7.K(R.string.use_sell_widget),
                "OffRamp");

        if (!isContain) {
            return;
        }
        flowType = 3;
        CheckPermissionData checkPermissionData =
                CheckPermissionData.builder()
                        .action(true)
                        .type(999)
                        .build();

        gh3.q(
                getActivity(),
                checkPermissionData,
                new kg3.j() {
                    @Override
                    public void a(int type) {
                    }

                    @Override
                    public void b(int type) {
                        // The signature is fetched only when the widget was actually configured.
                        // startWalletWidget returns false when no currencies are available.
                        if (startWalletWidget()) {
                            fetchSignature();
                        }
                    }
                });
    }

    private void onMoonPayOffClick(View view) {
        if (ww.a()) {
            return;
        }
        boolean isContain = vz9.G(
                (BaseActivity) getActivity(),
                pd7.K(R.string.use_ramp_widget),
                "OffRamp");

        if (!isContain) {
            return;
        }
        // This entry sets flow 2 and opens the widget built by startBuyWidget.
        flowType = 2;
        CheckPermissionData checkPermissionData =
                CheckPermissionData.builder()
                        .action(true)
                        .type(999)
                        .build();

        gh3.q(
                getActivity(),
                checkPermissionData,
                new kg3.j() {
                    @Override
                    public void a(int type) {
                    }

                    @Override
                    public void b(int type) {
                        startBuyWidget();
                        // The widget is configured through widgetHelper first, because
                        // fetchSignature reads its URL from the same helper.
                        fetchSignature();
                    }
                });
    }

    //RAMP
    public Config rampConfig;
    public du6 rampListener;
    public fu6 offrampHelper;
    // 1: Ramp off-ramp, 2: MoonPay off-ramp, 3: MoonPay on
    public int flowType;
    public String lastTxHash;
    public String orderId;

    public final void initRampSdk() {
        offrampHelper = new fu6();
        // Only Flow.OFFRAMP is used, both as the starting flow and as the single member of the
        // flow set. The user's own address comes from lia.S.
        rampConfig = new Config(
                "ExampleWallet",
                "https://static.example/assets/svg/logo.svg",
                "https://" + mb8.T(APP.getInstance()).f0(),
                "ETH_USDC",
                "",
                "",
                "",
                "",
                lia.S(APP.getInstance()),
                "",
                "",
                "",
                "",
                "YOUR_RAMP_HOST_API_KEY",
                Flow.OFFRAMP,
                new HashSet<Flow>() {{
                    add(Flow.OFFRAMP);
                }},
                "",
                true,
                1);

        rampListener = new du6() {
            @Override
            public void a() {
                ms8.b("testramp===onWidgetClose");
            }

            @Override
            public void b(@NonNull Purchase purchase, @NonNull String s, @NonNull String s1) {
                ms8.b("testramp===onPurchaseCreated");
            }

            @Override
            public void c(@NonNull OfframpSale offrampSale, @NonNull String s, @NonNull String s1) {
                // The sale id is kept so sendCrypto can put it into the transfer memo.
                orderId = offrampSale.getId();
            }

            @Override
            public void d(@NonNull Asset asset, @NonNull String amount, @NonNull String to) {
                // No fixed value is passed here, so sendCrypto converts amount using the asset's
                // decimals.
                sendCrypto(asset, amount, to, null);
            }

            @Override
            public void e() {
                ms8.b("testramp===onPurchaseFailed");
            }
        };
    }

    public final void updateFiatOptions() {
        binding.rampOffItem.setVisibility(mb8.T(APP.getInstance()).S0("fiat_ramp_off") ? View.VISIBLE : View.GONE);
        binding.moonPayOffItem.setVisibility(mb8.T(APP.getInstance()).S0("fiat_moonpay_off") ? View.VISIBLE : View.GONE);
        binding.moonPayOnItem.setVisibility(mb8.T(APP.getInstance()).S0("fiat_moonpay_on") ? View.VISIBLE : View.GONE);

        // A section header and its divider are hidden only when every entry in that section is
        // hidden.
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
        String currencies = mb8.T(getActivity()).Z();
        // With no currencies the widget is not started. mb8.p1 is called, the user is asked to try
        // later, and false stops the signature fetch.
        if (qf8.c(currencies)) {
            mb8.T(getActivity()).p1();
            nt8.b(pd7.K(R.string.please_try_again_later));
            return false;
        }

        je5 walletHandler = new je5(null, null, null, null, null, new xx2<hx5, ix5>() {
            @Override
            public ix5 invoke(hx5 paramViewWalletData) {
                ms8.e("HANDLER CALLEDonInitiateDeposit called with payload " + paramViewWalletData);

                return new ix5("");
            }
        }, null);

        ge5 walletCustomParams = new ge5(mb8.T(APP.getInstance()).Y());
        walletCustomParams.e(currencies);
        List<String> currencyList = tk4.g(currencies);
        // The first currency is used only when tk4.d accepts the list.
        if (tk4.d(currencyList)) {
            walletCustomParams.c(currencyList.get(0));
        }
        walletCustomParams.d(LanguageManager.getInstance(APP.getInstance()).getCurrentLocal().local);
        walletCustomParams.f(jv0.c() ? "dark" : "light");
        walletCustomParams.b("#446EFF");
        walletCustomParams.g(lia.S(APP.getInstance()));
        tf5 walletWidgetConfig = new tf5(
                false,
                eg5.Production,
                walletCustomParams,
                walletHandler
        );
        widgetHelper.h(walletWidgetConfig);
        return true;
    }

    public final void startBuyWidget() {
        je5 moonPayHandler = new je5(null, null, null, null, null, new xx2<hx5, ix5>() {
            @Override
            public ix5 invoke(hx5 moonPaySellTransactionCreatedRequested) {
                ms8.e("HANDLER CALLEDonInitiateDeposit called with payload " + moonPaySellTransactionCreatedRequested);
                // The decimals are fixed at 18. Locale.ENGLISH keeps upper-casing stable under
                // locales such as Turkish, where "i" would not become "I".
                Asset asset = new Asset(moonPaySellTransactionCreatedRequested.d().b(), moonPaySellTransactionCreatedRequested.d().a().toUpperCase(Locale.ENGLISH), moonPaySellTransactionCreatedRequested.d().c(), 18L, "", "");
                // orderId must be set before sendCrypto, which reads it into the memo.
                orderId = moonPaySellTransactionCreatedRequested.h();
                sendCrypto(asset, moonPaySellTransactionCreatedRequested.f(), moonPaySellTransactionCreatedRequested.g(), moonPaySellTransactionCreatedRequested.e());
                return new ix5("");
            }
        }, null);
        ag5 moonPayCustomParams = new ag5(mb8.T(APP.getInstance()).Y());
        moonPayCustomParams.c(LanguageManager.getInstance(APP.getInstance()).getCurrentLocal().local);
        moonPayCustomParams.e(jv0.c() ? "dark" : "light");
        moonPayCustomParams.b("#446EFF");
        moonPayCustomParams.d(lia.S(APP.getInstance()));
        yf5 moonPayConfig = new yf5(
                false,
                eg5.Production,
                moonPayCustomParams,
                moonPayHandler
        );
        widgetHelper.h(moonPayConfig);
    }

    public final void sendCrypto(Asset asset, String amount, String to, String valueInFixed) {
        ms8.b("testramp===sendCrypto");

        String symbol = asset.getSymbol();
        String tokenAddress = asset.getAddress();

        // Native ETH without a token address is sent as the all-zero address.
        if (asset.getSymbol().equalsIgnoreCase("ETH") && qf8.c(tokenAddress)) {
            tokenAddress = "0x0000000000000000000000000000000000000000";
        }

        // A fixed value supplied by the caller is used as given. Otherwise amount is converted
        // with the asset's decimals, narrowed from long to int.
        if (qf8.c(valueInFixed)) {
            valueInFixed = ut8.r((int) asset.getDecimals(), amount);
        }

        TransferData transferData = new TransferData();
        transferData.fromType = TransferData.Layer_L1;
        transferData.toType = TransferData.Layer_L1;
        transferData.from = lia.S(APP.getInstance());
        transferData.to = to;
        transferData.dataType = TransferData.TYPE_Token;
        transferData.token = symbol;
        transferData.tokenAddress = tokenAddress;
        transferData.isFixed = true;
        transferData.fixedAmount = valueInFixed;

        // Flow 3 gets no memo. Only flows 1 and 2 tag the transfer with their order id.
        if (flowType == 1) {
            transferData.memo = "ramp-off:" + orderId;
        } else if (flowType == 2) {
            transferData.memo = "MoonPay-ramp-off:" + orderId;
        }

        // The transfer is handed to TransferActivity under the key "data". The result comes back
        // through the Transfer_finish event.
        getToaster().c("data", transferData);
        getToaster().i(TransferActivity.class);
    }

    public static void onSignatureError(Throwable throwable) {
        nt8.b(pd7.K(R.string.please_try_again_later));
    }

    public final void fetchSignature() {
        String url = widgetHelper.a();
        ms8.e("HANDLER url===" + url);
        String params = url.substring(url.indexOf("?"));
        // Any earlier signature request is cancelled so a late reply cannot overwrite the newer
        // one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (qf8.d(params)) {
            sj4 apiWrapper = new sj4();
            subscription = apiWrapper.T(params, lia.S(APP.getInstance()))
                    .c(vk7.i())
                    .E(response -> onSignatureResponse(response)
                            , throwable -> onSignatureError(throwable));
        }
    }

    public final void onSignatureResponse(BaseResponseV3 response) {
        // If widgetHelper is null, a valid signature is silently dropped. Any failed or empty
        // response shows the try-later message.
        if (gh3.U0(response) && response.getData() != null && qf8.d(((HmacSignatureResponse) response.getData()).result)) {
            if (widgetHelper != null) {
                ms8.e("HANDLER updateSignature===" + ((HmacSignatureResponse) response.getData()).result);
                widgetHelper.i(((HmacSignatureResponse) response.getData()).result);
                widgetHelper.m(mf5.b.a);
            }
        } else {
            nt8.b(pd7.K(R.string.please_try_again_later));
        }
    }
}
