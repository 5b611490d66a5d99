package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;

/**
 * The current wallet's record on the backend (status, api key, contract data), fetched by x and
 * kept in the wallet's preferences, and the wallet's lock state. Status 3 means the wallet is
 * created and in step with the chain.
 */
public class BackendWalletRecord {

    private static final String USER_DATA = "quanolio:WALLET_USER_DATA";
    private static final String LOCKED = "quanolio:WALLET_LOCKED";
    private static final String WALLET_FACTORY = "quanolio:CACHED_WALLET_FACTORY";

    private static BackendWalletRecord instance;

    public final Context context;
    private GetWalletResponse.UserData userData;

    /** Receives the outcome of a fetch: 0 when the record came back, 1 otherwise. */
    public interface a {
        void a(int result);
    }

    public BackendWalletRecord(Context context) {
        this.context = context;
    }

    public static synchronized BackendWalletRecord getInstance(Context context) {
        if (instance == null) {
            instance = new BackendWalletRecord(context.getApplicationContext());
        }
        return instance;
    }

    public GetWalletResponse.UserData m() {
        if (userData == null) {
            userData = SharedPrefsManager.getObject(context, USER_DATA, GetWalletResponse.UserData.class);
        }
        return userData;
    }

    /** Forgets the record, so the next read waits for a fresh fetch. */
    public void z() {
        userData = null;
        SharedPrefsManager.removeValue(context, USER_DATA);
    }

    /**
     * Fetches the record of the current wallet. With sync the call waits and its result is
     * returned (and passed to callback); otherwise it returns 0 at once and callback gets the
     * result when the answer comes.
     */
    public int x(boolean sync, final a callback) {
        ApiCall<GetWalletResponse> call = ApiClient.getInstance(context).getApi()
                .getWallet(CurrentWalletState.getOwnerKeyAddress(context), System.currentTimeMillis(), CurrentWalletState.getCurrentWalletAddress(context));
        if (sync) {
            int result;
            try {
                result = onWallet(call.toBlocking().first());
            } catch (RuntimeException e) {
                result = 1;
            }
            if (callback != null) {
                callback.a(result);
            }
            return result;
        }
        call.subscribeOn(IoScheduler.io()).subscribe(response -> {
            int result = onWallet(response);
            if (callback != null) {
                callback.a(result);
            }
        }, e -> {
            if (callback != null) {
                callback.a(1);
            }
        });
        return 0;
    }

    private int onWallet(GetWalletResponse response) {
        if (response == null || response.data == null || response.resultInfo == null || !response.resultInfo.isSuccessful()) {
            return 1;
        }
        userData = response.data;
        SharedPrefsManager.putValue(context, USER_DATA, userData);
        return 0;
    }

    // Lock state.
    public void A(boolean locked) {
        SharedPrefsManager.putValue(context, LOCKED, locked);
    }

    public boolean u() {
        return (boolean) SharedPrefsManager.getValue(context, LOCKED, false);
    }

    /** Whether the backend has not yet reported the wallet as in step (status 3). */
    public boolean B() {
        GetWalletResponse.UserData data = m();
        return data == null || data.status == null || data.status != 3;
    }

    // Fields of the record.
    public String i() {
        GetWalletResponse.UserData data = m();
        return data == null || data.walletAddress == null ? CurrentWalletState.getCurrentWalletAddress(context) : data.walletAddress;
    }

    public String n() {
        GetWalletResponse.UserData data = m();
        return data == null || data.apiKey == null ? "" : data.apiKey;
    }

    public String j() {
        GetWalletResponse.UserData data = m();
        return data == null || data.contractData == null || data.contractData.masterCopy == null ? "" : data.contractData.masterCopy;
    }

    public String g() {
        GetWalletResponse.UserData data = m();
        if (data != null && data.contractData != null && data.contractData.contractVersion != null) {
            return data.contractData.contractVersion;
        }
        return AccountUtils.getWalletContractVersion(context);
    }

    /** The wallet factory of the wallet being created, as the create request named it. */
    public void e(CreateWalletRequest request) {
        if (request != null && request.walletFactory != null) {
            SharedPrefsManager.putValue(context, WALLET_FACTORY, request.walletFactory);
        }
    }

    public String k() {
        GetWalletResponse.UserData data = m();
        if (data != null && data.contractData != null && data.contractData.walletFactory != null) {
            return data.contractData.walletFactory;
        }
        return (String) SharedPrefsManager.getValue(context, WALLET_FACTORY, "");
    }

    /** Whether the wallet is on Arbitrum, where the app shows why features are limited. */
    public boolean p() {
        return AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(context)) == WalletNetWorkType.Arbitrum;
    }
}
