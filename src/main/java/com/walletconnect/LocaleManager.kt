/*
 * Process-wide locale state. stringRepository must be assigned before addStrings runs, because
 * reading an unset lateinit throws. Locale reads and writes go through localeProvider, which
 * starts as ManualLocaleProvider and cannot be reassigned from outside.
 */
package com.walletconnect

import android.content.Context
import java.util.Locale

public object LocaleManager {
    @JvmStatic
    public lateinit var stringRepository: StringRepository
    public val resourceStrings: MutableMap<Int, String> = mutableMapOf()
    @JvmStatic
    public var localeProvider: LocaleProvider = ManualLocaleProvider
        private set

    @JvmStatic
    public fun getLocale(): Locale = localeProvider.getLocale()

    @JvmStatic
    public fun addStrings(locale: Locale, strings: Map<String, CharSequence>) {
        // Because of ?., nothing is added when the map has no entry for this locale.
        stringRepository.toMutableRepository().map[locale]?.putAll(strings)
    }

    @JvmStatic
    public fun setLocale(value: Locale) {
        localeProvider.setLocale(value)
    }

    @JvmStatic
    public fun wrapContext(base: Context): Context {
        return if (::stringRepository.isInitialized) {
            // Returns the Context as is if its resources are already LocalizedResources.
            if (base.resources is LocalizedResources) return base
            LocaleContextWrapper.wrap(base, stringRepository)
        } else base
    }
}
