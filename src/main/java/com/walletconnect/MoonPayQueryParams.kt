package com.walletconnect

/** The query parameters of a widget flow, as the widget's URL carries them. */
interface MoonPayQueryParams {
    fun toFieldMap(): Map<String, String>
}
