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
public class nf3 extends SecurityManager {

    public nf3(Context context) {
        super(context);
    }

    public static nf3 D(Context context) {
        return AccountManager2.getInstance(context);
    }

    public static boolean L(WalletEntity wallet) {
        return hasTwoFactorOption(wallet);
    }

    /** The dialog shown when a disabled wallet tries a protected action. */
    public static void o0(BaseActivity activity) {
        showSecurityDialog(activity);
    }

    public static void n0(BaseActivity activity) {
        showPwdResetNotice(activity);
    }

    // State.
    public boolean I() {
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
        refreshWalletStatus();
    }

    public void x(jo callback) {
        fetchConfig(callback);
    }

    public void z(jo callback) {
        fetchGoogleSecurity(callback);
    }

    public void E(WalletEntity wallet, jo callback) {
        fetchStatusForWallet(wallet, callback);
    }

    // Verification.
    public void m0(Hebao2FaData data) {
        setPendingData(data);
    }

    public void g0(Hebao2FaData data, BaseActivity activity, jo callback) {
        requestVerifyWays(data, activity, callback);
    }

    public void w(Hebao2FaData data, BaseActivity activity, jo callback) {
        queryVerifyWays(data, activity, callback);
    }

    public void v(Hebao2FaFactorInfo twoFactorInfo, Hebao2FaData data, jo callback) {
        applyFactorInfo(twoFactorInfo, data, callback);
    }

    public void l0(Hebao2FaVerifyOption option, Hebao2FaData data, jo callback) {
        sendVerifyCode(option, data, callback);
    }

    // Password reset.
    public void i0(BaseActivity activity, jo callback) {
        startPwdReset(activity, callback);
    }

    public void j0(BaseActivity activity, String pwdType, jo callback) {
        startPwdResetFlow(activity, pwdType, callback);
    }

    public void k0(BaseActivity activity, String pwdType, jo callback) {
        showForgetPwdDialog(activity, pwdType, callback);
    }
}
