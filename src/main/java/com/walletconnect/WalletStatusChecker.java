/*
 * Works out on a background thread whether the stored wallet belongs to the local owner and what
 * state the wallet and its dex side are in, recording the answers as codes in contractStatus,
 * walletStatus and dexStatus. startCheckWalletStatus runs the steps in a fixed order; later steps
 * read or overwrite codes set by earlier ones. setLocalData finally turns the codes into stored
 * flags and an event. getInstance hands out a shared instance that reset drops.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.HashMap;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.lightcone.GetApiKeyRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CheckL1L2ConditionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetApiKeyResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.web3j.utils.Numeric;

public class WalletStatusChecker {

    /**
     * Results of one run, each holding one of the codes below; UNSET means that step produced no
     * answer, including after a failed call.
     */
    public int contractStatus;
    public int walletStatus;
    public int dexStatus;
    public static int UNSET = -1;
    public static int READY = 0;
    //钱包状态
    public static int NOT_OWNER = 1;
    public static int OWNER = 2;
    public static int COUNTER_FACTUAL = 4;
    public static int ACTIVATED = 5;
    public static int RECOVERING = 6;
    public static int CONTRACT_UPGRADE = 7;
    public static int WALLET_DISABLED = 105;
    /**
     * Built by checkDexStatus and saved by setLocalData; a new run does not clear it.
     */
    private Account account;
    private Thread checkThread;

    private static WalletStatusChecker instance;
    /**
     * Set when the upgrade activity query succeeds, even with no results; setLocalData then clears
     * upgrade data unless an upgrade was found.
     */
    private boolean hasActivities = false;
    private Context context;

    /**
     * Only the first call's context is kept; later callers get the same instance whatever they
     * pass, until reset drops it.
     */
    public static WalletStatusChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (WalletStatusChecker.class) {
                if (instance == null) {
                    instance = new WalletStatusChecker(context);
                    return instance;
                }
                return instance;
            }
        }
        return instance;
    }

    public WalletStatusChecker(Context context) {
        contractStatus = UNSET;
        walletStatus = UNSET;
        dexStatus = UNSET;
        this.context = context;
    }

    /**
     * The argument is not used: any running check is stopped and the shared instance dropped, so
     * the next getInstance call builds a fresh one.
     */
    public void reset(Context context) {
        stopCheck();
        instance = null;
    }

    public void startCheckWalletStatus(){
        Log.e("walletstatus", "--- startCheckWalletStatus");
        int source = AccountUtils.getCreateWalletSource(APP.getInstance());
        // Wallets created through either recovery path are not checked until recovery completes;
        // the previous results and thread are then left untouched.
        if (source == AccountUtils.CreateWalletSource.RECOVER_GUARDIAN.ordinal() || source == AccountUtils.CreateWalletSource.RECOVER_CREATE.ordinal()) {
            if (!AccountUtils.isRecoveryComplete(APP.getInstance()) ) {
                return;
            }
        }

        // Any earlier run is interrupted and the three codes reset to UNSET before the new thread
        // starts.
        stopCheck();
        contractStatus = UNSET;
        walletStatus = UNSET;
        dexStatus = UNSET;
        hasActivities = false;
        checkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 检查钱包是否属于用户
                    if (!checkWalletOwner()) {
                        return;
                    }
                    //检查钱包状态
                    checkGetWallet();
                    //检查dex状态
                    checkDexStatus();
                    //检查激活redpacket的状态
                    checkActivatePacketStatus();
                    // Requires walletStatus still READY, so an ACTIVATED result from the previous
                    // step skips the upgrade check.
                    if (walletStatus == READY) {
                        checkContractVersionUp();
                    }
                    //检查L1的2fa是否开启
                    check2faStatus();
                    //设置本地数据
                    setLocalData();
                } catch (Exception e) {
                    Log.e("walletstatus","--- CheckWalletStatus error " + e.getMessage());
                }
            }
        });
        checkThread.start();
    }
    public void stopCheck(){
        // Interrupting only requests a stop; the reference is cleared only while the thread is
        // still alive.
        if (checkThread != null && checkThread.isAlive()) {
            checkThread.interrupt();
            checkThread = null;
        }
    }

    private boolean checkWalletOwner() {
        Log.e("walletstatus", "--- checkWalletOwner");
        GetWalletContractVersion getWalletContractVersion = (GetWalletContractVersion) ApiClient.getInstance(APP.getInstance()).api().lightcone.getWalletContractVersion(AccountUtils.getWalletAddress(APP.getInstance())).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).K().c();
        boolean isYourWallet = false;
        // Only the first entry whose network matches the local one, ignoring case, counts; the
        // loop breaks there whether or not its owner matches. A matching owner gives OWNER and
        // stores that entry's contract version.
        if (getWalletContractVersion != null && getWalletContractVersion.resultInfo.isSuccessful()) {
            for (int i = 0; i < getWalletContractVersion.data.size(); i++) {
                if (getWalletContractVersion.data.get(i).network.equalsIgnoreCase(AccountUtils.getNetwork(APP.getInstance()))) {
                    if (getWalletContractVersion.data.get(i).owner.equalsIgnoreCase(AccountUtils.getOwnerAddress(APP.getInstance()))) {
                        isYourWallet = true;
                        AccountUtils.setContractVersion(APP.getInstance(), getWalletContractVersion.data.get(i).contractVersion);
                    }
                    break;
                }
            }

            if (!isYourWallet) {
                contractStatus = NOT_OWNER;
            } else {
                contractStatus = OWNER;
            }
        } else {
            // A missing or failed response leaves contractStatus UNSET and returns false, which
            // ends the run.
            contractStatus = UNSET;
        }
        return isYourWallet;
    }

    //2fa状态
    public void check2faStatus() {
        Log.e("walletstatus", "--- check2faStatus");
        AccountManager2.getInstance(APP.getInstance()).refresh2faStatus(null);
    }

    //检查钱包状态
    private boolean checkGetWallet() {
        Log.e("walletstatus", "--- checkGetWallet");
        int result = ApiCallbacks.getInstance(context).fetchWallet(true, null);
        boolean isCallOk = result == 0;
        if (isCallOk) {
            GetWalletResponse.UserData data = ApiCallbacks.getInstance(context).getUserData();
            if (data != null) {
                // Status 3 is tested before the counterfactual case: status 5 with queueStatus 5
                // and isCounterFactual true yields COUNTER_FACTUAL, not RECOVERING. Statuses
                // matching no branch leave walletStatus UNSET.
                if (data.status == 3) {
                    walletStatus = READY;
                } else if ((data.contractData.queueStatus == 5 || data.contractData.queueStatus == 6) && data.contractData.isCounterFactual) {
                    walletStatus = COUNTER_FACTUAL;
                } else {
                    if (data.status == 7) {
                        walletStatus = WALLET_DISABLED;
                    } else if (data.status == 5) {
                        walletStatus = RECOVERING;
                    }
                }
            }
        }
        return isCallOk;
    }

    private void checkDexStatus() {
        Log.e("walletstatus", "--- checkDexStatus");
        BaseResponseV3<GetAccountResponse> accountResponse = new AddressValidationApi()
                .getAccount(AccountUtils.getWalletAddress(context))
                .K().c();
        if (accountResponse.getResultInfo().isSuccessful()) {
            //检测dex是否被创建了
            String privateKey = LayerChecker.getInstance(context).getPrivateKey(accountResponse.getData().publicKey.x, accountResponse.getData().publicKey.y, accountResponse.getData().accountNonce);
            // With no derivable private key the step ends here; dexStatus becomes COUNTER_FACTUAL
            // only when no activation info is stored, otherwise it stays UNSET.
            if (StringUtils2.isEmpty(privateKey)) {
                //还未激活
                if (StringUtils2.isEmpty(AccountUtils.getActivationInfo(APP.getInstance()))) {
                    dexStatus = COUNTER_FACTUAL;
                }
                return;
            }

            account = Account.builder().
                    accountId(Long.valueOf(accountResponse.getData().accountId).intValue()).
                    address(AccountUtils.getWalletAddress(context)).
                    publicKeyX(Numeric.toBigInt(accountResponse.getData().publicKey.x).toString()).
                    publicKeyY(Numeric.toBigInt(accountResponse.getData().publicKey.y).toString()).
                    accountNonce(accountResponse.getData().accountNonce).
                    timeStamp(1899273791L).
                    privateKey(privateKey).
                    isFreeze(accountResponse.getData().isFreeze).
                    build();
            // Replaces the int-converted accountId given to the builder with the response's own
            // value.
            account.accountId=accountResponse.getData().accountId;
            JsonStorage.putString(APP.getInstance(), "quanolio:DexIsOpenAccount", "true");

            //升级apikey
            GetApiKeyRequest req =
                    GetApiKeyRequest.builder()
                            .publicKeyX(Numeric.toHexStringWithPrefixZeroPadded(new BigInteger(account.publicKeyX), 64))
                            .publicKeyY(Numeric.toHexStringWithPrefixZeroPadded(new BigInteger(account.publicKeyY), 64))
                            .accountId(account.accountId)
                            .build();
            // The public key, held in account as decimal strings, is re-parsed and sent as
            // 0x-prefixed hex padded to 64 digits; the request is signed for the GET apiKey URL
            // with the private key's ISO-8859-1 bytes.
            byte[] signature = ConstantsHolder.buildSignMessage("GET", QuanolioApiConfig.getApiUrl() + "api/v3/apiKey", req);
            String sig = ConstantsHolder.sign(privateKey.getBytes(Charset.forName("ISO-8859-1")), signature);
            BaseResponseV3<GetApiKeyResponse> getApiKeyResponse =
                    new AddressValidationApi()
                            .getApiKey(sig, req)
                            .I(IoScheduler.io())
                            .K()
                            .c();

            // dexStatus becomes READY only when a non-empty API key comes back; any other outcome
            // leaves it UNSET.
            if (getApiKeyResponse != null && getApiKeyResponse.getResultInfo().isSuccessful() && getApiKeyResponse.getData() != null) {
                if (StringUtils2.isNotEmpty(getApiKeyResponse.getData().getApiKey())) {
                    dexStatus = READY;
                }
            }
        }
    }

    private void checkActivatePacketStatus() {
        Log.e("walletstatus", "--- checkActivatePacketStatus");
        CheckL1L2ConditionResponse checkL1L2ConditionResponse = ApiClient.getInstance(APP.getInstance()).api().lightcone.checkL1L2Condition(AccountUtils.getWalletAddress(context), AccountUtils.getOwnerAddress(context)).K().c();
        if (checkL1L2ConditionResponse.resultInfo.isSuccessful()) {
            int status = checkL1L2ConditionResponse.data.status;
            // Any status other than 0, 4, 5 or 6, for example 1, sets both walletStatus and
            // dexStatus to ACTIVATED; the listed statuses change nothing.
            if (status != 0 && status != 5 && status != 4 && status != 6) {
                walletStatus = ACTIVATED;
                dexStatus = ACTIVATED;
            }
        }
    }


    //检查contract version更新的状态
    private void checkContractVersionUp() {
        Log.e("walletstatus", "--- checkContractVersionUp");
        // Without a stored API key neither query runs, so hasActivities stays false and
        // setLocalData keeps the upgrade data.
        if (StringUtils2.isEmpty(AccountUtils.getApiKey(context))) {
            return;
        }
        GetWalletApproveListResponse getWalletApproveListResponse = ApiClient.getInstance(context).api().getWalletApproveList().K().c();

        if (getWalletApproveListResponse != null && getWalletApproveListResponse.resultInfo.isSuccessful()) {
            // Any approval entry with metaTxType 201 marks an upgrade, and later entries cannot
            // undo it.
            for (int i = 0; i < getWalletApproveListResponse.approveData.size(); i++) {
                if (getWalletApproveListResponse.approveData.get(i).metaTxType == 201) {
                    contractStatus = CONTRACT_UPGRADE ;
                }
            }
        }
        // Asks for up to 10 activities of type 201 for this wallet; this query runs even when the
        // approval list call failed.
        HashMap<String, Object> map = new HashMap<>();
        map.put("wallet", AccountUtils.getWalletAddress(APP.getInstance()));
        map.put("to", "");
        map.put("from", "");
        map.put("offset", 0);
        map.put("limit", 10);
        map.put("cost", false);
        map.put("subTypes", "0");
        map.put("start", "");
        map.put("tokenAddress", "");
        map.put("heBaoTxTypes", 201);
        map.put("end", 0);

        GetActivitiesResponse getActivitiesResponse = ApiClient.getInstance(context).api().getActivities(AccountUtils.getApiKey(context), map)
                .K()
                .c();
        if (getActivitiesResponse != null && getActivitiesResponse.resultInfo.isSuccessful()) {
            hasActivities = true;
            // Only the first entry of type 201 decides: status 0 or 3 marks an upgrade, and the
            // loop stops at that entry either way.
            for (int i = 0; i < getActivitiesResponse.data.size(); i++) {
                if (getActivitiesResponse.data.get(i).hebaoTxType == 201) {
                    if (getActivitiesResponse.data.get(i).status == 0 || getActivitiesResponse.data.get(i).status == 3) {
                        contractStatus = CONTRACT_UPGRADE;
                    }
                    break;
                }
            }
        }
    }

    //设置账户到本地 + 状态到本地
    private void setLocalData() {
        Log.e("walletstatus", "--- setLocalData");
        boolean hasChange = false;
        //清除内升级数据
        if (hasActivities && contractStatus != CONTRACT_UPGRADE) {
            JsonStorage.putString(APP.getInstance(), "quanolio:current_master_copy", "");
            UserSettings.getInstance(APP.getInstance()).setUpgradeRequestId(0L);
            UserSettings.getInstance(APP.getInstance()).setUpgradePending(false);
            hasChange = true;
        }

        // A recovering or disabled wallet returns before the event post, so a change from the
        // block above is stored without notifying listeners.
        if (walletStatus == RECOVERING || walletStatus == WALLET_DISABLED) {
            return;
        } else if (dexStatus == READY && !LayerChecker.getInstance(APP.getInstance()).isDexEnabled()) {
            hasChange = true;
            AccountUtils.setDexOpened(context, "true");
            AccountUtils.setDexActivated(APP.getInstance(), "true");
            if (account != null) {
                AccountStore.saveAccount(context, account);
            }
            LayerChecker.getInstance(APP.getInstance()).refreshAccount();
            LayerChecker.getInstance(APP.getInstance()).syncAccount(APP.getInstance(), false);
        }

        // Listeners get at most one WalletStatusUpdate event per run, and only when something was
        // stored.
        if (hasChange) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
        }
    }
}
