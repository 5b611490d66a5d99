/*
 * Int scope codes from 0 to 2, the same int type as RedPacketType.scope.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class LuckyTokenScopeType {
    public static final int PUBLIC = 0;
    public static final int PRIVATE = 1;
    public static final int TARGET = 2;
}
