package com.walletconnect

/** A message between the MoonPay widget and the app: what every message carries. */
abstract class BaseMoonPayMessage {
    abstract val appName: String
    abstract val correlationId: String
    abstract val moonpaySdk: Boolean
}
