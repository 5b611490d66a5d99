package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.Currency;

/**
 * The fiat currency the user chose in the settings (stored by FavoriteManager as an index of
 * Currency) and fiat amounts written with its symbol.
 */
public class CurrencyFormatter {

    /** As the settings store it (SystemSettingActivity: position + 1): 1 to 9 for CNY to CAD. */
    static final Currency[] BY_INDEX = {Currency.CNY, Currency.USD, Currency.EUR, Currency.HKD, Currency.JPY,
            Currency.KRW, Currency.GBP, Currency.AUD, Currency.CAD};

    /** The currency stored as index; USD when none (0) or out of range. */
    public static Currency fromIndex(int index) {
        return index >= 1 && index <= BY_INDEX.length ? BY_INDEX[index - 1] : Currency.USD;
    }

    public static Currency getCurrency(Context context) {
        return fromIndex(FavoriteManager.getInstance(context).getCurrencyIndex());
    }

    public static Currency getSelectedCurrency(Context context) {
        return getCurrency(context);
    }

    public static Currency getCurrent(Context context) {
        return getCurrency(context);
    }

    public static String getCurrencySymbol(Context context) {
        return getCurrency(context).getSymbol();
    }

    public static String getSymbol(Context context) {
        return getCurrencySymbol(context);
    }

    /** The symbol before the amount, after its minus sign: "-12.50" in USD gives "-$12.50". */
    public static String format(Context context, String amount) {
        String symbol = getCurrencySymbol(context);
        if (amount != null && amount.startsWith("-")) {
            return "-" + symbol + amount.substring(1);
        }
        return symbol + amount;
    }

    public static String formatCurrency(Context context, String amount) {
        return format(context, amount);
    }

    public static String withCurrencySymbol(Context context, String amount) {
        return format(context, amount);
    }
}
