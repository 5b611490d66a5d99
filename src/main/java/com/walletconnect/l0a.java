package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;

/**
 * Sending the wallet's meta-transactions (transfers, approvals, recovery) under their short
 * names. It is the same object WalletTransactionManager.getInstance hands out. b gets the
 * outcome: c(response) on an answer, a() on failure, and b() names the screen to show it on.
 */
public class l0a extends WalletTransactionManager {

    public abstract static class b implements ActivityCallback {
        public abstract BaseActivity b();

        public abstract void c(SendMetaTxResponse response);

        /** The request failed; nothing to do unless the caller says so. */
        public void a() {
        }

        @Override
        public BaseActivity getActivity() {
            return b();
        }

        @Override
        public void onResponse(SendMetaTxResponse response) {
            c(response);
        }

        @Override
        public void onFailure() {
            a();
        }
    }

    public l0a(Context context) {
        super(context);
    }

    public static l0a n(Context context) {
        synchronized (WalletTransactionManager.class) {
            if (!(instance instanceof l0a)) {
                instance = new l0a(context.getApplicationContext());
            }
            return (l0a) instance;
        }
    }

    /** Forgets the request of the last attempt, so the next send builds a new one. */
    public void y() {
        reset();
    }

    public ApproveTxRequest m() {
        return getApproveTxRequest();
    }

    public void i(TransferData transferData, boolean from2FA, int verifyMode, b callback) {
        prepareApproveToken(transferData, from2FA, verifyMode, callback);
    }

    public void j(TransferData transferData, boolean from2FA, b callback) {
        prepareApproveTokenAuto(transferData, from2FA, callback);
    }

    public void k(TransferData transferData, boolean from2FA, int verifyMode, b callback) {
        prepareNonceApprove(transferData, from2FA, verifyMode, callback);
    }

    public void l(TransferData transferData, boolean from2FA, b callback) {
        prepareNonceApproveAuto(transferData, from2FA, callback);
    }

    public void p(ApproveRequestData approveRequest, boolean from2FA, b callback) {
        prepareApproveRequestAuto(approveRequest, from2FA, callback);
    }

    public void h(WalletCreateData walletCreateData, int verifyMode, b callback) {
        createWalletAsync(walletCreateData, verifyMode, callback);
    }

    public void C(SendMetaTxResponse response, String network, b callback) {
        handleTwoFactorResponseWithNetwork(response, network, callback);
    }

    public void D(List<Hebao2FaVerifyOption> options, b callback) {
        approveWithOptions(options, callback);
    }
}
