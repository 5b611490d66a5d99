package com.walletconnect

import java.util.Locale

/** Where LocaleManager reads and keeps the app's current locale. */
public interface LocaleProvider {
    public fun getLocale(): Locale
    public fun setLocale(value: Locale)
}

/** The locale as the app last set it, the device's until then. */
public object ManualLocaleProvider : LocaleProvider {
    private var current: Locale = Locale.getDefault()

    override fun getLocale(): Locale = current

    override fun setLocale(value: Locale) {
        current = value
    }
}
