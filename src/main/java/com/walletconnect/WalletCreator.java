/*
 * Drives creation of a contract wallet against a back end. It computes the wallet address from the
 * owner address and a salt, fetches or locks the creation gas settings, builds and submits the
 * create request, and saves the wallet once the server reports it. Each step reads and updates one
 * WalletCreateData (salt, address, gas prices, deposit values, create step), so the usual order is
 * address, then gas settings, then submission. Results come back through ResultCallback or
 * CreateFlowCallback from response and error lambdas. The singleton holds the pending
 * CreateWalletRequest and any 2FA data between submission and the response handler, and the static
 * creating flag keeps queryWalletInfo from overlapping itself.
 */
package com.walletconnect;

import android.content.Context;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateMnemonicActivity;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;
import quanolio.defi.wallet.utils.dialog.DialogCloudNotice;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.LockCreateWalletGasSetting;
import quanolio.defi.walletsdk.model.response.lightcone.ComputeWalletAddressResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.LockCreateWalletGasSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaRequestInfo;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;

import org.greenrobot.eventbus.EventBus;

public class WalletCreator {
    // Singleton instance
    public static WalletCreator instance;

    public WalletCreateData createData;
    /**
     * Pending create request, built by submitCreateWallet or prepareAndCreate and read by
     * sendCreateRequest and handleCreateResponse; it stays set until reset clears it, so a later
     * prepareAndCreate reuses it rather than building a new one.
     */
    public CreateWalletRequest createRequest;
    /**
     * Filled by handleCreateResponse when the server answers with a second-factor challenge;
     * callers read it back through getTwoFaData.
     */
    public Hebao2FaData twoFaData;
    public boolean started = false;
    /**
     * Used only by sendCreateRequest to reach the ApiClient; the other methods use the application
     * instance instead.
     */
    public Context context;
    /**
     * Set by queryWalletInfo and cleared by both of its handlers, so a second call made while a
     * lookup is in flight returns at once.
     */
    public static boolean creating;

    public WalletCreator(Context context) {
        this.context = context;
    }

