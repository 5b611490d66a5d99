package com.walletconnect

import java.util.Locale

/** Strings the app holds per locale by resource name, in place of the ones in its resources. */
public interface StringRepository {
    public fun getString(locale: Locale, key: String): CharSequence?
}

/** A StringRepository whose strings can be added to, per locale. */
public interface MutableStringsRepository : StringRepository {
    public val map: MutableMap<Locale, MutableMap<String, CharSequence>>

    override fun getString(locale: Locale, key: String): CharSequence? = map[locale]?.get(key)
}
