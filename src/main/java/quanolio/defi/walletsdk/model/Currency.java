/*
 * Fixed set of currencies, each holding a code text, a display symbol and a Locale, which plain
 * getters read back; only the constructor sets these fields.
 */
package quanolio.defi.walletsdk.model;

import java.util.Locale;

public enum Currency {
    /**
     * CNY and JPY share the symbol ￥, so the symbol alone does not tell them apart; use the
     * constant or its text.
     */
    USD("USD", "$", Locale.US), CNY("CNY", "￥", Locale.SIMPLIFIED_CHINESE),
    EUR("EUR", "€", Locale.ENGLISH), HKD("HKD", "HKD", Locale.SIMPLIFIED_CHINESE),
    JPY("JPY", "￥", Locale.JAPAN), KRW("KRW", "₩", Locale.SIMPLIFIED_CHINESE),
    GBP("GBP", "£", Locale.SIMPLIFIED_CHINESE), AUD("AUD", "A$", Locale.SIMPLIFIED_CHINESE),
    CAD("CAD", "C$", Locale.SIMPLIFIED_CHINESE);

    private String text;
    private String symbol;
    private Locale locale;

    Currency(String text, String symbol, Locale locale) {
        this.text = text;
        this.symbol = symbol;
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getText() {
        return text;
    }
}
