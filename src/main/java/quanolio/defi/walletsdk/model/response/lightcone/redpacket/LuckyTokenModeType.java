/*
 * Int mode codes from 0 to 2, the same int type as RedPacketType.mode.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class LuckyTokenModeType {
    public static final int RELAY = 0;
    public static final int COMMON = 1;
    public static final int BLIND_BOX = 2;
}
