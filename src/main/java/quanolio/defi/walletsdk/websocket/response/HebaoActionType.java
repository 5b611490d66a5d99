/*
 * Declares numeric action codes and string action names as public static fields, most string names
 * joining a group prefix such as guardian_, wallet_, token_ or whitelist_ to a method name with an
 * underscore.
 */
package quanolio.defi.walletsdk.websocket.response;

public class HebaoActionType {

    /**
     * No field is final, so any code can reassign a value and every later reader sees the change.
     */
    public static int DUAL_SETTLEMENT = 40;

    public static int L2_CREATED = 1;

    public static int L1_CREATING = 12;
    /**
     * Has no initializer, so it holds the int default 0, a value no other code in this class uses.
     */
    public static int L1_CREATED;
    public static int L1_RECEIVE = 2;
    public static int L1_SEND = 3;

    public static int L2_RECEIVE = 4;
    public static int L2_SEND = 5;

    public static int DEPOSIT = 6;
    public static int WITHDRAW = 7;
    // PENDING_REQUEST, REQUEST_UPDATED
    public static int REQUEST_UPDATED = 9;
    /**
     * Numbered below REQUEST_UPDATED though declared after it; declaration order has no effect on
     * the values.
     */
    public static int PENDING_REQUEST = 8;

    public static int GUARDIAN_ADDITION = 10;
    public static int EVENT = 11;

    public static int GUARDIAN_COMMON = 13;

    public static int PROTECTED_ADD_GUARDIAN_SUCCESS = 14;
    public static int PROTECTED_ADD_GUARDIAN_REJECTED = 15;
    public static int PROTECTED_ADD_GUARDIAN_NONCE_FAILED = 16;

    public static int PROTECTED_REQUEST_APPROVED = 17;
    public static int PROTECTED_REQUEST_REJECTED = 18;

    public static int QUOTA_CHANGED = 19;

    /**
     * Numbers 20 to 29 and 34 to 39 are not assigned in this class.
     */
    public static int ADD_TRUST_ON_CHAIN_SUCCESS = 30;
    public static int REMOVE_TRUST_ON_CHAIN_SUCCESS = 31;
    public static int WALLET_LOCKED = 32;
    public static int WALLET_UNLOCKED = 33;

    public static String ADD_GUARDIAN = "guardian_addGuardian";
    public static String REMOVE_GUARDIAN = "guardian_removeGuardian";

    public static String CONFIRM_ADDITION = "guardian_confirmGuardianAddition";
    public static String CONFIRM_REMOVAL = "guardian_confirmGuardianRemoval";
    public static String CANCEL_ADDITION = "guardian_cancelGuardianAddition";
    public static String CANCEL_REMOVAL = "guardian_cancelGuardianRemoval";

    // lock
    public static String LOCK_WALLET_EXPIRE = "wallet_lockExpiration";
    public static String UNLOCK_WALLET = "wallet_unlockWallet";
    public static String LOCK_WALLET = "wallet_lockWallet";

    /**
     * These three names, unlike the other string names, carry no group prefix.
     */
    public static String DAILY_QUOTA_UPDATE = "dailyQuota";
    public static String BALANCE_UPDATE = "balanceUpdated";
    public static String META_TX_UPDATE = "metaTx";
    // 普通交易
    public static String TRANSFER_TX = "token_transfer";

    public static String ADD_WHITELIST = "whitelist_addToWhiteList";
    public static String ADD_WHITELIST_EFFECT = "whitelist_addEffect";
    public static String REMOVE_WHIELIST = "whitelist_removeFromWhiteList";
}
