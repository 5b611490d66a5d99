package com.walletconnect;

import quanolio.defi.walletsdk.model.response.lightcone.redpacket.LuckyTokenPartitionType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.RedPacketType;

/**
 * The share card's names for RedPacketKinds's red packet kinds, asked in this order: the relay packet (its
 * claim tip stays), the lucky packet split at random, the fixed amount each, then any other
 * packet split in equal parts.
 */
public class RedPacketTypeHelper {

    public static boolean isEqualEachType(RedPacketType type) {
        return RedPacketKinds.isRelay(type);
    }

    public static boolean isRandomType(RedPacketType type) {
        return RedPacketKinds.isLucky(type);
    }

    public static boolean isEqualType(RedPacketType type) {
        return RedPacketKinds.isAverage(type);
    }

    public static boolean isAverageType(RedPacketType type) {
        return type != null && type.partition == LuckyTokenPartitionType.AVERAGE;
    }
}
