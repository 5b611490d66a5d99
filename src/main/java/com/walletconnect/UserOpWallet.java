package com.walletconnect;

import android.app.Application;
import android.content.Context;

import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;

/**
 * The user-operation (ERC-4337) side of the wallet under its short name: entry point, nonces,
 * sent operations and pending dapp transactions. It is the same object
 * ActivateStatusChecker.getInstance hands out.
 */
public class UserOpWallet extends ActivateStatusChecker {

    /** A pending dapp transaction, as WalletConnect and the dapp browser store it. */
    public static class c extends PendingDappTx {
    }

    public UserOpWallet(Context context) {
        super(context);
    }

    public static UserOpWallet A(Context context) {
        return UserOpManager.getInstance(context);
    }

    /** Starts over for the current wallet: pending polling stops and a fresh instance loads. */
    public static void restart(Context context) {
        synchronized (ActivateStatusChecker.class) {
            if (instance != null) {
                instance.stopPendingTxPolling();
            }
            instance = null;
        }
        A(context).refresh();
    }

    /** Whether the current wallet sends user operations (contract version 3). */
    public boolean G() {
        return isV3();
    }

    public boolean H(String contractVersion) {
        return isV3Version(contractVersion);
    }

    public String z() {
        return getEntryPoint();
    }

    public String D(String from) {
        return getNonce(from);
    }

    public void v(CompletionCallback callback) {
        loadEntryPoint(callback, "");
    }

    public void T(CompletionCallback callback) {
        requestNonce(callback);
    }

    public void S() {
        refresh();
    }

    public ApproveTxUserOpRequest E(String hash) {
        return findRecordByHash(hash);
    }

    public void V(String hash) {
        removeByHash(hash);
    }

    public void a0(int type) {
        removeRecordsByType(type);
    }

    public void t() {
        startPolling();
    }

    public void e0(Application context) {
        startPendingTxPolling(context);
    }

    /** Loads the bundler's EntryPoint, preferring the one the given master copy uses. */
    public void v(CompletionCallback callback, String masterCopyEntrypoint) {
        loadEntryPoint(callback, masterCopyEntrypoint);
    }
}
