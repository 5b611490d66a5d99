/*
 * Serializable message that pairs a type and a float version with the app name, correlation id and
 * SDK flag overridden from BaseMoonPayMessage.
 */
package com.walletconnect

import kotlinx.serialization.Serializable

@Serializable
data class MoonPayOnUnsupportedRegionResolveMessage(
    val type: MoonPayResolveType,
    override val appName: String,
    override val correlationId: String,
    override val moonpaySdk: Boolean,
    val version: Float
) : BaseMoonPayMessage()
