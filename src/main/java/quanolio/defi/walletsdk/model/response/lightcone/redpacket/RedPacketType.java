/*
 * Scope, partition and mode as ints, matching the int constants in LuckyTokenScopeType,
 * LuckyTokenPartitionType and LuckyTokenModeType.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class RedPacketType {
    public int scope;
    public int partition;
    public int mode;
}
