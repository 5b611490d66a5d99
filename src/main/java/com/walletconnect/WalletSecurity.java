/*
 * Renames the inherited SecurityManager operations: every public member forwards its arguments
 * unchanged to one inherited method and returns that method's result, and the class holds no
 * fields of its own. The members fall into four groups: state queries, loads that report through a
 * CompletionCallback, verification steps that carry a Hebao2FaData, and password-reset flows that
 * need a BaseActivity. Any order the calls must follow is kept by SecurityManager, not here.
 */
package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaFactorInfo;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaGoogleSecurityResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaStatusResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;

/**
 * The wallet's security (password state, two-factor status and verification) under its short
 * name. It is the same object SecurityManager.getInstance hands out, of its fullest type (AccountManager2).
 */
public class WalletSecurity extends SecurityManager {

    /**
     * Only hands the context to SecurityManager; all set-up happens there.
     */
    public WalletSecurity(Context context) {
        super(context);
    }

    // State.
    public boolean I() {
        // I, K, H and J each return one inherited boolean as is; F, G and C likewise return the
        // inherited response data objects unchanged.
        return isPasswordValid();
    }

    public boolean K() {
        return isTwoFactorEnabled();
    }

    public boolean H() {
        return hasWalletTwoFactor();
    }

    public boolean J() {
        return isStatusLoaded();
    }

    public Hebao2FaStatusResponse.Hebao2FaStatusResponseData F() {
        return getStatusData();
    }

    public Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData G() {
        return getWalletStatusData();
    }

    public Hebao2FaGoogleSecurityResponse.Hebao2FaGoogleSecurityResponseData C() {
        return getGoogleSecurityData();
    }

    // Loading.
    public void A() {
        // A takes no callback, unlike x, z and E, so its caller has no signal here of when the
        // refresh ends.
        refreshWalletStatus();
    }

    public void x(CompletionCallback callback) {
        fetchConfig(callback);
    }

    public void z(CompletionCallback callback) {
        fetchGoogleSecurity(callback);
    }

    public void E(WalletEntity wallet, CompletionCallback callback) {
        fetchStatusForWallet(wallet, callback);
    }

    // Verification.
    public void m0(Hebao2FaData data) {
        // m0 only passes data to setPendingData and reports nothing back; g0 and w take the data
        // as an argument again.
        setPendingData(data);
    }

    public void g0(Hebao2FaData data, BaseActivity activity, CompletionCallback callback) {
        // g0 and w share one signature but reach different inherited methods, so swapping the two
        // calls changes which one runs.
        requestVerifyWays(data, activity, callback);
    }

    public void w(Hebao2FaData data, BaseActivity activity, CompletionCallback callback) {
        queryVerifyWays(data, activity, callback);
    }

    public void v(Hebao2FaFactorInfo twoFactorInfo, Hebao2FaData data, CompletionCallback callback) {
        applyFactorInfo(twoFactorInfo, data, callback);
    }

    public void l0(Hebao2FaVerifyOption option, Hebao2FaData data, CompletionCallback callback) {
        sendVerifyCode(option, data, callback);
    }

    // Password reset.
    public void i0(BaseActivity activity, CompletionCallback callback) {
        startPwdReset(activity, callback);
    }

    public void j0(BaseActivity activity, String pwdType, CompletionCallback callback) {
        // j0 and k0 take identical arguments but reach different methods; pwdType is passed
        // through as given.
        startPwdResetFlow(activity, pwdType, callback);
    }

    public void k0(BaseActivity activity, String pwdType, CompletionCallback callback) {
        showForgetPwdDialog(activity, pwdType, callback);
    }
}
