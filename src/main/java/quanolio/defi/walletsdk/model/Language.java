/*
 * Maps each supported language to its tag string. getLanguage matches a tag exactly, case
 * included, and falls back to zh_CN for null or unknown tags.
 */
package quanolio.defi.walletsdk.model;

public enum  Language {
    zh_CN("zh-Hans"), en_US("en"),
    zh_Hant("zh-Hant"),
    es("es");

    private final String text;

    Language(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static Language getLanguage(String text) {
        for (Language type : Language.values()) {
            if (type.getText().equals(text)) {
                return type;
            }
        }
        return zh_CN;
    }

}
