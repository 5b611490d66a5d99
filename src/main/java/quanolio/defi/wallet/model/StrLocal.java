/*
 * Pairs a language tag with its display name and lists the tags and native names the app offers.
 * Equality and hashing use only the tag, so two entries with the same tag but different names
 * count as the same key in sets and maps.
 */
package quanolio.defi.wallet.model;

import java.util.Locale;

public class StrLocal {
    public String local;
    public String name;

    public final static String LOCAL_DEBUG = "debug";
    /**
     * These two come from java.util.Locale and give "en" and "zh-TW"; the other tags are fixed
     * strings.
     */
    public final static String LOCAL_EN = Locale.ENGLISH.toLanguageTag();
    public final static String LOCAL_ZH_TW = Locale.TRADITIONAL_CHINESE.toLanguageTag();
    public final static String LOCAL_SPA = "spa";
    public final static String LOCAL_FR = "fr";
    public final static String LOCAL_TR = "tr";
    public final static String LOCAL_HI = "hi";

    public final static String LOCAL_PT = "pt";
    public final static String NAME_EN = "English";
    public final static String NAME_ZH_TW = "繁体中文";
    public final static String NAME_SPA = "Español";
    public final static String NAME_FR = "Français";
    public final static String NAME_TR = "Türkçe";
    public final static String NAME_HI = "हिन्दी";
    public final static String NAME_PT = "Português";

    public StrLocal(String local, String name) {
        this.local = local;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StrLocal)) return false;

        // local must be non-null on the receiving object, or equals and hashCode throw.
        return local.equals(((StrLocal) obj).local);
    }

    @Override
    public int hashCode() {
        return local.hashCode();
    }
}
