package com.walletconnect

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

/**
 * Resources whose texts come from the string repository for the current locale when it holds
 * the string's name, and from the app's own resources otherwise.
 */
public class LocalizedResources(
    private val base: Resources,
    private val repository: StringRepository,
) : Resources(base.assets, base.displayMetrics, base.configuration) {

    init {
        // This constructor gives the system class loader; drawables that name their class (framework ones
        // such as a ProgressBar's) are loaded through the base resources' loader instead.
        try {
            val field = Resources::class.java.getDeclaredField("mClassLoader")
            field.isAccessible = true
            field.set(this, field.get(base))
        } catch (e: ReflectiveOperationException) {
        }
    }

    // The repository the app holds now (LocaleManager), which a context wrapped before the app set it does not name.
    override fun getText(id: Int): CharSequence =
        LocaleManager.stringRepository.getString(LocaleManager.getLocale(), base.getResourceEntryName(id)) ?: base.getText(id)
}

/** A context whose resources are LocalizedResources over its base's. */
public class LocaleContextWrapper(base: Context, repository: StringRepository) : ContextWrapper(base) {
    private val localized = LocalizedResources(base.resources, repository)

    override fun getResources(): Resources = localized

    public companion object {
        @JvmStatic
        public fun wrap(base: Context, repository: StringRepository): Context = LocaleContextWrapper(base, repository)
    }
}
