/*
 * Defines a serializable reject message that carries a RejectPayload together with the shared
 * request fields it overrides. Under kotlinx.serialization, the serial name "reject" marks this
 * subtype when it is encoded polymorphically. It has value equality over all six properties, with
 * matching hashCode and toString.
 */
package com.walletconnect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reject")
public class MoonPayRejectMessage(
    override val type: MoonPayResolveType,
    override val appName: String,
    override val correlationId: String,
    override val moonpaySdk: Boolean,
    override val version: Float,
    public val payload: RejectPayload
) : BaseRequestPayload() {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MoonPayRejectMessage) {
            return false
        }

        if (type != other.type) return false
        if (appName != other.appName) return false
        if (correlationId != other.correlationId) return false
        if (moonpaySdk != other.moonpaySdk) return false
        // Compares the Float with compareTo instead of ==, so NaN equals NaN and -0.0 differs from
        // 0.0, which matches Float.hashCode below.
        if (version.compareTo(other.version) != 0) return false
        if (payload != other.payload) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + correlationId.hashCode()
        // Maps the Boolean to 1 or 0 before mixing it in.
        result = 31 * result + (if (moonpaySdk) 1 else 0)
        result = 31 * result + version.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    public override fun toString(): String {
        return "MoonPayRejectMessage(type=$type, appName=$appName, correlationId=$correlationId, moonpaySdk=$moonpaySdk, version=$version, payload=$payload)"
    }
}
