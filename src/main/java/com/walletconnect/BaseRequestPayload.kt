package com.walletconnect

/** A request message: a BaseMoonPayMessage with its type and version. */
abstract class BaseRequestPayload : BaseMoonPayMessage() {
    abstract val type: MoonPayResolveType
    abstract val version: Float
}
