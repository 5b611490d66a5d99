/*
 * Mutable state object carrying wallet-creation choices from step to step: deposit route, job
 * kind, fee selection and display flags, plus lock timing and creation data taken from two server
 * response types. Fields are public and set directly, and because the class is Serializable, every
 * non-transient field type must also be serializable for the object to be written.
 */
package quanolio.defi.walletsdk.model;

import java.io.Serializable;

import quanolio.defi.walletsdk.model.response.lightcone.CheckL1L2ConditionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.WalletActiviteLockL1L2GasResponse;

public class WalletCreatePacketData extends BaseData implements Serializable {
    public static final int DEPOSIT_TYPE_NO = 0;
    public static final int DEPOSIT_TYPE_CARD = 1;
    public static final int DEPOSIT_TYPE_ANOTHER_L2 = 2;
    public static final int DEPOSIT_TYPE_ANOTHER_L1 = 3;
    public static final int DEPOSIT_TYPE_EXCHANGE = 4;
    /**
     * These card-provider values reuse the numbers 1 and 2 of DEPOSIT_TYPE_CARD and
     * DEPOSIT_TYPE_ANOTHER_L2, so they cannot be told apart from depositType codes by value alone.
     */
    public static final int DEPOSIT_TYPE_CARD_RAMP = 1;
    public static final int DEPOSIT_TYPE_CARD_BANXA = 2;
    public static final int JOB_TYPE_UNKNOWN = 0;
    public static final int JOB_TYPE_L2 = 1;
    public static final int JOB_TYPE_L1_L2 = 2;
    public static final int JOB_TYPE_L1 = 3;
    public static final int JOB_TYPE_L1_L2_1 = 4;
    public long orderid;
    public String gasLimit;
    public int depositType = DEPOSIT_TYPE_NO;
    public int depositCardChoose = 0;
    public String feeAmountShown;
    public String feeAmountShownOrigin;
    public String recommendedGasPrice;
    public boolean isPacketActivate = false;
    public boolean isProgressing = false;
    public boolean canCounterFactual = true;
    public boolean isL2AccountFree = false;
    public boolean selectFee;
    /**
     * Starts at -1, which no list index can equal.
     */
    public int feeIndex = -1;
    /**
     * Holds one of the JOB_TYPE codes and starts as JOB_TYPE_UNKNOWN.
     */
    public int jobType = JOB_TYPE_UNKNOWN;
    public int status = 0;
    public boolean feeEnough = false;
    public boolean cantChooseNotEnoughToken;
    public String feeTokenAddress;
    public String feeTokenSymbol;
    public String layer2FeeReceipt;
    public boolean checkPwd;
    public CheckL1L2ConditionResponse.WalletActiviteL1L2LockTime lockInfo;
    public boolean showFee;
    public boolean showActivite;
    public boolean showIKnow;
    public WalletActiviteLockL1L2GasResponse.WalletActiviteLockL1L2CreateData createWalletData;
}
