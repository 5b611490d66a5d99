package com.walletconnect;

import android.content.Context;

import java.util.Locale;

import quanolio.defi.walletsdk.model.Account;

/**
 * The current wallet's DEX account under its short name (AccountStore keeps it), and the tags the
 * exchange gives that account. a() picks the VIP level out of the tags: "super_vip" or a tag
 * starting with "vip", "" when there is none.
 */
public final class DexAccountTags {

    private static final String TAGS = "quanolio:accountTags";

    private DexAccountTags() {
    }

    public static void saveTags(Context context, String tags) {
        SharedPrefsManager.putValue(context, TAGS, tags == null ? "" : tags);
    }

    public static String getVipLevel(Context context) {
        String tags = (String) SharedPrefsManager.getValue(context, TAGS, "");
        if (tags == null) {
            return "";
        }
        for (String tag : tags.split(",")) {
            String t = tag.trim();
            String lower = t.toLowerCase(Locale.ROOT);
            if (lower.equals("super_vip") || lower.startsWith("vip")) {
                return t;
            }
        }
        return "";
    }
}
