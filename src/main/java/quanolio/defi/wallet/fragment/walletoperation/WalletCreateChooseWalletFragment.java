/*
 * Shows the stored wallets that pass SecurityManager.hasTwoFactorOption, lets the user pick one,
 * and drives creation of a new smart wallet from that pick. The confirm button branches on
 * walletCreateData.randomAddress. When it is "false", a contract-version check on the target
 * network comes before on-chain setup; otherwise control goes straight to
 * MainPageNoWalletFragment.startWalletCreate. On-chain setup either unlocks the source through
 * AccountManager2 or, for WalletNetWorkType.Other, runs a captcha requirement query, an optional
 * GTCaptcha4 check, local wallet setup and a create-wallet request whose result fills
 * walletCreateData for the next card. The fields selectedPosition, walletEntities and
 * walletCreateData are shared by every step.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.google.gson.Gson;
import com.walletconnect.BackendApiClient;
import com.walletconnect.SecretDecryptor;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.ServerClock;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.wallet.WalletCreateChooseWalletAdapter;
import quanolio.defi.wallet.databinding.FragmentWalletCreateChooseWalletBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.response.lightcone.CaptchaRequireResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaStatusResponse;

import org.json.JSONObject;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.HdWalletDeriver;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.SecurityManager;
import com.walletconnect.WalletBootstrap;
import com.walletconnect.WalletCreator;

public class WalletCreateChooseWalletFragment extends BaseCardFragment<BaseData> {
    /**
     * Backed by walletEntities itself, so refilling that list and calling notifyDataSetChanged is
     * how the rows change.
     */
    private WalletCreateChooseWalletAdapter walletAdapter;
    private List<WalletEntity> walletEntities;
    /**
     * Index into walletEntities of the source wallet. It starts at 0, so the first row counts as
     * chosen before any tap.
     */
    private int selectedPosition = 0;
    private FragmentWalletCreateChooseWalletBinding binding;
    /**
     * Set in sendCreateWalletRequest and read later in onCreateWalletResponse to choose between
     * the phone-in-use and email-in-use messages.
     */
    private boolean hasPhoneNumber = false;
    private GTCaptcha4Client captchaClient;      //极验验证client
    /**
     * Comes from the "data" argument, is changed through the create flow, and is handed on to the
     * next card by showNextCard.
     */
    private WalletCreateData walletCreateData;

    @Override
    public void initData() {
        walletEntities = new ArrayList<>();
        // The adapter gets the same list instance that reloadWalletList refills, so the list must
        // never be reassigned.
        walletAdapter = new WalletCreateChooseWalletAdapter(R.layout.adapter_wallet_create_choose_wallet, walletEntities);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A tap on a row and a tap on its R.id.button child do the same thing: record the
        // position, highlight it and enable the confirm button.
        walletAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedPosition = position;
                walletAdapter.setSelectedPosition(position);
                binding.confirmButton.setSelected(true);
            }
        });
        walletAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int i = view.getId();
                if (i == R.id.button) {
                    selectedPosition = position;
                    walletAdapter.setSelectedPosition(position);
                    binding.confirmButton.setSelected(true);
                }
            }
        });
        binding.recyclerView.setAdapter(walletAdapter);
        // The adapter's highlight matches selectedPosition's initial 0, and the confirm button
        // starts enabled to match.
        walletAdapter.setSelectedPosition(selectedPosition);
        binding.confirmButton.setSelected(true);
        // reloadWalletList reads walletCreateData.randomAddress, so initView must already have
        // filled walletCreateData from the arguments.
        reloadWalletList();
    }

    @Override
    public void initView() {
        // A missing "data" argument leaves walletCreateData null, and later reads of randomAddress
        // would then throw.
        walletCreateData = (WalletCreateData) getArguments().getSerializable("data");
    }


    @Override
    public void initListener() {
        binding.confirmButton.setOnClickListener(this::onContinueClicked);
    }

    private void reloadWalletList() {
        // Clears in place rather than replacing the list, because the adapter holds this exact
        // instance.
        walletEntities.clear();
        // Only entities that pass SecurityManager.hasTwoFactorOption are offered as sources.
        for (WalletEntity entity : AccountUtils.getUniqueWallets(APP.getInstance())) {
            if (SecurityManager.hasTwoFactorOption(entity)) {
                walletEntities.add(entity);
            }
        }
        // A null randomAddress does not equal "false", so it takes the sorted path just like any
        // other value.
        if (!"false".equalsIgnoreCase(walletCreateData.randomAddress))
            Collections.sort(walletEntities, (o1, o2) -> compareWalletsByTwoFactor(o1, o2));
        walletAdapter.notifyDataSetChanged();
    }

    private void onContinueClicked(View view) {
        // Drops clicks that DoubleTapGuard reports as too fast, so a double tap cannot start two
        // requests.
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (selectedPosition == -1) {
            return;
        }
        if (!binding.confirmButton.isSelected()) {
            return;
        }
        // Before on-chain setup, asks the backend which networks already hold a contract for the
        // selected wallet's contract address. onContractVersionResponse stops the flow if the
        // target network is among them.
        if ("false".equalsIgnoreCase(walletCreateData.randomAddress)) {
            showLoading();
            BackendApiClient.sharedClient(getContext()).a().d0()
                    .r1(walletEntities.get(selectedPosition).getContractAddress(), walletCreateData.getNetworkType().toString())
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(this::onContractVersionResponse,
                            err -> onContractVersionError(err));
        } else {
            // Mode 2 hands the selected entity to the create screen with no backend check;
            // createWalletOnChain uses mode 1.
            MainPageNoWalletFragment.startWalletCreate(((BaseActivity) getActivity()), 2, walletEntities.get(selectedPosition));
        }
    }


    /**
     * Comparator that puts wallets with more stored two-factor options first. guardian1 is the rhs
     * status and guardian2 the lhs status, so returning 1 places lhs after rhs. For example, with
     * lhs at 2 options and rhs at 3, it returns 1 and rhs sorts first.
     */
    public static int compareWalletsByTwoFactor(WalletEntity lhs, WalletEntity rhs) {
        // Status JSON is cached per formatted wallet address under "account:Hebao2FaStatusKey"; an
        // empty default marks a wallet with no cached status.
        String guardian1StatusString = (String) WalletPrefsStore.readFromFile(APP.getInstance(), AccountUtils.formatText(rhs.walletAddress), "account:Hebao2FaStatusKey", "");
        String guardian2StatusString = (String) WalletPrefsStore.readFromFile(APP.getInstance(), AccountUtils.formatText(lhs.walletAddress), "account:Hebao2FaStatusKey", "");
        if (TextChecks.isNotEmpty(guardian1StatusString) && TextChecks.isNotEmpty(guardian2StatusString)) {
            Hebao2FaStatusResponse.Hebao2FaStatusResponseData guardian1 = new Gson().fromJson(guardian1StatusString, Hebao2FaStatusResponse.Hebao2FaStatusResponseData.class);
            Hebao2FaStatusResponse.Hebao2FaStatusResponseData guardian2 = new Gson().fromJson(guardian2StatusString, Hebao2FaStatusResponse.Hebao2FaStatusResponseData.class);
            // Compares counts only when both sides parse with a non-null options list. If only one
            // does, that one sorts first; if neither does, they tie.
            if (guardian1 != null && guardian1.options != null && guardian2 != null && guardian2.options != null) {
                if (guardian1.options.size() > guardian2.options.size())
                    return 1;
                if (guardian1.options.size() < guardian2.options.size())
                    return -1;
                else
                    return 0;
            }
            if (guardian1 != null && guardian1.options != null) {
                return 1;
            }
            if (guardian2 != null && guardian2.options != null) {
                return -1;
            }
            return 0;
        }
        // When only one side's status passes TextChecks.isNotEmpty and the other's passes TextChecks.isEmpty, the former sorts
        // first.
        if (TextChecks.isNotEmpty(guardian1StatusString) && TextChecks.isEmpty(guardian2StatusString)) {
            return 1;
        }
        if (TextChecks.isEmpty(guardian1StatusString) && TextChecks.isNotEmpty(guardian2StatusString)) {
            return -1;
        }
        return 0;
    }


    private void createWalletOnChain() {
        // Releases any loaded wallet and sets up a temporary one before either path below begins.
        WalletBootstrap.releaseCurrentWallet();
        WalletBootstrap.setupTemporaryWallet();

        // Wallets on WalletNetWorkType.Other always go through the captcha check and never reach
        // the WalletSecurity call below.
        if (walletEntities.get(selectedPosition).getNetworkType() == WalletNetWorkType.Other) {
            //load captcha
            requestCaptchaRequirement();
            return;
        }
        showLoading();
        AccountManager2.getInstance(APP.getInstance())
                .E(walletEntities.get(selectedPosition), new CompletionCallback() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingView();
                        AppToast.showError(AppResources.getString(R.string.NetworkUnavailable));
                    }

                    @Override
                    public void onSuccess() {
                        hideLoadingView();
                        // PWD_effectiveAt is read from the selected wallet's own file. The default
                        // 0 means a wallet with no stored value passes the time check.
                        long effectiveAt = (long) WalletPrefsStore.readFromFile(APP.getInstance(), walletEntities.get(selectedPosition).getWalletFileName(), "quanolio:PWD_effectiveAt", 0L);
                        // Proceeds only when ServerClock.currentTimeMillis() is strictly past the threshold. Otherwise the
                        // wallet is reported locked.
                        if (ServerClock.currentTimeMillis() > effectiveAt) {
                            // Mode 1 marks this path, in which the source wallet was unlocked
                            // through AccountManager2 first.
                            MainPageNoWalletFragment.startWalletCreate((BaseActivity) getActivity(), 1, walletEntities.get(selectedPosition));
                        } else {
                            AppToast.showError(AppResources.getString(R.string.Wallet_Locked));
                        }
                    }
                });
    }

    @Override
    public void onCardShown() {
        super.onCardShown();
        // The current wallet is released each time this card is shown, so a temporary wallet set
        // up in createWalletOnChain does not carry over when the user returns to the card.
        WalletBootstrap.releaseCurrentWallet();
    }

    private void requestCaptchaRequirement() {
        ((BaseActivity) getActivity()).showDefaultOverlay();
        // Asks whether the "wallet_register" action needs a captcha. The answer goes to
        // onCaptchaRequireResponse on the scheduler from SchedulerProvider.
        BackendApiClient.sharedClient(APP.getInstance()).a().b.K1("wallet_register")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E((response) -> onCaptchaRequireResponse(response),
                        (err) -> onCaptchaRequireError(err));
    }

    /**
     * Builds a GTCaptcha4 check with a 10000 ms timeout, the app language and display mode 1. A
     * valid result is turned into CreateWalletRequest.ExtraData and passed on to
     * createWalletWithExtra.
     */
    private void startCaptchaVerification(String captchaId) {
        HashMap<String, Object> configMap = new HashMap<>();
        configMap.put("displayMode", 1);

        GTCaptcha4Config config = new GTCaptcha4Config.Builder()
                .setDebug(false)
                .setLanguage(LanguageManager.getInstance(APP.getInstance()).getLangCode())
                .setTimeOut(10000)
                .setParams(configMap)
                .setCanceledOnTouchOutside(false)
                .setBackgroundColor(0x33ffffff)
                .build();
        // Destroys any client left from an earlier attempt before a new one replaces the
        // reference, because onDestroy only releases the latest one.
        if (captchaClient != null) {
            captchaClient.destroy();
        }
        captchaClient = GTCaptcha4Client.getClient(getActivity())
                .init(captchaId, config)
                .addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean isValid, String result) {
                        Log.i("geetest", "onSuccess   " + isValid + "    res= " + result);
                        // An invalid result, like onFailure, only logs, and the user stays on this
                        // card with the overlay already hidden.
                        if (isValid) {
                            // Building the request touches views and the overlay, so the work is
                            // moved onto the UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        CreateWalletRequest.ExtraData extraData = new CreateWalletRequest.ExtraData();
                                        // The captcha result is JSON. optString yields an empty
                                        // string for any missing key rather than throwing.
                                        JSONObject jsonObject = new JSONObject(result);
                                        extraData.captchaId = jsonObject.optString("captcha_id");
                                        extraData.captchaOutput = jsonObject.optString("captcha_output");
                                        extraData.genTime = jsonObject.optString("gen_time");
                                        extraData.lotNumber = jsonObject.optString("lot_number");
                                        extraData.passToken = jsonObject.optString("pass_token");
                                        createWalletWithExtra(extraData);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }
                }).addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
                    @Override
                    public void onFailure(String s) {
                        Log.i("geetest", "onFailure   " + s);
                    }
                })
                .verifyWithCaptcha();

    }

    /**
     * Checks are ordered: transport or result failure, then verify method, then whether a captcha
     * is needed. Only verify method 1 goes on; any other value shows AccountLocked.
     */
    private void onCaptchaRequireResponse(CaptchaRequireResponse response) {
        ((BaseActivity) getActivity()).hideOverlay();
        if (response == null || !response.getResultInfo().isSuccessful()) {
            AppToast.showHint(AppResources.getString(R.string.NetworkUnavailable));
            return;
        }
        if (response.getData().captchaVerifyMethod != 1) {
            AppToast.showHint(AppResources.getString(R.string.AccountLocked));
            return;
        }
        if (response.getData().required) {
            startCaptchaVerification(response.getData().captchaId);
        } else {
            // A null ExtraData means sendCreateWalletRequest leaves request.extra unset.
            createWalletWithExtra(null);
        }
    }

    private void onCaptchaRequireError(Throwable err) {
        ((BaseActivity) getActivity()).hideOverlay();
        AppToast.showHint(AppResources.getString(R.string.NetworkUnavailable));
    }

    private void createWalletWithExtra(CreateWalletRequest.ExtraData extraData) {
        ((BaseActivity) getActivity()).showDefaultOverlay();
        // The new thread only posts checkWalletAndCreate back through runOnUi, so the wallet setup
        // in that method runs on whatever thread runOnUi uses.
        new Thread(() -> runCreateOnBackground(extraData)).start();

    }

    private void runCreateOnBackground(CreateWalletRequest.ExtraData extraData) {
        try {
            runOnUi(() -> {
                checkWalletAndCreate(extraData);
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUi(() -> showCreateWalletError());
        }
    }

    /**
     * Hides the overlay that createWalletWithExtra showed, then reports the failure with the
     * incorrect-password text.
     */
    private void showCreateWalletError() {
        ((BaseActivity) getActivity()).hideOverlay();
        AppToast.showError(getString(R.string.incorrectPassword));
    }

    /**
     * Sets up a local smart wallet for the target network and then sends the create request. Any
     * failure hides the overlay and stops before sendCreateWalletRequest; only the false-return
     * paths log step "1".
     */
    private void checkWalletAndCreate(CreateWalletRequest.ExtraData extraData) {
        WalletInfo walletInfo = WalletInfo.builder()
                .smartWallet(true)
                .networkType(walletCreateData.getNetworkType())
                .build();
        try {
            boolean success = true;
            // In "false" mode the new wallet is saved from a secret tied to the source wallet, so
            // it is linked to the source. In the other mode it comes from
            // AccountUtils.recoverWallet with false.
            if ("false".equalsIgnoreCase(walletCreateData.randomAddress)) {
                // If the stored PASSWORD_HASH passes TextChecks.isEmpty, lia.z("") runs before setup.
                if (TextChecks.isEmpty((String) WalletPrefsStore.readValue(APP.getInstance(), "PASSWORD_HASH", ""))) {
                    AccountUtils.hashPassword("");
                }
                // Uses selectedPosition as it is now, which is the row chosen when the confirm
                // button was tapped unless the user changed it while the captcha was open.
                WalletEntity fromWalletEntity = walletEntities.get(selectedPosition);
                String pwd = HdWalletDeriver.generateMnemonic();
                String localPwd = SecretDecryptor.getInstance(APP.getInstance()).b(fromWalletEntity.getMnemonic(), fromWalletEntity.getIv());
                // The password that SecretDecryptor derives from the source wallet's mnemonic and IV is used
                // in place of HdWalletDeriver.generateMnemonic() when it passes TextChecks.isNotEmpty.
                pwd = TextChecks.isNotEmpty(localPwd) ? localPwd : pwd;
                success = AccountUtils.verifyAndSaveWallet(getContext(), pwd, walletInfo);
                if (!success) {
                    // The codes passed to FunnelAnalytics.logCreateWalletStep tell the failures apart: "1" for setup, "2" for a
                    // contact already in use, "3" for other server rejections, "4" for request
                    // errors.
                    FunnelAnalytics.logCreateWalletStep("1");
                    ((BaseActivity) getActivity()).hideOverlay();
                    AppToast.showError(getString(R.string.incorrectPassword));
                    return;
                }
            } else {
                success = AccountUtils.recoverWallet(getContext(), false, walletInfo);
                if (!success) {
                    FunnelAnalytics.logCreateWalletStep("1");
                    ((BaseActivity) getActivity()).hideOverlay();
                    AppToast.showError(getString(R.string.incorrectPassword));
                    return;
                }
            }
        } catch (Exception e) {
            ((BaseActivity) getActivity()).hideOverlay();
            AppToast.showError(getString(R.string.incorrectPassword));
            e.printStackTrace();
            return;
        }
        sendCreateWalletRequest(extraData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding outlives view recreation, so a second onCreateView returns the same root
        // without inflating again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_choose_wallet, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the last captcha client made in startCaptchaVerification along with the fragment.
        if (captchaClient != null) {
            captchaClient.destroy();
        }
    }

    /**
     * Builds the create request from the source wallet's stored phone or email and its contract
     * address and network. The response is handled in onCreateWalletResponse together with the
     * captured entity and request.
     */
    private void sendCreateWalletRequest(CreateWalletRequest.ExtraData extraData) {
        WalletEntity fromWalletEntity = walletEntities.get(selectedPosition);
        String phoneNumber = (String) WalletPrefsStore.readFromFile(APP.getInstance(), fromWalletEntity.getWalletFileName(), "quanolio:phone_number", "");
        String regionCode = "";
        // hasPhoneNumber is worked out before the masking check below, so a masked number still
        // counts as a phone contact.
        hasPhoneNumber = TextChecks.isNotEmpty(phoneNumber);
        if (hasPhoneNumber) {
            regionCode = (String) WalletPrefsStore.readFromFile(APP.getInstance(), fromWalletEntity.getWalletFileName(), "quanolio:phone_area_number", "");
        }


        CreateWalletRequest request = CreateWalletRequest.builder()
                .ens("")
                .owner(CurrentWalletState.getOwnerKeyAddress(APP.getInstance()))
                .securityId("")
                .continueCreate(false)
                .build();
        request.authentication = new CreateWalletRequest.CreateWalletAuthentication();
        request.authentication.fromWallet = new CreateWalletRequest.CreateWalletAuthenticationFrom();

        // A stored number containing "*" clears both phone and region code. With hasPhoneNumber
        // still true, the requestId then comes from the timestamp alone, and walletCreateData gets
        // empty phone and country code.
        if (phoneNumber.contains("*")) {
            phoneNumber = "";
            regionCode = "";
        }
        if (hasPhoneNumber) {
            // Region code and number are joined with no separator; region "44" and phone "700900"
            // give "44700900" before the timestamp is added.
            request.requestId = regionCode + phoneNumber;
            walletCreateData.setPhone(phoneNumber);
            walletCreateData.setCountryCode(regionCode);
            walletCreateData.setEmail("");
            request.email = "";
        } else {
            // In the email branch, requestId and walletCreateData's email both take the stored
            // address, while request.email is left as the builder made it.
            String emailAddress = request.requestId = (String) WalletPrefsStore.readFromFile(APP.getInstance(), fromWalletEntity.getWalletFileName(), "quanolio:email_address", "");
            walletCreateData.setEmail(emailAddress);
            walletCreateData.setPhone("");
        }

        if (extraData != null) {
            request.extra = extraData;
        }
        request.authentication.fromWallet.address = fromWalletEntity.getContractAddress();
        request.authentication.fromWallet.network = fromWalletEntity.getNetworkType().toString();
        if (fromWalletEntity.getNetworkType() == WalletNetWorkType.Other) {
            // WalletNetWorkType.Other has no specific network name, so the name comes from the
            // wallet's stored "quanolio:NET_WORK_TYPE" value, which may be empty.
            request.authentication.fromWallet.network = (String) WalletPrefsStore.readFromFile(APP.getInstance(), fromWalletEntity.getWalletFileName(), "quanolio:NET_WORK_TYPE", "");
        }
        // Replaces the continueCreate(false) set by the builder with the value carried in
        // walletCreateData.
        request.continueCreate = walletCreateData.getCounterFactualContinue();
        // Appending the current millis gives each attempt a distinct requestId for the same
        // contact. The same id is later saved in walletCreateData and Hebao2FaData.
        request.requestId += String.valueOf(System.currentTimeMillis());
        request.network = walletCreateData.getNetworkType().toString();
        if ("false".equalsIgnoreCase(walletCreateData.randomAddress)) {
            // createType 1 is set only on the "false" path; otherwise createType keeps its
            // default.
            request.authentication.createType = 1;
        }
        BackendApiClient.sharedClient(getContext()).a().v(request, false, false)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        respSignature -> onCreateWalletResponse(fromWalletEntity, request, respSignature),
                        err -> onCreateWalletError(err)
                );

    }

    private void onCreateWalletError(Throwable err) {
        // Step "4" is logged for a failed request, which is distinct from a server reply that
        // rejects the create.
        FunnelAnalytics.logCreateWalletStep("4");
        ((BaseActivity) getActivity()).hideOverlay();
        AppToast.showError(getString(R.string.NetworkUnavailable));
    }

    private void onCreateWalletResponse(WalletEntity fromWalletEntity, CreateWalletRequest request, CreateWalletResponse respSignature) {
        ((BaseActivity) getActivity()).hideOverlay();
        if (respSignature != null && ActivityStatusUtils.isResultSuccess(respSignature.resultInfo)) {
            walletCreateData.securityResult = respSignature.data.securityResult;
            walletCreateData.fromWalletEntity = fromWalletEntity;
            walletCreateData.setRequestId(request.requestId);


            // Moves the flow to the email step and marks the counter account as verified before
            // the next card opens.
            walletCreateData.setWalletCreateStep(CurrentWalletState.d.STEP_EMAIL.ordinal());
            walletCreateData.setCounterAccountVerified(true);

            //两步验证
            if (WalletCreator.isTwoFaRequired(respSignature) && respSignature.data.twoFactorInfo.twoFactorOptions.requireCount > 1) {
                Hebao2FaData hebao2FaData = new Hebao2FaData(APP.getInstance());
                hebao2FaData.actionType = Hebao2FaData.VerifyCreateFrom;
                hebao2FaData.clientRequestId = request.requestId;
                hebao2FaData.wallet = request.from;
                AccountManager2.getInstance(APP.getInstance()).v(respSignature.data.twoFactorInfo, hebao2FaData, null);
                notifyItemAdded(hebao2FaData);
            }

            // The two-factor options are copied even when only one factor is required, so the next
            // card can still use them.
            if (respSignature.data.twoFactorInfo != null) {
                if (respSignature.data.twoFactorInfo.twoFactorOptions != null) {
                    walletCreateData.twoFactorOptions = respSignature.data.twoFactorInfo.twoFactorOptions;
                }
            }


            // Linked creation reuses the source contract address with salt "0". A fresh creation
            // clears address and salt unless it continues a counterfactual wallet, in which case
            // the earlier values stay.
            if ("false".equalsIgnoreCase(walletCreateData.randomAddress)) {
                walletCreateData.setAddress(walletCreateData.fromWalletEntity.getContractAddress());
                walletCreateData.setSalt("0");
            } else if (!walletCreateData.getCounterFactualContinue()) {
                walletCreateData.setAddress("");
                walletCreateData.setSalt("");
            }

            showNextCard(walletCreateData);
        } else {
            // Result codes 109130 and 109146 get a contact-specific message and return before any
            // step "3" logging.
            if (respSignature != null && respSignature.resultInfo != null &&
                    (respSignature.resultInfo.code == 109130 || respSignature.resultInfo.code == 109146)) {
                FunnelAnalytics.logCreateWalletStep("2");
                if (hasPhoneNumber) {
                    AppToast.showError(getString(R.string.str_phone_number_in_use));
                } else {
                    AppToast.showError(getString(R.string.str_email_in_use));
                }
                return;
            }
            // A generic rejection logs "3", then also logs "3-" plus the code when one exists;
            // code 500, for example, gives "3" followed by "3-500".
            FunnelAnalytics.logCreateWalletStep("3");
            if (respSignature != null && respSignature.resultInfo != null) {
                FunnelAnalytics.logCreateWalletStep("3-" + respSignature.resultInfo.code);
                WalletScreenHelper.showResultError(respSignature.resultInfo, getString(R.string.str_create_wallet_failed));
            } else {
                AppToast.showError(getString(R.string.str_create_wallet_failed));
            }
        }
    }

    /**
     * A successful reply with no entry whose network matches the target, compared ignoring case,
     * lets on-chain setup go ahead. The first match shows devToAccountTip with that network name
     * and ends the flow.
     */
    private void onContractVersionResponse(GetWalletContractVersion respSignature) {
        hideLoadingView();
        if (respSignature != null && ActivityStatusUtils.isResultSuccess(respSignature.resultInfo)) {
            // A null or empty data list counts as no existing contract, so createWalletOnChain
            // runs.
            if (respSignature.data != null && respSignature.data.size() > 0) {
                String preNetwork = null;
                for (int i = 0; i < respSignature.data.size(); ++i) {
                    if (respSignature.data.get(i).network.equalsIgnoreCase(walletCreateData.getNetworkType().toString())) {
                        preNetwork = respSignature.data.get(i).network;
                        AppToast.showHint(String.format(AppResources.getString(R.string.devToAccountTip), preNetwork));
                        return;
                    }
                }
            }
            createWalletOnChain();
        } else {
            AppToast.showHint(AppResources.getString(R.string.NetworkUnavailable));
        }
    }

    private void onContractVersionError(Throwable err) {
        // Shows the same network hint as an unsuccessful result, then clears the loading view that
        // onContinueClicked started.
        AppToast.showHint(AppResources.getString(R.string.NetworkUnavailable));
        hideLoadingView();
    }
}
