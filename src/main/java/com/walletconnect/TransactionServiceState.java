package com.walletconnect;

import android.content.Context;

import java.util.Map;

import quanolio.defi.walletsdk.model.request.lightcone.CheckAddressContractRequest;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * ContractHelper (as WalletTransactionService) and its shared state under the short names the
 * screens use. Java can't alias a static
 * field, so the values that change at run time (A: the chain id, B: the last signing error, E: a
 * sent transaction waits for the next sync) are kept here too: ContractHelper writes both copies.
 * The rest are its fixed periods and defaults.
 */
public class TransactionServiceState extends WalletTransactionService {
    /** The chain id, 1 until loadNetworkConfig reads the app config (ContractHelper.chainId). */
    public static long A = ContractHelper.chainId;
    /** The error of the last failed request signing, for the diagnostic info (ContractHelper.lastError). */
    public static String B = ContractHelper.lastError;
    /** actionResult when the server asks for a security challenge. */
    public static final String C = ContractHelper.challengeType;
    /** actionResult when the server lets the action pass. */
    public static final String D = ContractHelper.passType;
    /** True after a meta transaction was sent; MainActivity clears it and refreshes once. */
    public static boolean E = ContractHelper.pendingSync;
    /** Queued wallet creation window when the app config gives none, in ms. */
    public static long o = WalletTransactionService.defaultEnqueueMillis;
    /** Default validity of a meta transaction, in seconds. */
    public static Long q = ContractHelper.thirtyDaySeconds;
    /** Validity of a layer-2 transfer, in seconds. */
    public static long r = ContractHelper.sixtyDaySeconds;
    /** A quarter of a dual order's validity, in seconds. */
    public static long s = ContractHelper.ninetyDaySeconds;
    /** Fixed far-future validUntil (epoch seconds) of a vault join. */
    public static long v = ContractHelper.legacyMagicNumber;
    /** Group index of a guardian added outside any group. */
    public static Long w = 0L;
    /** Guardians needed to recover a wallet. */
    public static int x = 1;
    /** Guardians needed to lock a wallet. */
    public static int y = 1;

    public TransactionServiceState(Context context) {
        super(context);
    }

    /** Which of the request's addresses are contracts (ContractHelper.checkAddressContract). */
    public ApiCall<BaseResponseV3<Map<String, String>>> n(CheckAddressContractRequest request) {
        return checkAddressContract(request);
    }
}
