/*
 * Holds the numeric result codes that guardian responses can carry, as int constants with no
 * methods or state, so that a code read from a response can be matched against a named value. The
 * constants sit in loose groups by topic, such as wallet creation, registration limits, two-factor
 * checks, contacts and lucky tokens. Checked one by one, no two constants share a value, and all
 * are compile-time constants, so each can serve as a case label in a single switch.
 */
package quanolio.defi.walletsdk.model.response.guardian;

/**
 * Only static final fields are declared, and nothing here stops the class from being instantiated,
 * though an instance would carry no data.
 */
public class HebaoResponeCode {
    /**
     * 0X7fffffff equals Integer.MAX_VALUE, the largest int, so no other constant here can be
     * greater than it.
     */
    public static final int ERROR_UNKNOWN = 0X7fffffff;
    public static final int OUT_OF_QUOTA = 109155;
    public static final int ERR_NOT_FOUND_CREATE_WALLET_ORDER_WITH_OWNER_WALLET = 109161;
    public static final int PAY_GAS_BALANCE_NOT_ENOUGH = 102011;
    public static final  int GATEWAY_INVALID_SIG =	104005;
    public static final  int REQUEST_CODE_TOO_FREQUENCY =	111002;
    public static final int  ERR_CONTACT_SAME_NAME = 124002;
    public static final int  ERR_CONTACT_NUM_LIMIT = 124003;
    /**
     * These codes are negative, unlike the rest, and each name repeats the digits of its value
     * without the sign, so USEROP_CODE_32500 holds -32500. The run from -32500 to -32507 has no
     * gaps, and -32602 stands apart from it.
     */
    public static final  int  USEROP_CODE_32500	= -32500;
    public static final  int  USEROP_CODE_32501	= -32501;
    public static final  int  USEROP_CODE_32502	= -32502;
    public static final  int  USEROP_CODE_32503	= -32503;
    public static final  int  USEROP_CODE_32504	= -32504;
    public static final  int  USEROP_CODE_32505	= -32505;
    public static final  int  USEROP_CODE_32506	= -32506;
    public static final  int  USEROP_CODE_32507	= -32507;
    public static final  int  USEROP_CODE_32602	= -32602;


    public static final int APPROVE_RECORD_NOT_FOUND = 109125;
    public static final int EMAIL_ALREADY_REGISTERED = 109130;
    public static final int FREE_USE_UP = 109134;
    public static final int INVALID_CONTACT = 109137;
    public static final int ERR_SPAM_USER = 100209;
    public static final int ERR_INVALID_CLIENT_TIME = 100207;
    public static final int PHONE_ALREADY_REGISTERED = 109146;
    public static final int REGISTER_INFO_NOT_MATCH = 109148;
    public static final int SUBMIT_GAS_PRICE_TOO_LOW = 109150;
    public static final int ERR_PHONE_INVALID = 109153;
    public static final int SUBMIT_MULTI_TIMES = 109108;
    public static final int ERR_DAILY_FREE_COUNT_EXCEEDED = 109187;
    public static final int ERR_FAILED_SEND_USER_OP = 109188;
    public static final int ERR_INVALID_OPERATOR_SLOW_BEFORE	= 105007;
    public static final int ERR_INVALID_OPERATOR_FAST_BEFORE = 105008;
    public static final int ERR_IDEMPOTENT_FAILED = 100208;

    public static final int ERR_EXIST_PROCESSING_REQUEST_WHEN_UPGRADE = 109181;
    public static final int ERR_EXIST_PROCESSING_UPGRADE_REQUEST = 109180;
    public static final int ERR_FORBID_MASTER_COPY_ACTIVATE = 109182;

    public static final int ERR_REWARD_ADDRESS_ALREADY_BIND = 109175;


    public static final int ERR_PHONE_CREATE_TOO_MANY_IN_NETWORK = 109167;
    public static final int ERR_EMAIL_CREATE_TOO_MANY_IN_NETWORK = 109168;
    public static final int ERR_OWNER_WALLET_NOT_MATCH = 109169;
    public static final int ERR_NOT_ALLOWED_REGISTER_WITH_PHONE = 109171;
    public static final int ERR_NOT_ALLOWED_REGISTER_WITH_PHONE_IN_COUNTRY = 109172;
    public static final int ERR_NOT_ALLOWED_REGISTER_WITH_EMAIL_PROVIDER = 109173;
    public static final int ERR_NOT_ALLOWED_REGISTER_WITH_EMAIL = 109174;
    public static final int ERR_GET_CLOUD_BACKUP_SECRET_TOO_OFTEN = 109176;

    public static final int ERR_CREATE_WALLET_ENS_EXISTED = 109128;
    public static final int ERR_CREATE_WALLET_WALLET_EXISTED = 109129;
    public static final int ERR_CREATE_WALLET_ENS_BLACKLIST = 109132;

    public static final int ERR_WALLET_BALANCE_NOT_ENOUGH =	109143;
    public static final int ERR_OWNER_CREATE_TOO_MANY_IN_NETWORK = 109160;
    public static final int ERR_CREATE_WALLET_ENS_BLACKLIST_START = 109140;
    public static final int ERR_CREATE_WALLET_ENS_BLACKLIST_CONTAINS = 109141;

    public static final int ERR_ESTIMATE_TX_ON_CHAIN_FAILED = 109162;
    public static final int ERR_ESTIMATE_UNKNOWN_FAILED = 109163;
    public static final int ERR_CALL_CONTRACT_TO_ERC20 = 109164;


    public static final int ERR_FEE_AMOUNT_INVALID = 114002;


    public static final int ERR_INVITE_CODE_EXCEEDED_LIMIT = 109136;
    public static final int ERR_META_TX_FAILED_LIMIT = 109178;
    /**
     * At 429 this is the only three-digit code, while every other positive constant either has six
     * digits or is written in hex.
     */
    public static final int ERR_SERVER_BUSY = 429;

    /**
     * These three are written in hex just above 0x70000000, which keeps them well clear of the
     * six-digit codes and still below ERROR_UNKNOWN. They run in order from 0x70000001 to
     * 0x70000003.
     */
    public static final int GET_WALLET_TIME_ERROR = 0x70000001;
    public static final int GET_WALLET_API_KEY_CHANGED = 0x70000002;
    public static final int GET_WALLET_API_KEY_CHANGED_ING = 0x70000003;

    // 2FA error codes
    public static final int ERR_2FA_REQUEST_DAILY_LIMIT = 111005;
    /**
     * The two-factor codes run without gaps from 111005 to 111010, in the same 111 range as
     * REQUEST_CODE_TOO_FREQUENCY at 111002.
     */
    public static final int ERR_2FA_REQUEST_OVERDUE = 111006;
    public static final int ERR_2FA_OPTION_SEND_CODE_MAX_TIME = 111007;
    public static final int ERR_2FA_OPTION_PRE_CHECK = 111008;
    public static final int ERR_2FA_BOUND_VERIFY_METHOD_COUNT_LIMIT = 111009;
    public static final int ERR_2FA_OPTION_CHECK_INVALID = 111010;

    /**
     * The lucky-token and account codes share the 113 range, which no other group here uses.
     */
    public static final int ERR_NO_VALID_LUCKY_TOKEN = 113000;
    public static final int ERR_NO_ACCOUNT = 113001;
    public static final int ERR_ALREADY_CLAIMED = 113002;
    public static final int ERR_ACCOUNT_LOCKED = 113003;
    public static final int ERR_LUCKY_TOKEN_INACTIVE = 113005;
    public static final int ERR_LUCKY_TOKEN_CLAIMED = 113006;



}
