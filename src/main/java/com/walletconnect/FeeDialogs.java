package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

/**
 * The fee, gas and alert dialogs under their short names; they are ActionCallbacks'. Their
 * callbacks: j (a DialogCallback) and l (a GasLimitCallback).
 */
public class FeeDialogs extends ActionCallbacks {

    /**
     * A flow's two outcomes, a (cancel or failure) and b (go-ahead), each with the flow's code;
     * c is told when the dialog closes, d gives the contract version and e the call data the fee
     * is estimated for; f, g and h give the guardians' hash, the sending wallet and the guardians,
     * and i is told of a gas refresh.
     */
    public abstract static class j extends ActionCallbacks.DialogCallback implements GuardianPermissionHelper.Callback {

        public abstract void a(int code);

        public abstract void b(int code);

        public void c() {
        }

        /** The wallet's contract version the call targets; null means the current wallet's. */
        public String d() {
            return null;
        }

        /** The call data the fee is estimated for; "" for none. */
        public String e() {
            return "";
        }

        @Override
        public void onCancel(int flag) {
            a(flag);
        }

        @Override
        public void onConfirm(int flag) {
            b(flag);
        }

        @Override
        public void onClose() {
            c();
        }

        @Override
        public String getTitle() {
            String version = d();
            return version == null ? "" : version;
        }

        @Override
        public String getContent() {
            return e();
        }

        @Override
        public String getTxData() {
            return e();
        }

        /** The hash the guardians sign for the call; "" for none. */
        public String f() {
            return "";
        }

        /** The wallet the call is sent from; "" means the current wallet. */
        public String g() {
            return "";
        }

        /** The guardians' addresses, comma-separated; "" means those in the database. */
        public String h() {
            return "";
        }

        /** Told when a refresh brought new gas prices. */
        public void i() {
        }

        @Override
        public String getTypeHash() {
            return f();
        }

        @Override
        public String getSenderAddress() {
            return g();
        }

        @Override
        public String getGuardianAddresses() {
            return h();
        }

        @Override
        public void onGasRefreshed() {
            i();
        }

        // In the gas and user-operation flows the go-ahead reaches onReject and a failure
        // onFailed; they are b and a here.
        @Override
        public void onReject(int flag) {
            b(flag);
        }

        @Override
        public void onFailed(int flag) {
            a(flag);
        }
    }

    /** Told the gas amount the user set and whether it is to be kept. */
    public interface l extends GasLimitCallback {
        void a(String gasAmount, boolean confirm);

        @Override
        default void onGasLimitChanged(String gasLimit, boolean needSave) {
            a(gasLimit, needSave);
        }
    }
}
