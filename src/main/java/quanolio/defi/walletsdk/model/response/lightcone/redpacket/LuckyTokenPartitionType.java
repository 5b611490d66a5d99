/*
 * Int partition codes 0 and 1, the same int type as RedPacketType.partition.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class LuckyTokenPartitionType {
    public static final int RANDOM = 0;
    public static final int AVERAGE = 1;
}