    // Singleton getInstance
    public static WalletCreator getInstance(Context context) {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (WalletCreator.class) {
                if (instance == null) {
                    instance = new WalletCreator(context);
                }
            }
        }
        return instance;
    }

    /**
     * Callback for the prepareAndCreate and sendCreateRequest path: it gets the raw create
     * response, supplies the activity used to show the password reset notice, and is told when the
     * request fails.
     */
    public interface CreateFlowCallback {
        void onCreateResult(CreateWalletResponse createWalletResponse);
        BaseActivity getActivity();
        void onFailed();
    }

    /**
     * The flow methods report through onSuccess2 with the updated WalletCreateData, or through
     * onFailure, which gets null whenever no server result info is available (network errors,
     * exceptions, empty responses).
     */
    public static class ResultCallback {
        public void onSuccess2(WalletCreateData data) {
            throw null;
        }
        public void onFailure(ResultInfo resultInfo) {
            throw null;
        }
    }

    /**
     * Clears the pending request, 2FA data and create data, so the next prepareAndCreate builds
     * its request from scratch.
     */
    public void reset() {
        this.createRequest = null;
        this.twoFaData = null;
        this.createData = null;
    }

    /**
     * Method to directly compute wallet address with optional parameters
     */
    public void computeWalletAddress(WalletCreateData data, ResultCallback callback) {
        // Passes an empty salt, which makes computeWalletAddressWithSalt pick the salt itself.
        computeWalletAddressWithSalt(data, "", callback);
    }

    /** The mnemonic wallet screen's name for computeWalletAddressWithSalt. */
    public void create(WalletCreateData data, String inputSalt, ResultCallback callback) {
        computeWalletAddressWithSalt(data, inputSalt, callback);
    }

    /**
     * Method to call back-end for computing a new wallet address
     */
    public void computeWalletAddressWithSalt(WalletCreateData data, String inputSalt, ResultCallback callback) {
        // When a counterfactual creation is being continued or the address is already known, no
        // request is made and onSuccess2 runs straight away on the caller's thread with the data
        // unchanged.
        if (data.getCounterFactualContinue() || StringUtils2.isNotEmpty(data.getAddress())) {
            if (callback != null) callback.onSuccess2(data);
        } else {
            Map<String, Object> parameters = new HashMap<>();
            String salt = inputSalt;
            if (StringUtils2.isEmpty(salt)) {
                // With no salt supplied, the current time in whole seconds is used; for example
                // 12,345,678 ms gives the salt "12345".
                salt = String.valueOf(System.currentTimeMillis() / 1000);
                // randomAddress "false", in any letter case, replaces the time-based salt with
                // "0", so the same owner always gets the same computed address.
                if ("false".equalsIgnoreCase(data.randomAddress)) salt = "0";
            }
            parameters.put("owner", WalletManager.getWalletAddress(APP.getInstance()));
            parameters.put("salt", salt);
            if (data.getNetworkType() != null) parameters.put("network", data.getNetworkType().toString());
            // The salt is stored before the request so that fetchGasSettings and
            // submitCreateWallet later send the same salt the address was computed from, even if
            // this call fails.
            data.setSalt(salt);

            // The first lambda passes the server response to onComputeAddressResponse and the
            // second passes any error to onComputeAddressError.
            ApiClient.getInstance(APP.getInstance())
                    .getService()
                    .api
                    .computeWalletAddress(parameters)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(
                            response -> onComputeAddressResponse(data, callback, response),
                            error -> onComputeAddressError(callback, error)
                    );
        }
    }

    /**
     * Handle compute address response
     */
    public static void onComputeAddressResponse(WalletCreateData data, ResultCallback callback, ComputeWalletAddressResponse response) {
        // The address is written into data only on a successful result, so on failure any earlier
        // address is left in place.
        if (ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            data.setAddress(response.walletAddress);
            if (null != callback) callback.onSuccess2(data);
        } else {
            if (null != callback) callback.onFailure(response.resultInfo);
        }
    }

    /**
     * Handle compute address error
     */
    public static void onComputeAddressError(ResultCallback callback, Throwable throwable) {
        // The throwable is dropped; callers only learn that the request failed, through onFailure
        // with null.
        if (null != callback) callback.onFailure(null);
    }

    /**
     * The callback then runs on this new thread rather than on the caller's thread.
     */
    public void fetchGasSettingsAsync(WalletCreateData data, ResultCallback callback) {
        Thread thread = new Thread(() -> fetchGasSettings(data, callback));
        thread.start();
    }

    /**
     * Main method to fetch gas settings from back-end
     */
    public static void fetchGasSettings(WalletCreateData data, ResultCallback callback) {
        try {
            String owner = WalletManager.getWalletAddress(APP.getInstance());
            String salt = data.getSalt();
            // A null salt is sent as an empty string rather than omitted.
            if (StringUtils2.isEmpty(salt)) salt = "";
            String ens = "";
            // Example: "alice.quanolio.eth" is sent as "alice".
            if (StringUtils2.isNotEmpty(data.getEns())) ens = data.getEns().replace(".quanolio.eth", "");
            // isWaitDeposit is true for a non-counterfactual wallet or a counterfactual
            // continuation, and false only for a new counterfactual wallet.
            LockCreateWalletGasSetting.LockCreateWalletGasSettingBuilder builder = LockCreateWalletGasSetting.builder()
                    .owner(owner)
                    .salt(salt)
                    .wallet(data.getAddress())
                    .ens(ens)
                    .requestId(data.getRequestId())
                    .isWaitDeposit(!data.getCounterFactual() || data.getCounterFactualContinue());
            LockCreateWalletGasSettingResponse response;
            LockCreateWalletGasSetting request = builder.build();
            if (data.getNetworkType() != null) request.network = data.getNetworkType().toString();
            request.inviteCode = data.getCode();
            // A continuation puts the contact details and security id directly on the request and
            // calls the continue endpoint; a new wallet nests the contact details in an
            // authentication block and calls the plain lock endpoint.
            if (data.getCounterFactualContinue()) {
                if (StringUtils2.isNotEmpty(data.getPhone())) {
                    request.phoneNumber = data.getPhone();
                    request.countryCode = data.getCountryCode();
                } else {
                    request.email = data.getEmail();
                }
                if (data.securityResult != null) request.securityId = data.securityResult.securityId;
                // The value produced by this chain is used directly as the response; any exception
                // it throws ends in the catch below with onFailure(null).
                response = ApiClient.getInstance(APP.getInstance()).getService().api.lockContinueCreateGasSetting("", request)
                        .I(IoScheduler.io()).K().c();
            } else {
                request.authentication = new CreateWalletRequest.CreateWalletAuthentication();
                if (StringUtils2.isNotEmpty(data.getPhone())) {
                    request.authentication.phoneNumber = data.getPhone();
                    request.authentication.countryCode = data.getCountryCode();
                } else {
                    request.authentication.email = data.getEmail();
                }
                // When the wallet is created from an existing wallet, that wallet's address is
                // sent along with its network name, looked up from its stored chain id (0 if none
                // was stored).
                if (data.fromWalletEntity != null) {
                    request.authentication.fromWallet = new CreateWalletRequest.CreateWalletAuthenticationFrom();
                    request.authentication.fromWallet.address = data.fromWalletEntity.getContractAddress();
                    if (data.twoFactorOptions != null && data.twoFactorOptions.verifyOptions != null) {
                        request.authentication.twoFactorRequest = new Hebao2FaRequestInfo();
                        request.authentication.twoFactorRequest.verifyOptions = data.twoFactorOptions.verifyOptions;
                    }
                    if (data.fromWalletEntity.getNetworkType() == WalletNetWorkType.Other) {
                        // if Other, we search for Taiko
                        request.authentication.fromWallet.network = AppConfigManager.getInstance(APP.getInstance()).getNetworkNameByChainId(WalletNetWorkType.Taiko.toString(),
                                ((Long) JsonStorage.getFromPhoneAccounts(APP.getInstance(), data.fromWalletEntity.getWalletFileName(), "quanolio:NET_WORK_CHAINID", 0L)));
                    } else {
                        request.authentication.fromWallet.network = AppConfigManager.getInstance(APP.getInstance()).getNetworkNameByChainId(data.fromWalletEntity.getNetworkType().toString(),
                                ((Long) JsonStorage.getFromPhoneAccounts(APP.getInstance(), data.fromWalletEntity.getWalletFileName(), "quanolio:NET_WORK_CHAINID", 0L)));
                    }
                    // If the chain id lookup yields no name, the enum name of the wallet's network
                    // type is used, or for Other the network type string stored for that wallet
                    // file.
                    if (StringUtils2.isEmpty(request.authentication.fromWallet.network)) {
                        request.authentication.fromWallet.network = data.fromWalletEntity.getNetworkType().toString();
                        if (data.fromWalletEntity.getNetworkType() == WalletNetWorkType.Other) {
                            request.authentication.fromWallet.network = (String) JsonStorage.getFromPhoneAccounts(APP.getInstance(), data.fromWalletEntity.getWalletFileName(), "quanolio:NET_WORK_TYPE", "");
                        }
                    }
                }
                // createType 1 marks the fixed-address creation that pairs with salt "0" in
                // computeWalletAddressWithSalt.
                if ("false".equalsIgnoreCase(data.randomAddress)) request.authentication.createType = 1;
                response = ApiClient.getInstance(APP.getInstance()).getService().api.lockCreateGasSetting("", request)
                        .I(IoScheduler.io()).K().c();
            }
            if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                // success
                data.clearTotalPayValue();
                data.clearDepositValue();
                data.setGasLimit(response.data.baseSetting.gasLimit);
                data.setCreateMoney(response.data.baseSetting.actualPriceInUsd);
                // set totalgasItem for pay price
                if (response.data.conditionType == 2) {
                    for (Map.Entry<String, String> item : response.data.totalGasItem.entrySet()) {
                        String key = item.getKey();
                        String value = item.getValue();
                        data.addTotalGasPrice(key.toLowerCase(), value);
                        data.addTotalPayValue(key.toLowerCase(), value);
                    }
                } else if (response.data.conditionType == 1) {
                    // conditionType 1 means a deposit is required; its per-token amounts go into
                    // the deposit map under lower-case keys, and any other type adds neither map.
                    for (Map.Entry<String, String> item : response.data.requireDeposit.entrySet()) {
                        data.addTotalDepositValue(item.getKey().toLowerCase(), item.getValue());
                    }
                }
                // The contract data is kept only for fixed-address creation, where
                // submitCreateWallet later takes the wallet factory from it.
                if ("false".equalsIgnoreCase(data.randomAddress) && response.data.contractData != null)
                    data.contractData = response.data.contractData;
                if (callback != null) callback.onSuccess2(data);
            } else {
                if (response != null && response.resultInfo != null)  {
                    // The error code carries the server result code after the prefix, for example
                    // code 1001 is recorded as "31-1001".
                    ErrorHandlerInstance.setErrorCode("31-" + response.resultInfo.code);
                }
                if (null != callback) {
                    if (response != null && response.resultInfo != null) {
                        callback.onFailure(response.resultInfo);
                    } else {
                        callback.onFailure(null);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a missing data block in an otherwise successful response,
            // is reported as onFailure(null).
            if (null != callback) callback.onFailure(null);
        }
    }

    /**
     * Read-only query of the creation gas settings, unlike fetchGasSettings which locks them; its
     * answer is applied by onGasSettingResponse.
     */
    public void requestGasSettings(WalletCreateData data, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();

        String parameterSalt = data.getSalt();
        if(StringUtils2.isEmpty(parameterSalt)){
            GetWalletResponse.UserData userData = AccountManager.getInstance(APP.getInstance()).getUserData();
            if(userData != null){
                parameterSalt = userData.salt;
            }
        }

        // The salt comes from the data, else from the cached user data, else "0"; for example an
        // empty data salt and user salt "42" sends "42".
        if (StringUtils2.isEmpty(parameterSalt)) parameterSalt = "0";


        map.put("owner", WalletManager.getWalletAddress(APP.getInstance()));
        map.put("salt", parameterSalt);
        map.put("wallet", data.getAddress());
        if (StringUtils2.isNotEmpty(data.getEns())) {
            map.put("ens", data.getEns());
        }

        if (StringUtils2.isNotEmpty(data.getPhone())) {
            map.put("countryCode", data.getCountryCode());
            map.put("phoneNumber", data.getPhone());
        } else {
            map.put("email", data.getEmail());
        }

        if (StringUtils2.isNotEmpty(data.getCode())) {
            map.put("inviteCode", data.getCode());
        }

        if (data.getNetworkType() != null) {
            map.put("network", data.getNetworkType().toString());
        }

        // isWaitDeposit false is sent only for a new counterfactual wallet that is not a recovery
        // creation; in every other case the field is left out.
        if (data.getCounterFactual() && !data.getCounterFactualContinue()) {
            if(data.getWalletSource() != WalletManager.CreateWalletSource.RECOVER_CREATE.ordinal()) {
                map.put("isWaitDeposit", false);
            }
        }

        ApiClient.getInstance(APP.getInstance())
                .getService()
                .api
                .queryCreateGasSetting(map)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response ->
                                onGasSettingResponse(data, callback, response),
                        error ->
                                onGasSettingError(callback, error)
                );
    }

    public static void onGasSettingError(ResultCallback callback, Throwable throwable) {
        if (null != callback) {
            callback.onFailure(null);
        }
    }

    /**
     * isCheckCondition is set on every successful answer, whichever condition type it carries.
     */
    public static void onGasSettingResponse(WalletCreateData data, ResultCallback callback, LockCreateWalletGasSettingResponse response) {
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            data.isCheckCondition = true;
            // conditionType 0 means no condition, so the deposit is skipped and no creation price
            // is shown.
            if (response.data.conditionType == 0) {//none
                data.setSkipDeposit(true);
                data.setCreateMoney("");
            } else {//FUNDS=1，TOKEN=2
                data.setChoosePayTokens(response.data.totalGasItem);
                data.setLayer2FeeReceipt(response.data.layer2FeeReceipt);
                // Only a positive USD price is kept; for example "1.50" sets both current and
                // original price, while "0" or an empty string leave the price empty.
                if (StringUtils2.isNotEmpty(response.data.baseSetting.actualPriceInUsd) && new BigDecimal(response.data.baseSetting.actualPriceInUsd).compareTo(BigDecimal.ZERO) > 0) {
                    data.setCreateMoney(response.data.baseSetting.actualPriceInUsd);
                    data.setCreateOrigMoney(response.data.baseSetting.originalPriceInUsd);
                } else {
                    data.setCreateMoney("");
                }
            }

            if (null != callback) callback.onSuccess2(data);
        } else {
            if (null != callback) {
                if(response != null) {
                    callback.onFailure(response.resultInfo);
                }else {
                    callback.onFailure(null);
                }
            }
        }
    }

    /**
     * Does nothing unless submitCreateWallet or prepareAndCreate has already stored a request.
     */
    public void sendCreateRequest(List<Hebao2FaVerifyOption> options, CreateFlowCallback callback) {
        if (this.createRequest == null) return;
        // When the extra block or its 2FA part is missing, the whole extra block is replaced, so
        // any other extra data on it is lost.
        if (this.createRequest.extra == null || this.createRequest.extra.twoFactorRequest == null) {
            this.createRequest.extra = new CreateWalletRequest.ExtraData();
            this.createRequest.extra.twoFactorRequest = new Hebao2FaRequestInfo();
            this.createRequest.extra.twoFactorRequest.preCheckOptions = new ArrayList<>();
        }
        // Non-null options mean the user has answered a 2FA challenge: the options and a refreshed
        // owner are sent and the second createWallet argument becomes true; null sends an empty
        // option list.
        if (options != null) {
            this.createRequest.extra.twoFactorRequest.verifyOptions = options;
            this.createRequest.owner = WalletManager.getWalletAddress(APP.getInstance());
        } else {
            this.createRequest.extra.twoFactorRequest.verifyOptions = new ArrayList<>();
        }

        ApiClient.getInstance(this.context)
                .getService()
                .createWallet(this.createRequest, options != null, false)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> handleCreateResponse(callback, response),
                        error -> onCreateRequestError(callback, error)
                );
    }

    public final void handleCreateResponse(CreateFlowCallback callback, CreateWalletResponse response) {
        // On a 2FA challenge the request id and source wallet of the pending request are copied
        // into new 2FA data, so createRequest must still be set when the response arrives.
        if (isTwoFaRequired(response)) {
            this.twoFaData = new Hebao2FaData(APP.getInstance());
            this.twoFaData.actionType = Hebao2FaData.VerifyCreate;
            this.twoFaData.clientRequestId = this.createRequest.requestId;
            this.twoFaData.wallet = this.createRequest.from;
            SecurityManager.getInstance(APP.getInstance()).applyFactorInfo(response.data.twoFactorInfo, this.twoFaData, null);
            // If fewer verify options are available than the challenge requires, the flow fails
            // and a password reset notice is shown; a null option list skips this check.
            if (this.twoFaData.verifyOptions != null && this.twoFaData.verifyOptions.size() < this.twoFaData.requireCount) {
                if (callback != null) callback.onFailed();
                // When the callback has no activity, control falls through after onFailed, so
                // onCreateResult still runs with the same response.
                if (callback != null && callback.getActivity() != null) {
                    SecurityManager.showPwdResetNotice(callback.getActivity());
                    return;
                }
            }
        }
        if (callback != null) callback.onCreateResult(response);
    }

    public static void onCreateRequestError(CreateFlowCallback callback, Throwable error) {
        // Shows a toast from a string resource and then reports failure; the throwable itself is
        // not inspected.
        ToastUtils.show(ResourceUtils.getString(2131887089));
        if (callback != null) callback.onFailed();
    }

    public void createWalletAsync(WalletCreateData data, ResultCallback callback) {
        // The callback may run on this new thread when submitCreateWallet fails before its final
        // request.
        Thread thread = new Thread(() -> submitCreateWallet(data, callback));
        thread.start();
    }

    /**
     * Builds the create request from the data, fills in gas, deposit, continuation and source
     * wallet details, and submits it; it also writes salt, address and pay details back into data
     * along the way.
     */
    public final void submitCreateWallet(WalletCreateData data, ResultCallback callback) {
        String owner = WalletManager.getWalletAddress(APP.getInstance());
        CreateWalletRequest.CreateWalletRequestBuilder builder = CreateWalletRequest.builder()
                .from(data.getAddress())
                .owner(owner)
                .ens("")
                .requestId(data.getRequestId())
                .ensRegisterReverse(true);

        this.createRequest = builder.build();
        if (data.securityResult != null) this.createRequest.securityId = data.securityResult.securityId;
        this.createRequest.authentication = new CreateWalletRequest.CreateWalletAuthentication();
        if (StringUtils2.isNotEmpty(data.getPhone())) {
            this.createRequest.authentication.phoneNumber = data.getPhone();
            this.createRequest.authentication.countryCode = data.getCountryCode();
        } else {
            this.createRequest.authentication.email = data.getEmail();
        }
        this.createRequest.salt = data.getSalt();
        this.createRequest.walletType = data.getWalletType();
        this.createRequest.gasLimit = data.getGasLimit();
        // These gas token and fee defaults are overwritten below only in the deposit branch.
        this.createRequest.gasToken = "0x0000000000000000000000000000000000000000";
        this.createRequest.maxFeeAmount = "0";
        if (StringUtils2.isNotEmpty(data.getCode())) {
            this.createRequest.inviteCode = data.getCode();
        }

        // If deposit is required
        if (data.getCounterFactual() && !data.getSkipDeposit()) {
            data.setPayToken("0x0000000000000000000000000000000000000000");
            String gasValue = data.getTotalGasPrices().get(data.getPayToken());
            this.createRequest.maxFeeAmount = gasValue;
            String payToken = data.getPayToken();
            // The gas value is in base units with 18 decimals; for example "1000000000000000000"
            // becomes 1 before formatting and conversion to a fiat value.
            BigDecimal amount = TokenManager2.getInstance(APP.getInstance()).fromBaseUnits(18, new BigDecimal(gasValue));
            String etherVal = StringUtils2.formatNumber(amount.toPlainString());
            String costToUsd = TokenManager2.getInstance(APP.getInstance()).toFiatValue(18, etherVal).toPlainString();
            // Comma-separated pay summary: a true flag, symbol, token, decimals, fiat cost,
            // amount, and the skip-deposit flag, which is always false here because this branch
            // requires it unset.
            data.setPayInfo("true,ETH," + payToken + ",18," + costToUsd + "," + etherVal + "," + data.getSkipDeposit());
        } else {
            this.createRequest.gasToken = "0x0000000000000000000000000000000000000000";
            // Without pay values the gas price is "0"; otherwise it is the gas price stored for
            // the current pay token.
            if (data.getTotalPayValue().size() > 0) {
                this.createRequest.gasPrice = data.getTotalGasPrices().get(data.getPayToken());
            } else {
                this.createRequest.gasPrice = "0";
            }
        }
        // Counterfactual continuation
        if (data.getCounterFactualContinue()) {
            data.setSalt(WalletManager.getWalletSalt(APP.getInstance()));
            data.setAddress(WalletManager.getContractWalletAddress(APP.getInstance()));
            this.createRequest.continueCreate = true;
            this.createRequest.from = WalletManager.getContractWalletAddress(APP.getInstance());
            this.createRequest.walletFactory = AccountManager.getInstance(APP.getInstance()).getWalletFactory();
            if (StringUtils2.isEmpty(this.createRequest.walletFactory)) {
                GetWalletContractVersion contractVersion = ApiClient.getInstance(APP.getInstance())
                        .getService()
                        .getContractService()
                        .getWalletContractVersion(data.getAddress())
                        .I(IoScheduler.io())
                        .K()
                        .c();

                // A failed, missing or empty version answer stops the creation with
                // onFailure(null) before any create request is sent.
                if (contractVersion == null || !ActivityStatusUtils.isResultSuccess(contractVersion.resultInfo) || contractVersion.data.size() == 0) {
                    if (callback != null) callback.onFailure(null);
                    return;
                } else {
                    // The entry whose network matches the data's network, ignoring case, is
                    // preferred; with no match the first entry is used.
                    GetWalletContractVersion.WalletContractInfo item1 = contractVersion.data.get(0);
                    for (int i = 0; i < contractVersion.data.size(); i++) {
                        if (contractVersion.data.get(i).network.equalsIgnoreCase(data.getNetworkType().toString())) {
                            item1 = contractVersion.data.get(i);
                            break;
                        }
                    }
                    this.createRequest.walletFactory = item1.walletFactory;
                }
            }
        } else {
            // Without a continuation this reduces to not counterfactual, and skipping the deposit
            // forces it false; for example a counterfactual wallet sends false, a plain one true
            // unless the deposit is skipped.
            this.createRequest.isWaitDeposit = !data.getCounterFactual() || data.getCounterFactualContinue();
            if (data.getSkipDeposit()) this.createRequest.isWaitDeposit = false;
            Map<String, Object> paramAddress = new HashMap<>();
            paramAddress.put("owner", WalletManager.getWalletAddress(APP.getInstance()));
            paramAddress.put("salt", this.createRequest.salt);
            ComputeWalletAddressResponse response;
            // The address is computed again only if still unknown, using the request's salt;
            // failure or an exception ends the flow before submission.
            if (StringUtils2.isEmpty(data.getAddress())) {
                try {
                    response = ApiClient.getInstance(APP.getInstance())
                            .getService()
                            .api
                            .computeWalletAddress(paramAddress)
                            .I(IoScheduler.io())
                            .K()
                            .c();
                    if (!ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                        if (null != callback) callback.onFailure(null);
                        return;
                    }
                    data.setAddress(response.walletAddress);
                } catch (Exception e) {
                    if (null != callback) callback.onFailure(null);
                    return;
                }
            }
        }
        // Same source wallet details and network fallback as in fetchGasSettings, so both requests
        // describe the source wallet the same way.
        if (data.fromWalletEntity != null) {
            if (this.createRequest.authentication == null) {
                this.createRequest.authentication = new CreateWalletRequest.CreateWalletAuthentication();
            }
            this.createRequest.authentication.fromWallet = new CreateWalletRequest.CreateWalletAuthenticationFrom();
            this.createRequest.authentication.fromWallet.address = data.fromWalletEntity.getContractAddress();
            if (data.twoFactorOptions != null && data.twoFactorOptions.verifyOptions != null) {
                this.createRequest.authentication.twoFactorRequest = new Hebao2FaRequestInfo();
                this.createRequest.authentication.twoFactorRequest.verifyOptions = data.twoFactorOptions.verifyOptions;
            }
            if (data.fromWalletEntity.getNetworkType() == WalletNetWorkType.Other) {
                // if Other, we search for Taiko
                this.createRequest.authentication.fromWallet.network = AppConfigManager.getInstance(APP.getInstance()).getNetworkNameByChainId(WalletNetWorkType.Taiko.toString(), ((Long) JsonStorage.getFromPhoneAccounts(APP.getInstance(), data.fromWalletEntity.getWalletFileName(), "quanolio:NET_WORK_CHAINID", 0L)));
            } else {
                this.createRequest.authentication.fromWallet.network = AppConfigManager.getInstance(APP.getInstance()).getNetworkNameByChainId(data.fromWalletEntity.getNetworkType().toString(), ((Long) JsonStorage.getFromPhoneAccounts(APP.getInstance(), data.fromWalletEntity.getWalletFileName(), "quanolio:NET_WORK_CHAINID", 0L)));
            }
            if (StringUtils2.isEmpty(this.createRequest.authentication.fromWallet.network)) {
                this.createRequest.authentication.fromWallet.network = data.fromWalletEntity.getNetworkType().toString();
                if (data.fromWalletEntity.getNetworkType() == WalletNetWorkType.Other) {
                    this.createRequest.authentication.fromWallet.network = (String) JsonStorage.getFromPhoneAccounts(APP.getInstance(), data.fromWalletEntity.getWalletFileName(), "quanolio:NET_WORK_TYPE", "");
                }
            }
        }
        // For fixed-address creation the factory from the locked gas settings replaces any factory
        // chosen above, but only when contract data was returned.
        if ("false".equalsIgnoreCase(data.randomAddress)) {
            if (data.contractData != null) {
                this.createRequest.walletFactory = data.contractData.walletFactory;
                if (this.createRequest.authentication != null) {
                    this.createRequest.authentication.createType = 1;
                }
            }
        }
        this.createRequest.network = data.getNetworkType().toString();

        // The first lambda hands the response to onCreateWalletResponse with this data, the second
        // hands errors to onCreateError.
        ApiClient.getInstance(APP.getInstance())
                .getService()
                .createWallet(this.createRequest, true, false)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> onCreateWalletResponse(data, callback, response),
                        error -> onCreateError(callback, error)
                );
    }

    /**
     * Builds a minimal request only when none is pending, then sends it without verify options; a
     * request left from an earlier attempt is sent again unchanged.
     */
    public void prepareAndCreate(WalletCreateData data, String walletFactory, CreateWalletRequest.ExtraData extra, CreateFlowCallback callback) {
        if (this.createRequest == null) {
            this.createRequest = CreateWalletRequest.builder().ens("").securityId("").continueCreate(data.getCounterFactualContinue()).build();
            this.createRequest.authentication = new CreateWalletRequest.CreateWalletAuthentication();

            // With is2Fa set the contact fields stay empty; otherwise exactly one of phone or
            // email is filled and the other is set to an empty string.
            if (!data.is2Fa) {
                if (StringUtils2.isNotEmpty(data.getPhone())) {
                    this.createRequest.phoneNumber = data.getPhone();
                    this.createRequest.countryCode = data.getCountryCode();
                    this.createRequest.email = "";
                } else {
                    this.createRequest.email = data.getEmail();
                    this.createRequest.phoneNumber = "";
                }
            }

            if (extra != null) this.createRequest.extra = extra;
            this.createRequest.continueCreate = data.getCounterFactualContinue();
            if (data.getCounterFactualContinue()) {
                this.createRequest.from = data.getAddress();
            }
            // The request id joins the source address with the current time in milliseconds.
            this.createRequest.requestId = this.createRequest.from + String.valueOf(System.currentTimeMillis());
            this.createRequest.salt = data.getSalt();

            // Salt falls back from the data to the cached user data and then to "0", the same
            // order as requestGasSettings.
            if(StringUtils2.isEmpty(this.createRequest.salt)) {
                GetWalletResponse.UserData userData = AccountManager.getInstance(APP.getInstance()).getUserData();
                if(userData != null) {
                    this.createRequest.salt = userData.salt;
                }
            }

            if (StringUtils2.isEmpty(this.createRequest.salt)) this.createRequest.salt = "0";

            if (this.createRequest.extra == null) this.createRequest.extra = new CreateWalletRequest.ExtraData();
            // The 2FA block is always replaced, and carries a pre-check option only when the data
            // has a chosen factor.
            this.createRequest.extra.twoFactorRequest = new Hebao2FaRequestInfo();
            if (data.twoFactorChoose != null) {
                this.createRequest.extra.twoFactorRequest.preCheckOptions = new ArrayList<>();
                this.createRequest.extra.twoFactorRequest.preCheckOptions.add(data.twoFactorChoose);
            }
            this.createRequest.walletFactory = walletFactory;
            this.createRequest.network = data.getNetworkType().toString();
        }
        sendCreateRequest(null, callback);
    }
    public static void onCreateError(ResultCallback callback, Throwable throwable) {
        if (null != callback) callback.onFailure(null);
    }

    /**
     * On success the data's step, source and end time are updated before onSuccess2; on failure
     * error code "27" is recorded first.
     */
    public static void onCreateWalletResponse(WalletCreateData data, ResultCallback callback, CreateWalletResponse response) {
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            // A stored value of 0 means no creation time has been recorded yet, so only the first
            // success saves the current time.
            long currentTsMs = (long) JsonStorage.getValue(APP.getInstance(), "quanolio:WALLET_CREATE_COUNTERFACTUAL_TIME", 0L);
            if (0 == currentTsMs) {
                JsonStorage.putValue(APP.getInstance(), "quanolio:WALLET_CREATE_COUNTERFACTUAL_TIME", System.currentTimeMillis());
            }
            // Skipping the deposit turns the wallet into a non-counterfactual one, so it also gets
            // an end time and the CREATING step below.
            if (data.getSkipDeposit()) {
                data.setCounterFactual(false);
            }
            if (!data.getCounterFactual()) {
                // The configured limit is in seconds; for example "600" gives 600,000 ms, while 0
                // or less falls back to the service default.
                long createWalletEndTime = Long.valueOf(AppConfigManager.getInstance(APP.getInstance()).getConfig().createWalletConfig.enqueueTaskLimitInSeconds) * 1000L;
                if (createWalletEndTime <= 0) {
                    createWalletEndTime = WalletTransactionService.defaultEnqueueMillis;
                }
                data.setEndTime(System.currentTimeMillis() + createWalletEndTime);
            }
            // A recovery creation keeps its source; every other source is set to CREATE.
            if (data.getWalletSource() != WalletManager.CreateWalletSource.RECOVER_CREATE.ordinal()) {
                data.setWalletSource(WalletManager.CreateWalletSource.CREATE.ordinal());
            }
            if (data.getCounterFactual()) {
                data.setWalletCreateStep(WalletManager.CreateWalletStep.STEP_FINISHED.ordinal());
            } else {
                data.setWalletCreateStep(WalletManager.CreateWalletStep.CREATING.ordinal());
            }
            if (callback != null) callback.onSuccess2(data);
        } else {
            ErrorHandlerInstance.setErrorCode("27");
            if (response != null && response.resultInfo != null) {
                if (callback != null) callback.onFailure(response.resultInfo);
            } else {
                if (callback != null) callback.onFailure(null);
            }
        }
    }

    /**
     * True only when the action result matches the service's challenge type, ignoring case, and
     * the 2FA status is still awaiting verification; any missing part gives false.
     */
    public static boolean isTwoFaRequired(CreateWalletResponse res) {
        if (res != null && res.data != null && res.data.twoFactorInfo != null && WalletTransactionService.challengeType.equalsIgnoreCase(res.data.actionResult)) {
            return res.data.twoFactorInfo.status == Hebao2FaData.Status_TO_VERIFY_2FA;
        }
        return false;
    }

    /**
     * A pending recovery creation shows the security dialog instead; otherwise the wallet info is
     * fetched under an overlay and the result picks the next screen.
     */
    public static void startWalletCreation(BaseActivity activity) {
        if (WalletManager.isRecoverCreatePending(APP.getInstance())) {
            SecurityManager.showSecurityDialog(activity);
            return;
        }

        // 显示加载对话框
        activity.showDefaultOverlay();

        // 获取账户实例并获取钱包信息
        AccountManager.getInstance(APP.getInstance()).fetchWalletInfo(false, new AccountManager.WalletInfoCallback() {
            @Override
            public void onResult(int retCode) {
                activity.hideOverlay();

                // A result code 0 with both a wallet address and an owner means the server already
                // has the wallet, so it is saved locally with the stored request JSON and no new
                // creation starts.
                if (retCode == 0) {
                    GetWalletResponse.UserData data = AccountManager.getInstance(APP.getInstance()).getUserData();
                    if (data != null && StringUtils2.isNotEmpty(data.walletAddress) && StringUtils2.isNotEmpty(data.owner)) {
                        String requestId = (String) JsonStorage.getValue(APP.getInstance(), "quanolio:CREATE_WALLET_REQUEST_DATA", "");
                        saveCreatedWallet(activity, data, requestId);
                        return;
                    }
                }

                // 处理备份和助记词创建流程
                if ("true".equalsIgnoreCase((String) JsonStorage.getValue(activity, "wallet_group:SEED_PHRASE_IS_BACKUP", "false"))) {
                    // Only the text "true", in any case, counts as backed up; a missing value
                    // reads as "false" and leads to the notice dialog.
                    MainPageNoWalletFragment.startGuardianWalletCreate(activity);
                } else {
                    // 提供创建选项的通知
                    DialogCloudNotice.showNotice(activity.getSupportFragmentManager(), activity, 2, new CompletionCallback() {
                        @Override
                        public void onSuccess() {
                            // 处理成功回调
                            activity.getRouter().putExtra("isCreate", true);
                            // Only the success path opens the mnemonic screen, flagged as
                            // creating; errors and completion do nothing.
                            activity.getRouter().start(WalletCreateMnemonicActivity.class);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Rebuilds and stores the local wallet state from server user data; the requestId argument is
     * parsed as the JSON of a CreateWalletRequest.
     */
    public static void saveCreatedWallet(BaseActivity activity, GetWalletResponse.UserData data, String requestId) {
        CreateWalletRequest request = null;
        try {
            Gson gson = new Gson();
            // Unparsable JSON leaves request null, so the security id, request id, guardian mode
            // and saved request are all skipped.
            request = gson.fromJson(requestId, CreateWalletRequest.class);
        } catch (Exception ignored) {
        }
        WalletCreateData entity = new WalletCreateData();
        entity.setWalletSource(WalletManager.CreateWalletSource.CREATE.ordinal());
        entity.setWalletCreateStep(WalletManager.CreateWalletStep.STEP_FINISHED.ordinal());
        entity.setAddress(data.walletAddress);
        entity.setApiKey("0x0000000000000000000000000000000000000000");
        if (request != null) {
            entity.securityResult = new CreateWalletResponse().new SecurityResult();
            entity.securityResult.securityId = request.securityId;
            entity.setRequestId(request.requestId);
        }

        if (data.phone != null) {
            entity.setCountryCode(data.phone.countryCode);
            entity.setPhone(data.phone.phoneNumber);
        } else {
            entity.setEmail(data.email);
        }

        // The saved wallet is marked counterfactual, not a continuation, and already at the
        // finished step.
        entity.setCounterFactual(true);
        entity.setCounterFactualContinue(false);
        entity.setSalt(data.salt);
        JsonStorage.putValue(APP.getInstance(), "quanolio:WALLET_CREATE_DATA", entity);
        JsonStorage.putValue(APP.getInstance(), "quanolio:WALLET_NO_CREATE", "");
        JsonStorage.putValue(APP.getInstance(), "quanolio:NET_WORK_CHAINID", AppConfigManager.getInstance(APP.getInstance()).getChainIdByNetwork(data.contractData.network));

        WalletManager.setContractWalletApiKey(APP.getInstance(), "0x0000000000000000000000000000000000000000");
        WalletManager.setCreateWalletSource(APP.getInstance(), WalletManager.CreateWalletSource.CREATE);
        WalletManager.setCreateWalletStep(APP.getInstance(), WalletManager.CreateWalletStep.STEP_FINISHED);

        // Reload runs after the creation data and settings above are stored, so it sees the new
        // wallet.
        WalletBootstrap.reload();

        if (data.phone != null && StringUtils2.isNotEmpty(data.phone.phoneNumber)) {
            WalletManager.setPhoneAreaNumber(APP.getInstance(), data.phone.countryCode);
            WalletManager.setPhoneNumber(APP.getInstance(), data.phone.phoneNumber);
        } else {
            WalletManager.setEmailAddress(APP.getInstance(), data.email);
        }

        WalletManager.setCreateWalletEndTime(APP.getInstance(), 0L);
        WalletManager.setWalletCounterFactualCreating(APP.getInstance(), false);
        WalletManager.setWalletSalt(APP.getInstance(), data.salt);

        JsonStorage.putValue(APP.getInstance(), "quanolio:HEBAO_2FA_CAN_UPGRADE", "true");

        if (request != null) {
            if (request.authentication != null) {
                JsonStorage.putValue(APP.getInstance(), "quanolio:CREATE_WALLET_GUARDIAN_MODE", request.authentication.createGuardianMode);
            }
            WalletManager.setRecoveryRequestId(APP.getInstance(), request.requestId);
            JsonStorage.putValue(APP.getInstance(), "quanolio:email_security_id", request.securityId);
            AccountManager.getInstance(APP.getInstance()).saveCreateRequest(request);
        }

        SecurityManager.getInstance(APP.getInstance()).checkUpgrade(null);

        activity.hideOverlay();
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
        // A status below 3 also moves the wallet flow on; a null status posts only the wallet
        // change event.
        if (data.status != null && data.status < 3) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusToNext));
        }
    }

    /**
     * The request id is stored before the lookup so startWalletCreation can reuse it later.
     */
    public static void queryWalletInfo(BaseActivity activity, String requestId) {
        if (creating) return;
        creating = true;
        JsonStorage.putValue(activity, "quanolio:CREATE_WALLET_REQUEST_DATA", requestId);
        activity.showDefaultOverlay();
        String address = WalletManager.getWalletAddress(APP.getInstance());
        ApiClient.getInstance(APP.getInstance())
                .getService()
                .getWallet(address, System.currentTimeMillis(), "")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> onWalletInfoResponse(activity, requestId, response),
                        error -> onWalletInfoError(activity, error)
                );
    }

    public static void onWalletInfoResponse(BaseActivity activity, String requestId, GetWalletResponse response) {
        // Only result code 0 counts as success here; anything else hides the overlay and shows the
        // error toast.
        if (response != null && response.resultInfo != null && response.resultInfo.code == 0) {
            saveCreatedWallet(activity, response.data, requestId);
        } else {
            activity.hideOverlay();
            ToastUtils.show(ResourceUtils.getString(2131887089));
        }
        // The flag is cleared after either branch so the next queryWalletInfo can run.
        creating = false;
    }

    public static void onWalletInfoError(BaseActivity activity, Throwable error) {
        // The error is dropped silently after the flag is cleared and the overlay hidden.
        creating = false;
        activity.hideOverlay();
    }

    public CreateWalletRequest getCreateRequest() {
        return createRequest;
    }

    /**
     * Null until handleCreateResponse meets a 2FA challenge, and cleared again by reset.
     */
    public Hebao2FaData getTwoFaData() {
        return twoFaData;
    }

}
