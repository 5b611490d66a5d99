package com.walletconnect;

import quanolio.defi.wallet.R;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.LuckyTokenModeType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.LuckyTokenPartitionType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.LuckyTokenScopeType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.RedPacketType;

/**
 * Red packet kinds read from a RedPacketType (scope, partition, mode), as the send screen builds
 * them: relay (mode 0), lucky (common, random split), average (common, equal split), blind box
 * (mode 2); exclusive packets have the target scope. A null type is none of them.
 */
public class RedPacketKinds {

    /** The exclusive packet's title for its kind ("" for a kind without one). */
    public static String getExclusiveTitle(RedPacketType type) {
        if (isRelay(type)) return AppResources.getString(R.string.redpacket_jingqiang_title);
        if (isAverage(type)) return AppResources.getString(R.string.redpacket_equal_title);
        if (isBlindBox(type)) return AppResources.getString(R.string.redpacket_liwu_title);
        return "";
    }

    /** Blind box (gift) packet. */
    public static boolean isBlindBox(RedPacketType type) {
        return type != null && type.mode == LuckyTokenModeType.BLIND_BOX;
    }

    /** Relay packet. */
    public static boolean isRelay(RedPacketType type) {
        return type != null && type.mode == LuckyTokenModeType.RELAY;
    }

    /** Common packet split in equal amounts (no luckiest claimer). */
    public static boolean isAverage(RedPacketType type) {
        return type != null && type.mode == LuckyTokenModeType.COMMON && type.partition == LuckyTokenPartitionType.AVERAGE;
    }

    /** Random split, whatever the mode. */
    public static boolean isRandomSplit(RedPacketType type) {
        return type != null && type.partition == LuckyTokenPartitionType.RANDOM;
    }

    /** Common packet split at random (the lucky packet). */
    public static boolean isLucky(RedPacketType type) {
        return type != null && type.mode == LuckyTokenModeType.COMMON && type.partition == LuckyTokenPartitionType.RANDOM;
    }

    /** Exclusive packet: only its targets may claim it. */
    public static boolean isExclusive(RedPacketType type) {
        return type != null && type.scope == LuckyTokenScopeType.TARGET;
    }
}
