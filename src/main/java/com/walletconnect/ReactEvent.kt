package com.walletconnect

import com.facebook.react.bridge.WritableMap

/**
 * A view event for JS, typed by its event class: the view's tag, its name, its payload and whether queued
 * events of its kind merge. Written in Kotlin with these as properties, as TextChangeEvent.kt overrides them
 * (React Native's Java Event has them as methods, which a Kotlin property can't override); the Java events
 * override their getters.
 */
abstract class ReactEvent<T>(val surfaceId: Int, val viewTag: Int) {
    abstract val eventName: String

    open val coalescingKey: Short
        get() = 0

    open val eventData: WritableMap?
        get() = null

    open fun canCoalesce(): Boolean = true
}
