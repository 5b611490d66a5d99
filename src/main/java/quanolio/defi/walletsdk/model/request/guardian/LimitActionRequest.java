/*
 * Defines string constants naming action kinds; with no instance fields, Lombok's all-args
 * constructor takes no arguments.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder
public class LimitActionRequest {
    /**
     * Static constants are left out of Lombok's accessors, equality and builder; most values are
     * the name with a lowercase first letter.
     */
    public static final String Trust = "trust";
    public static final String  Transfer = "transfer";
    public static final String  quotaTransfer = "quotaTransfer";
    public static final String  ChangeDailyQuota = "changeDailyQuota";
    public static final String  Guardian = "guardian";
    public static final String  RecoverWallet = "recoverWallet";
    public static final String  LockUnlockWallet = "lockUnlockWallet";
    public static final String OfficialLockUnlock = "officialLockUnlock";
    public static final String DexDeposit = "dexDeposit";
    /**
     * The value spells withdraw with a lowercase d, so it differs from the constant name's casing.
     */
    public static final String DexWithDraw = "dexWithdraw";
    public static final String DexUpdateAccount = "dexUpdateAccount";

}
