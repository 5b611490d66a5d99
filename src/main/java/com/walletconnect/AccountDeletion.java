package com.walletconnect;

import android.content.Context;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.Hebao2FaActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.response.lightcone.HebaoDeleteAccountRequest;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaRequestInfo;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaWaysResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * Deleting the current wallet's account on the server (DELETE api/wallet/v3/wallet). f sends the
 * request; when the server asks for two-factor verification the verification screen opens with
 * the request's id, and o sends the request again with the verified options. l forgets the
 * request, so the next f builds a new one. b gets the server's answer through b(response), or
 * a() when the request failed.
 */
public class AccountDeletion {

    public interface b {
        void b(Hebao2FaWaysResponse response);

        void a();
    }

    private static AccountDeletion instance;

    public final Context context;
    public HebaoDeleteAccountRequest request;
    public Hebao2FaData twoFaData;

    public AccountDeletion(Context context) {
        this.context = context;
    }

    public static synchronized AccountDeletion getInstance(Context context) {
        if (instance == null) {
            instance = new AccountDeletion(context.getApplicationContext());
        }
        return instance;
    }

    public void l() {
        request = null;
        twoFaData = null;
    }

    /** Builds the request (the first time) and sends it without verify options. */
    public void f(BaseActivity activity, b callback) {
        if (request == null) {
            String wallet = AccountUtils.getContractWalletAddress(context);
            // The request id is the wallet address followed by the time in milliseconds.
            request = new HebaoDeleteAccountRequest(new Hebao2FaRequestInfo(), WalletManager.getOwnerAddress(context),
                    wallet, wallet + BigInteger.valueOf(new Date().getTime()), "",
                    AccountUtils.getNetworkTypeName(context));
            request.twoFactorRequest.preCheckOptions = new ArrayList<>();
        }
        send(activity, null, callback);
    }

    /** Sends the request again with the options the user has verified. */
    public void o(BaseActivity activity, List<Hebao2FaVerifyOption> verifyOptions, b callback) {
        if (request == null) {
            f(activity, callback);
            return;
        }
        send(activity, verifyOptions, callback);
    }

    private void send(BaseActivity activity, List<Hebao2FaVerifyOption> verifyOptions, b callback) {
        request.twoFactorRequest.verifyOptions = verifyOptions == null ? new ArrayList<>() : verifyOptions;
        ApiClient.getInstance(context).getApi().walletService.deleteWallet(request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onResponse(activity, callback, response),
                        error -> callback.a());
    }

    public final void onResponse(BaseActivity activity, b callback, BaseResponseV3<Hebao2FaWaysResponse> response) {
        Hebao2FaWaysResponse ways = response.data != null && response.data.resultInfo != null
                ? response.data : new Hebao2FaWaysResponse(response.resultInfo, null);
        if (ways.resultInfo != null && ways.resultInfo.isSuccessful() && ways.data != null
                && ways.data.twoFactorInfo != null
                && ways.data.twoFactorInfo.getStatus() == Hebao2FaData.Status_TO_VERIFY_2FA) {
            // A second factor is needed: the verification screen continues with this request.
            twoFaData = new Hebao2FaData(APP.getInstance());
            twoFaData.actionType = Hebao2FaData.VerifyDeleteAccount;
            twoFaData.clientRequestId = request.clientRequestId;
            twoFaData.wallet = request.wallet;
            twoFaData.network = request.network;
            SecurityManager.getInstance(APP.getInstance()).applyFactorInfo(ways.data.twoFactorInfo, twoFaData, null);
            if (twoFaData.verifyOptions != null && twoFaData.verifyOptions.size() < twoFaData.requireCount) {
                callback.a();
                if (activity != null) {
                    SecurityManager.showPwdResetNotice(activity);
                }
                return;
            }
            if (activity != null) {
                activity.getRouter().putExtra("data", twoFaData);
                activity.getRouter().startActivityForResult(Hebao2FaActivity.class, 10);
                return;
            }
        }
        callback.b(ways);
    }
}
