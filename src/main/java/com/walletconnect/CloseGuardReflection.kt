/*
 * Looks up Android's dalvik.system.CloseGuard through reflection and wraps its get, open and
 * warnIfOpen calls. A missing class, a failed lookup or a throwing call becomes a null or false
 * result instead of an exception. Build an instance with create(), then pass the object that
 * open() returns to warnIfOpen() later.
 */
package com.walletconnect

import java.lang.reflect.Method

class CloseGuardReflection(
    private val getMethod: Method?,
    private val openMethod: Method?,
    private val warnIfOpenMethod: Method?
) {
    /**
     * Returns null when get was not found or when either reflective call throws. Otherwise it
     * returns the guard instance.
     */
    fun open(closer: String): Any? {
        getMethod?.let {
            try {
                val instance = it.invoke(null)
                openMethod!!.invoke(instance, closer)
                return instance
            } catch (_: Exception) {
            }
        }
        return null
    }

    /**
     * Gives true only when a non-null instance was passed and the call did not throw.
     */
    fun warnIfOpen(closeGuardInstance: Any?): Boolean {
        var warned = false
        if (closeGuardInstance != null) {
            try {
                warnIfOpenMethod!!.invoke(closeGuardInstance)
                warned = true
            } catch (ignored: Exception) {
            }
        }
        return warned
    }

    companion object {
        fun create(): CloseGuardReflection {
            var getMethod: Method? = null
            var openMethod: Method? = null
            var warnIfOpenMethod: Method? = null
            try {
                val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
                getMethod = closeGuardClass.getMethod("get")
                openMethod = closeGuardClass.getMethod("open", *arrayOf<Class<*>>(String::class.java))
                warnIfOpenMethod = closeGuardClass.getMethod("warnIfOpen")
            } catch (ignored: Exception) {
                getMethod = null
                openMethod = null
            }
            return CloseGuardReflection(getMethod, openMethod, warnIfOpenMethod)
        }
    }
}
