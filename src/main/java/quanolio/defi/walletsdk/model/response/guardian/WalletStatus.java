/*
 * Wallet lifecycle codes as plain int constants from 0 to 8; unlike an enum, nothing checks that a
 * stored status is one of them.
 */
package quanolio.defi.walletsdk.model.response.guardian;

public class WalletStatus {
    public static final int INITIALIZED=0;
    public static final int WALLET_CREATING=1;
    public static final int WALLET_CREATE_FAILED=2;
    public static final int WALLET_CREATED=3;
    public static final int WALLET_LOCK_WAIT=4;
    public static final int WALLET_LOCKED=5;
    public static final int LOCK_FAILED=6;
    public static final int WALLET_UNLOCK_WAIT=7;
    public static final int UNLOCK_FAILED=8;
}
