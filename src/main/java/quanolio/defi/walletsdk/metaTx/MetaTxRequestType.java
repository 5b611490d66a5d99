/*
 * Defines integer request-type codes as public static final int constants, with no methods and no
 * instance state. Name prefixes group them: META_TX_, EOA_, TWO_FACTOR_, OFF_CHAIN_, NFT_, L2_ and
 * QUANOLIO_PAYMASTER_. Values are not contiguous and do not follow declaration order, but every
 * value is distinct, so each code maps back to exactly one name. As compile-time constants they
 * can serve as switch case labels, and their values are copied into the classes that reference
 * them, so those classes must be rebuilt when a value changes.
 */
package quanolio.defi.walletsdk.metaTx;

/**
 * The codes are plain ints rather than an enum, so a number can be compared directly and an
 * unknown number is not rejected here.
 */
public class MetaTxRequestType {

    /**
     * Codes 0 through 41 are CREATE_WALLET plus the META_TX_ block. The numbers 6, 19, 20, 32 and
     * 33 have no constant.
     */
    public static final int CREATE_WALLET = 0;
    public static final int META_TX_TRANSFER = 1;
    public static final int META_TX_ADD_GUARDIAN = 2;
    public static final int META_TX_CONFIRM_GUARDIAN_ADDITION = 3;
    public static final int META_TX_CANCEL_GUARDIAN_ADDITION = 4;
    public static final int META_TX_REMOVE_GUARDIAN = 5;
    public static final int META_TX_CANCEL_GUARDIAN_REMOVAL = 7;
    public static final int META_TX_ADD_TRUST = 8;
    public static final int META_TX_REMOVE_TRUST = 9;
    public static final int META_TX_LOCK_WALLET = 10;
    public static final int META_TX_UNLOCK_WALLET = 11;
    public static final int META_TX_EXTERNAL_TRANSFER = 12;
    public static final int META_TX_CREATE_OR_UPDATE_DEX_ACCOUNT = 13;
    public static final int META_TX_DEPOSIT_TO_DEX = 14;
    public static final int META_TX_WITHDRAW_FROM_DEX = 15;
    public static final int META_TX_APPROVE_RECOVER = 16;
    public static final int META_TX_CHANGE_DAILY_QUOTA = 17;
    public static final int META_TX_APPROVE_TRANSFER_TRANSFER_TOKEN = 18;
    public static final int META_TX_QUOTE_TRANSFER_APPROVE = 21;
    public static final int META_TX_QUOTE_TRANSFER_APPROVE_THEN_CALL_CONTRACT = 22;
    public static final int META_TX_APPROVE_TOKEN_APPROVE = 23;
    public static final int META_TX_APPROVE_TRANSFER_APPROVE_THEN_CALL_CONTRACT = 24;
    public static final int META_TX_DAPP_APPROVE_TOKEN = 25;
    public static final int META_TX_OFFICIAL_GUARDIAN_LOCK = 26;
    public static final int META_TX_OFFICIAL_GUARDIAN_UNLOCK = 27;
    public static final int META_TX_UPGRADE_CONTRACT = 28;
    public static final int META_TX_DAPP_DEX_APPROVE_THEN_DEPOSIT = 29;
    public static final int META_TX_DAPP_CALL_CONTRACT = 30;
    public static final int META_TX_DAPP_APPROVE_THEN_CALL_CONTRACT = 31;
    /**
     * These _WA codes, 34 to 37, parallel ADD_GUARDIAN, REMOVE_GUARDIAN, LOCK_WALLET and
     * UNLOCK_WALLET under separate numbers, so a check for one code never matches its counterpart.
     */
    public static final int META_TX_ADD_GUARDIAN_WA = 34;
    public static final int META_TX_REMOVE_GUARDIAN_WA = 35;
    public static final int META_TX_LOCK_WALLET_WA = 36;
    public static final int META_TX_UNLOCK_WALLET_WA = 37;
    public static final int META_TX_COMMON_DAPP_APPROVE_TOKEN = 38;
    public static final int META_TX_UNISWAP_APPROVE_TOKEN = 39;
    public static final int META_TX_UNISWAP_CALL_CONTRACT = 40;
    public static final int META_TX_REGISTER_ENS = 41;


    /**
     * The EOA codes are 70 and 100 to 102. EMPTY_CALL below is 203, which sits beside the 201 and
     * 202 codes rather than the EOA values.
     */
    public static final int EOA_RAW_TRANSACTION = 70;
    public static final int EOA_TRANSFER = 100;
    public static final int EOA_CALL_CONTRACT = 101;
    public static final int EOA_DEPOSIT_TO_DEX = 102;
    public static final int EMPTY_CALL = 203;

    public static final int META_TX_CHANGE_MASTER_COPY = 201;
    public static final int META_TX_CALL_CONTRACT_WA = 202;
    /**
     * 2020 breaks the 20x numbering of its neighbours, so a range test from 200 to 209 would not
     * include it.
     */
    public static final int META_TX_CALL_CONTRACT_WA_DEPOSIT = 2020;

