package com.walletconnect;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;

/**
 * The current wallet's backend record under the names most callers use. The record, its fetch and
 * the lock state live in sha; the remote settings asked here live in WalletManager2.
 */
public class AccountManager {

    private static final String API_END_POINT = "quanolio:API_END_POINT";
    private static final String WS_END_POINT = "quanolio:WS_END_POINT";
    private static final String USER_DATA = "quanolio:WALLET_USER_DATA";
    private static final String STATUS_CHECKED = "quanolio:WALLET_STATUS_CHECKED";

    private static AccountManager instance;

    private final Context context;

    /** The outcome of a backend call: 0 when it succeeded, 1 otherwise. */
    public interface ApiCallback {
        void onResult(int responseCode);
    }

    public interface WalletInfoCallback {
        void onResult(int retCode);
    }

    public AccountManager(Context context) {
        this.context = context;
    }

    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(context.getApplicationContext());
        }
        return instance;
    }

    private BackendWalletRecord record() {
        return BackendWalletRecord.getInstance(context);
    }

    // The backend hosts the app may use (comma lists), as the domain settings saved them.

    public static String getApiEndPoint(Context context) {
        return (String) SharedPrefsManager.getValue(context, API_END_POINT, QuanolioApiConfig.getDefaultApiUrl());
    }

    public static String getWsEndPoint(Context context) {
        return (String) SharedPrefsManager.getValue(context, WS_END_POINT, "");
    }

    /**
     * Asks the backend for the record of a wallet that is not the current one and keeps it in that
     * wallet's own preference file, marking the wallet checked when the answer came.
     */
    public static void checkWalletStatus(Context context, String walletFileName, String owner, String walletAddress, String network) {
        Map<String, Object> params = new HashMap<>();
        params.put("owner", owner);
        params.put("timestamp", System.currentTimeMillis());
        params.put("wallet", walletAddress);
        params.put("network", network);
        try {
            GetWalletResponse response = ApiClient.getInstance(context).getApi().getApi()
                    .getWalletWithFilename("", walletFileName, params).toBlocking().first();
            if (response != null && response.resultInfo != null && response.resultInfo.isSuccessful() && response.data != null) {
                SharedPrefsManager.putValueToPrefs(context, walletFileName, USER_DATA, response.data);
                SharedPrefsManager.putValueToPrefs(context, walletFileName, STATUS_CHECKED, "true");
            }
        } catch (RuntimeException ignored) {
        }
    }

    // The record.

    public GetWalletResponse.UserData getUserData() {
        return record().m();
    }

    public GetWalletResponse.UserData getWallet() {
        return record().m();
    }

    public GetWalletResponse.UserData getWalletStatus() {
        return record().m();
    }

    public GetWalletResponse.UserData getWalletInfo() {
        GetWalletResponse.UserData data = record().m();
        return data == null ? GetWalletResponse.UserData.builder().build() : data;
    }

    public void fetchWallet(boolean sync, final ApiCallback callback) {
        record().x(sync, callback == null ? null : callback::onResult);
    }

    public void fetchWalletInfo(boolean sync, final WalletInfoCallback callback) {
        record().x(sync, callback == null ? null : callback::onResult);
    }

    public void reset() {
        record().z();
    }

    public void clear() {
        record().z();
        record().A(false);
    }

    public boolean isLocked() {
        return record().u();
    }

    public String getEmail() {
        GetWalletResponse.UserData data = record().m();
        return data == null || data.email == null ? "" : data.email;
    }

    public String getContractVersion() {
        return record().g();
    }

    /** The contract version as its name reads ("V2_1_0" gives "2_1_0"). */
    public String getVersionName() {
        String version = getContractVersion();
        return version == null ? "" : version.replaceFirst("^[vV]", "");
    }

    public String getWalletImplementation() {
        return record().j();
    }

    public int getWalletType() {
        GetWalletResponse.UserData data = record().m();
        return data == null || data.contractData == null ? 0 : data.contractData.walletType;
    }

    public String getWalletFactory() {
        return record().k();
    }

    /** The wallet factory a new wallet is signed for (ContractHelper.signCreateWallet's factory). */
    public String getEncryptedSeed() {
        return record().k();
    }

    /** The factory the current wallet came from, which decides its address on other networks. */
    public String getCurrentAccount() {
        return record().k();
    }

    public void saveCreateRequest(CreateWalletRequest request) {
        record().e(request);
    }

    /**
     * The exchange's brokers that receive the account's internal transfers (the fees of red-packet
     * withdrawals, staking claims and forced withdrawals: the common config's broker_* addresses).
     */
    public String getPrimaryAddress() {
        return WalletManager2.getInstance(context).getCommonConfig().claimLuckyTokenFeeAddress;
    }

    public String getSecondaryAddress() {
        return WalletManager2.getInstance(context).getCommonConfig().claimLrcStakingAddress;
    }

    public String getBackupAddress() {
        return WalletManager2.getInstance(context).getCommonConfig().forceWithdrawFeeAddress;
    }

    // The remote settings.

    public void fetchDappConfig() {
        WalletManager2.getInstance(context).fetchDappConfig();
    }

    public List<GetDappconifgResponse.DappData> searchDappsByTag(String tag) {
        return WalletManager2.getInstance(context).searchDappsByTag(tag);
    }

    public boolean isDappContractSupported(String url) {
        return WalletManager2.getInstance(context).isDappContractSupported(url);
    }

    public boolean isTradingSupported(Context context) {
        return WalletManager2.getInstance(context).isTradingSupported(context);
    }

    public boolean isFeatureEnabled(String name) {
        return WalletManager2.getInstance(context).isFeatureEnabled(name);
    }

    public boolean isNotTaikoUser(Context context) {
        return WalletManager2.getInstance(context).isNotTaikoNetwork(context);
    }

    public String getOfficialLink() {
        return WalletManager2.getInstance(context).getOfficialLink();
    }

    public String getFeedbackUrl() {
        return WalletManager2.getInstance(context).getFeedbackUrl();
    }
}
