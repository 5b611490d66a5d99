package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;

/**
 * The user-operation (ERC-4337) side of the wallet under the long name its callers use: the
 * same object ActivateStatusChecker.getInstance (and UserOpWallet) hands out, which holds the logic.
 */
public class UserOpManager extends UserOpWallet {

    public UserOpManager(Context context) {
        super(context);
    }

    public static UserOpManager getInstance(Context context) {
        return (UserOpManager) ActivateStatusChecker.getInstance(context.getApplicationContext());
    }

    /** Whether the wallet sends user operations (a V3 contract wallet). */
    public boolean isEnabled() {
        return isV3();
    }

    /**
     * The sent operations not yet settled: a record stays stored until its activity completes
     * (removeRecord, removeCompletedRecords), so these are all stored records.
     */
    public List<ApproveTxUserOpRequest> getPendingRecords() {
        return getUserOpRecords();
    }
}