    /**
     * 增删改 双因子
     */
    public static final int TWO_FACTOR_ADD = 401;
    /**
     * The add, delete and modify codes are 401, 402 and 403 in that order.
     */
    public static final int TWO_FACTOR_DELETE = 402;
    public static final int TWO_FACTOR_MODIFY = 403;

    /**
     *  重置 quanolio app账号安全性
     */
    public static final int RESET_QUANOLIO_AUTH = 404;
    /**
     * The account-security group continues at 405, 407, 408 and 411, leaving 406, 409 and 410
     * without a constant.
     */
    public static final int FORGET_QUANOLIO_AUTH = 405;
    public static final int RECOVER_FROM_CLOUD = 407;
    public static final int GET_CLOUD_BACKUP_SECRET = 408;
    public static final int TWO_FACTOR_DOWNGRADE = 411;


    /**
     *  离线签名相关
     */
    public static final int CHECK_ENS_PAY = 1100;
    /**
     * The off-chain codes run from 51 to 63 without 61, numerically between the META_TX_ and EOA
     * blocks. CHECK_ENS_PAY above sits at 1100, outside this run.
     */
    public static final int OFF_CHAIN_ADD_GUARDIAN = 51;

    public static final int OFF_CHAIN_GUARDIAN_CONFIRM_ADDITION = 52;
    public static final int OFF_CHAIN_GUARDIAN_REJECT_ADDITION = 53;
    public static final int OFF_CHAIN_GUARDIAN_APPROVE = 54;
    public static final int OFF_CHAIN_APPROVE_RECOVER = 55;
    public static final int OFF_CHAIN_APPROVE_TRANSFER = 56;
    public static final int OFF_CHAIN_APPROVE_TOKEN_APPROVAL = 57;
    public static final int OFF_CHAIN_ADD_GUARDIAN_WA = 58;
    public static final int OFF_CHAIN_REMOVE_GUARDIAN_WA = 59;
    public static final int OFF_CHAIN_UNLOCK_WALLET_WA = 60;
    public static final int OFF_CHAIN_CALL_CONTRACT_WA = 62;
    public static final int OFF_CHAIN_CHANGE_MASTERCOPY = 63;



    /**
     * The NFT codes occupy 300 to 304, while QUANOLIO_NFT_BURN is set apart at 600.
     */
    public static final int NFT_1155_TRANSFER_SINGLE = 300;
    public static final int NFT_1155_TRANSFER_BATCH = 301;
    public static final int NFT_721_TRANSFER = 302;
    public static final int NFT_APPROVE = 303;
    public static final int NFT_DEPOSIT = 304;
    public static final int QUANOLIO_NFT_BURN = 600;

    /**
     * Every code from 1000 to 1010 is assigned. OFF_CHAIN_SCAN_ACCOUNT_QR_CODE is declared last
     * yet holds 1009, so declaration order does not follow value order.
     */
    public static final int OFF_CHAIN_VIEW_DEX_ACCOUNT = 1000;
    public static final int OFF_CHAIN_SHOW_ACCOUNT_QR_CODE = 1001;
    public static final int OFF_CHAIN_ORDER = 1002;
    public static final int OFF_CHAIN_TRANSFER = 1003;
    public static final int L2_DEPOSIT = 1004;
    public static final int L2_WITHDRAW = 1005;
    public static final int L2_DEPOSIT_NFT = 1006;
    public static final int L2_WITHDRAW_NFT = 1007;
    public static final int L2_TRANSFER_NFT = 1008;
    public static final int OFF_CHAIN_FEE_CLAIM = 1010;
    public static final int OFF_CHAIN_SCAN_ACCOUNT_QR_CODE = 1009;


    /**
     * The paymaster and entry-point codes take 501 to 504 in declaration order.
     */
    public static final int QUANOLIO_PAYMASTER_ADD_DEPOSIT_FOR = 501;
    public static final int QUANOLIO_PAYMASTER_UNLOCK_TOKEN_DEPOSIT = 502;
    public static final int QUANOLIO_PAYMASTER_WITHDRAW_TOKEN_TO = 503;
    public static final int QUANOLIO_ENTRYPOINT_DEPOSIT_TO = 504;


    /**
     * At 999, OFF_CHAIN_ONLY_PERMISSION falls just below the 1000 to 1010 off-chain block, so a
     * test for codes of at least 1000 leaves it out.
     */
    public static final int OFF_CHAIN_ONLY_PERMISSION = 999;
    public static final int META_TX_GASTANK_DEPOSIT_WA = 2023;

    /**
     * L2_PAY_FEE at 9999 is the largest code defined. USEROP takes 3000, and neither falls inside
     * another group's range.
     */
    public static final int L2_PAY_FEE = 9999;
    public static final int USEROP = 3000;
}
