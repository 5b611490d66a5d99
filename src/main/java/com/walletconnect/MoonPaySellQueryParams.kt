/*
 * Holds the query parameters for a sell flow and turns them into a string map, and it also carries
 * a serializer that reads and writes the same 28 parameters as a structured element list. Callers
 * create the object with the required apiKey and then set any optional parameters through
 * properties or the setters. toFieldMap then outputs only the parameters that are not null. On the
 * serialization side, the descriptor built in the serializer's init fixes an index from 0 to 27
 * for each parameter. deserialize, the seen-mask constructor and writeSelf all rely on those same
 * indices, so they must stay aligned whenever a parameter is added or reordered.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("DEPRECATION_ERROR")

package com.walletconnect

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.Json

/**
 * These shared serializers are reused by childSerializers, deserialize and writeSelf. The nullable
 * wrappers let an element hold or carry a JSON null instead of failing on it.
 */
private val stringSerializer = String.serializer()
private val nullableString = String.serializer().nullable
private val nullableDouble = Double.serializer().nullable
/**
 * A nullable String-to-String map serializer, listed for element indices 6 and 7 in
 * childSerializers.
 */
private val nullableStringMap = MapSerializer(String.serializer(), String.serializer()).nullable

/**
 * apiKey is the only value needed at construction. Every other parameter starts as null, and
 * toFieldMap leaves out any parameter that is still null.
 */
class MoonPaySellQueryParams(var apiKey: String) : MoonPayQueryParams {

    /* Optional parameters */
    var quoteCurrencyCode: String? = null

    var defaultCurrencyCode: String? = null

    var walletAddress: String? = null

    @JvmField
    var refundWalletAddress: String? = null

    var walletAddressTag: String? = null

    /**
     * toFieldMap sends this map as JSON object text rather than as separate entries.
     */
    var walletAddresses: Map<String, String>? = null

    var refundWalletAddresses: Map<String, String>? = null

    var walletAddressTags: String? = null

    @JvmField
    var colorCode: String? = null

    @JvmField
    var theme: String? = null

    var themeId: String? = null

    @JvmField
    var language: String? = null

    var signature: String? = null

    var baseCurrencyCode: String? = null

    /**
     * Both amounts are Doubles here. toFieldMap turns them into JSON number text, and the
     * serializer writes them as numeric elements.
     */
    var baseCurrencyAmount: Double? = null

    var quoteCurrencyAmount: Double? = null

    var lockAmount: String? = null

    var email: String? = null

    var externalTransactionId: String? = null

    var externalCustomerId: String? = null

    var paymentMethod: String? = null

    var redirectURL: String? = null

    var showAllCurrencies: String? = null

    var showOnlyCurrencies: String? = null

    var showWalletAddressForm: String? = null

    var unsupportedRegionRedirectUrl: String? = null

    var skipUnsupportedRegionScreen: String? = null

    // Used by the serializer: bit n of seen1 is set when element n was present in the input.
    constructor(
        seen1: Int,
        apiKey: String?,
        quoteCurrencyCode: String?,
        defaultCurrencyCode: String?,
        walletAddress: String?,
        refundWalletAddress: String?,
        walletAddressTag: String?,
        walletAddresses: Map<String, String>?,
        refundWalletAddresses: Map<String, String>?,
        walletAddressTags: String?,
        colorCode: String?,
        theme: String?,
        themeId: String?,
        language: String?,
        signature: String?,
        baseCurrencyCode: String?,
        baseCurrencyAmount: Double?,
        quoteCurrencyAmount: Double?,
        lockAmount: String?,
        email: String?,
        externalTransactionId: String?,
        externalCustomerId: String?,
        paymentMethod: String?,
        redirectURL: String?,
        showAllCurrencies: String?,
        showOnlyCurrencies: String?,
        showWalletAddressForm: String?,
        unsupportedRegionRedirectUrl: String?,
        skipUnsupportedRegionScreen: String?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(apiKey.orEmpty()) {
        // apiKey is the only element whose bit is checked. For example, seen1 = 0x6 means only
        // quoteCurrencyCode and defaultCurrencyCode were present, so bit 0 is clear and
        // construction fails with a missing-field error that names the descriptor's apiKey
        // element.
        if (1 != (seen1 and 0x00000001)) {
            throwMissingFieldException(seen1, 0x00000001, MoonPaySellQueryParamsSerializer.descriptor)
        }

        // This line is reached only when bit 0 is set, and that bit is set only after
        // decodeStringElement returns a non-null String. So orEmpty here only narrows the type,
        // and in practice it does not turn a missing key into an empty string.
        this.apiKey = apiKey.orEmpty()
        // When a bit is clear, the field is forced to null whatever argument arrived. For example,
        // with seen1 = 0x3, quoteCurrencyCode (bit 0x2) keeps its value, while defaultCurrencyCode
        // (bit 0x4) becomes null.
        this.quoteCurrencyCode = if (seen1 and 0x00000002 == 0) null else quoteCurrencyCode
        this.defaultCurrencyCode = if (seen1 and 0x00000004 == 0) null else defaultCurrencyCode
        this.walletAddress = if (seen1 and 0x00000008 == 0) null else walletAddress
        this.refundWalletAddress = if (seen1 and 0x00000010 == 0) null else refundWalletAddress
        this.walletAddressTag = if (seen1 and 0x00000020 == 0) null else walletAddressTag
        this.walletAddresses = if (seen1 and 0x00000040 == 0) null else walletAddresses
        this.refundWalletAddresses = if (seen1 and 0x00000080 == 0) null else refundWalletAddresses
        this.walletAddressTags = if (seen1 and 0x00000100 == 0) null else walletAddressTags
        this.colorCode = if (seen1 and 0x00000200 == 0) null else colorCode
        this.theme = if (seen1 and 0x00000400 == 0) null else theme
        this.themeId = if (seen1 and 0x00000800 == 0) null else themeId
        this.language = if (seen1 and 0x00001000 == 0) null else language
        this.signature = if (seen1 and 0x00002000 == 0) null else signature
        this.baseCurrencyCode = if (seen1 and 0x00004000 == 0) null else baseCurrencyCode
        // Bit 0x8000 is bit 15, which matches baseCurrencyAmount's descriptor index 15. Each mask
        // here is 1 shifted left by the element's index.
        this.baseCurrencyAmount = if (seen1 and 0x00008000 == 0) null else baseCurrencyAmount
        this.quoteCurrencyAmount = if (seen1 and 0x00010000 == 0) null else quoteCurrencyAmount
        this.lockAmount = if (seen1 and 0x00020000 == 0) null else lockAmount
        this.email = if (seen1 and 0x00040000 == 0) null else email
        this.externalTransactionId = if (seen1 and 0x00080000 == 0) null else externalTransactionId
        this.externalCustomerId = if (seen1 and 0x00100000 == 0) null else externalCustomerId
        this.paymentMethod = if (seen1 and 0x00200000 == 0) null else paymentMethod
        this.redirectURL = if (seen1 and 0x00400000 == 0) null else redirectURL
        this.showAllCurrencies = if (seen1 and 0x00800000 == 0) null else showAllCurrencies
        this.showOnlyCurrencies = if (seen1 and 0x01000000 == 0) null else showOnlyCurrencies
        this.showWalletAddressForm = if (seen1 and 0x02000000 == 0) null else showWalletAddressForm
        this.unsupportedRegionRedirectUrl = if (seen1 and 0x04000000 == 0) null else unsupportedRegionRedirectUrl
        // 0x08000000 is bit 27, the last of the 28 elements. A new parameter would need bit
        // 0x10000000, the same index 28 in the descriptor, childSerializers, deserialize and
        // writeSelf, and a descriptor count of 29.
        this.skipUnsupportedRegionScreen = if (seen1 and 0x08000000 == 0) null else skipUnsupportedRegionScreen
    }

    // Maps and amounts are JSON-encoded; unset parameters are left out.
    override fun toFieldMap(): Map<String, String> {
        // mapOf keeps insertion order, and filter and mapValues keep it too, so the result lists
        // parameters in declaration order. The !! in mapValues cannot fail because filter has
        // already removed every null value.
        return mapOf(
            "apiKey" to apiKey,
            "quoteCurrencyCode" to quoteCurrencyCode,
            "defaultCurrencyCode" to defaultCurrencyCode,
            "walletAddress" to walletAddress,
            "refundWalletAddress" to refundWalletAddress,
            "walletAddressTag" to walletAddressTag,
            "walletAddresses" to walletAddresses?.let { keyNotNull ->
                Json.Default.run {
                    // Json.Default writes the map as a JSON object string. For example, mapOf("a"
                    // to "b") becomes {"a":"b"}. An empty map is not null, so it stays in the
                    // result as "{}".
                    encodeToString(MapSerializer(stringSerializer, stringSerializer), keyNotNull)
                }
            },
            "refundWalletAddresses" to refundWalletAddresses?.let { keyNotNull ->
                Json.Default.run {
                    // Encoded the same way as walletAddresses: non-null maps become one JSON
                    // object string, and null leaves the key out.
                    encodeToString(MapSerializer(stringSerializer, stringSerializer), keyNotNull)
                }
            },
            "walletAddressTags" to walletAddressTags,
            "colorCode" to colorCode,
            "theme" to theme,
            "themeId" to themeId,
            "language" to language,
            "signature" to signature,
            "baseCurrencyCode" to baseCurrencyCode,
            "baseCurrencyAmount" to
                    baseCurrencyAmount?.let {
                        Json.Default.run {
                            encodeToString(
                                Double.serializer(),
                                it.toDouble()
                            )
                        }
                    },
            "quoteCurrencyAmount" to
                    quoteCurrencyAmount?.let {
                        // Encoded the same way as baseCurrencyAmount. A null amount yields null,
                        // and filter then drops it.
                        Json.Default.run {
                            encodeToString(
                                Double.serializer(),
                                it.toDouble()
                            )
                        }
                    },
            "lockAmount" to lockAmount,
            "email" to email,
            "externalTransactionId" to externalTransactionId,
            "externalCustomerId" to externalCustomerId,
            "paymentMethod" to paymentMethod,
            "redirectURL" to redirectURL,
            "showAllCurrencies" to showAllCurrencies,
            "showOnlyCurrencies" to showOnlyCurrencies,
            "showWalletAddressForm" to showWalletAddressForm,
            "unsupportedRegionRedirectUrl" to unsupportedRegionRedirectUrl,
            "skipUnsupportedRegionScreen" to skipUnsupportedRegionScreen,
        )
            .filter { it.value != null }
            .mapValues { it.value!! }
    }

    fun setColorCode(colorCode: String?) {
        this.colorCode = colorCode
    }

    fun setLanguage(language: String?) {
        this.language = language
    }

    fun setRefundWalletAddress(refundWalletAddress: String?) {
        this.refundWalletAddress = refundWalletAddress
    }

    fun setTheme(theme: String?) {
        this.theme = theme
    }

    /**
     * Equality looks only at apiKey. Two instances with the same apiKey but different wallet
     * addresses or amounts compare equal, and all other parameters are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoonPaySellQueryParams) return false
        val that = other
        if (this.apiKey != that.apiKey) return false
        return true
    }

    /**
     * This hash uses the same single field that equals compares, so equal instances give equal
     * hashes.
     */
    override fun hashCode(): Int = apiKey.hashCode()

    /**
     * The output shows only apiKey. Every optional parameter is left out, whatever its value.
     */
    override fun toString(): String {
        return "MoonPaySellQueryParams(apiKey=$apiKey)"
    }

    /**
     * The init block builds the descriptor once. deserialize reads elements by index into locals
     * and passes them to the seen-mask constructor. serialize hands the work to the companion's
     * writeSelf, which uses the same indices.
     */
    object MoonPaySellQueryParamsSerializer : GeneratedSerializer<MoonPaySellQueryParams> {
        override val descriptor: SerialDescriptor
        /**
         * Position n in this array is the serializer for element n. Index 0 is the non-null String
         * for apiKey, indices 6 and 7 are the nullable maps, and indices 15 and 16 are the
         * nullable Doubles. This order must match the addElement calls in init.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            stringSerializer,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableStringMap,
            nullableStringMap,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableDouble,
            nullableDouble,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString
        )

        /**
         * The method reads either all elements in order or keyed elements in any order. It records
         * which indices appeared in a bit mask. The mask goes to the secondary constructor, which
         * rejects a missing apiKey and nulls any parameter that was absent.
         */
        override fun deserialize(decoder: Decoder): MoonPaySellQueryParams {
            val descriptor = this.descriptor
            val input = decoder.beginStructure(descriptor)
            val sequential: Boolean
            // decodeSequentially returns true only for formats that promise every element, in
            // index order. Json returns false, so JSON input takes the keyed loop below.
            if (input.decodeSequentially()) {
                sequential = true
            } else {
                sequential = false
            }
            // The `null as? String` form gives each local a nullable type and a null start value,
            // so an element that never appears reaches the constructor as null.
            var apiKey = null as? String
            var quoteCurrencyCode = null as? String
            var defaultCurrencyCode = null as? String
            var walletAddress = null as? String
            var refundWalletAddress = null as? String
            var walletAddressTag = null as? String
            var walletAddresses = null as? Map<String, String>
            var refundWalletAddresses = null as? Map<String, String>
            var walletAddressTags = null as? String
            var colorCode = null as? String
            var theme = null as? String
            var themeId = null as? String
            var language = null as? String
            var signature = null as? String
            var baseCurrencyCode = null as? String
            var baseCurrencyAmount = null as? Double
            var quoteCurrencyAmount = null as? Double
            var lockAmount = null as? String
            var email = null as? String
            var externalTransactionId = null as? String
            var externalCustomerId = null as? String
            var paymentMethod = null as? String
            var redirectURL = null as? String
            var showAllCurrencies = null as? String
            var showOnlyCurrencies = null as? String
            var showWalletAddressForm = null as? String
            var unsupportedRegionRedirectUrl = null as? String
            var skipUnsupportedRegionScreen = null as? String
            // i is the presence mask handed to the constructor, with one bit per element index.
            val i: Int

            if (sequential) {
                // All 28 elements come in order.
                apiKey = input.decodeStringElement(descriptor, 0);
                // Null is passed as the previous value because each element is read exactly once
                // in this branch.
                quoteCurrencyCode = input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null)
                defaultCurrencyCode = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
                walletAddress = input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null)
                refundWalletAddress = input.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null)
                walletAddressTag = input.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null)
                // A fresh map serializer is built for each call instead of reusing
                // nullableStringMap. The encoded form is the same either way.
                walletAddresses = input.decodeNullableSerializableElement(descriptor, 6, MapSerializer(stringSerializer, stringSerializer), null)
                refundWalletAddresses = input.decodeNullableSerializableElement(descriptor, 7, MapSerializer(stringSerializer, stringSerializer), null)
                walletAddressTags = input.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null)
                colorCode = input.decodeNullableSerializableElement(descriptor, 9, stringSerializer, null)
                theme = input.decodeNullableSerializableElement(descriptor, 10, stringSerializer, null)
                themeId = input.decodeNullableSerializableElement(descriptor, 11, stringSerializer, null)
                language = input.decodeNullableSerializableElement(descriptor, 12, stringSerializer, null)
                signature = input.decodeNullableSerializableElement(descriptor, 13, stringSerializer, null)
                baseCurrencyCode = input.decodeNullableSerializableElement(descriptor, 14, stringSerializer, null)
                baseCurrencyAmount = input.decodeNullableSerializableElement(descriptor, 15, Double.serializer(), null)
                quoteCurrencyAmount = input.decodeNullableSerializableElement(descriptor, 16, Double.serializer(), null)
                lockAmount = input.decodeNullableSerializableElement(descriptor, 17, stringSerializer, null)
                email = input.decodeNullableSerializableElement(descriptor, 18, stringSerializer, null)
                externalTransactionId = input.decodeNullableSerializableElement(descriptor, 19, stringSerializer, null)
                externalCustomerId = input.decodeNullableSerializableElement(descriptor, 20, stringSerializer, null)
                paymentMethod = input.decodeNullableSerializableElement(descriptor, 21, stringSerializer, null)
                redirectURL = input.decodeNullableSerializableElement(descriptor, 22, stringSerializer, null)
                showAllCurrencies = input.decodeNullableSerializableElement(descriptor, 23, stringSerializer, null)
                showOnlyCurrencies = input.decodeNullableSerializableElement(descriptor, 24, stringSerializer, null)
                showWalletAddressForm = input.decodeNullableSerializableElement(descriptor, 25, stringSerializer, null)
                unsupportedRegionRedirectUrl = input.decodeNullableSerializableElement(descriptor, 26, stringSerializer, null)
                skipUnsupportedRegionScreen = input.decodeNullableSerializableElement(descriptor, 27, stringSerializer, null)

                // 268435455 equals 0x0FFFFFFF, which sets bits 0 through 27. That marks all 28
                // elements as present, so no field is forced to null and the apiKey check passes.
                i = 268435455
            } else {
                // Elements may arrive in any order or not at all. Each branch stores its value and
                // sets that element's bit.
                var reading = true
                var seenMask = 0

                while (reading) {
                    // decodeElementIndex returns -1 when the structure has no more elements, and
                    // that value ends the loop.
                    val index = input.decodeElementIndex(descriptor);
                    when (index) {
                        -1 -> {
                            reading = false
                        }
                        0 -> {
                            // apiKey uses decodeStringElement, so a null value fails here instead
                            // of reaching the constructor.
                            apiKey = input.decodeStringElement(descriptor, 0);
                            // 1 shl 0 is 0x1, the bit the constructor checks for the required
                            // apiKey.
                            seenMask = seenMask or (1 shl 0)
                        }
                        1 -> {
                            // The value read so far is passed as the previous value. If the same
                            // key appears again, the decoder is given the earlier result, and the
                            // local is replaced by whatever the decoder returns.
                            quoteCurrencyCode = input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, quoteCurrencyCode)
                            seenMask = seenMask or 0x2
                        }
                        2 -> {
                            defaultCurrencyCode = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, defaultCurrencyCode)
                            seenMask = seenMask or 0x4
                        }
                        3 -> {
                            walletAddress = input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, walletAddress)
                            seenMask = seenMask or 0x8
                        }
                        4 -> {
                            refundWalletAddress = input.decodeNullableSerializableElement(descriptor, 4, stringSerializer, refundWalletAddress)
                            seenMask = seenMask or 0x10
                        }
                        5 -> {
                            walletAddressTag = input.decodeNullableSerializableElement(descriptor, 5, stringSerializer, walletAddressTag)
                            seenMask = seenMask or 0x20
                        }
                        6 -> {
                            walletAddresses = input.decodeNullableSerializableElement(descriptor, 6, MapSerializer(stringSerializer, stringSerializer), walletAddresses)
                            seenMask = seenMask or 0x40
                        }
                        7 -> {
                            refundWalletAddresses = input.decodeNullableSerializableElement(descriptor, 7, MapSerializer(stringSerializer, stringSerializer), refundWalletAddresses)
                            seenMask = seenMask or 0x80
                        }
                        8 -> {
                            walletAddressTags = input.decodeNullableSerializableElement(descriptor, 8, stringSerializer, walletAddressTags)
                            seenMask = seenMask or 0x100
                        }
                        9 -> {
                            colorCode = input.decodeNullableSerializableElement(descriptor, 9, stringSerializer, colorCode)
                            seenMask = seenMask or 0x200
                        }
                        10 -> {
                            theme = input.decodeNullableSerializableElement(descriptor, 10, stringSerializer, theme)
                            seenMask = seenMask or 0x400
                        }
                        11 -> {
                            themeId = input.decodeNullableSerializableElement(descriptor, 11, stringSerializer, themeId)
                            seenMask = seenMask or 0x800
                        }
                        12 -> {
                            language = input.decodeNullableSerializableElement(descriptor, 12, stringSerializer, language)
                            seenMask = seenMask or 0x1000
                        }
                        13 -> {
                            signature = input.decodeNullableSerializableElement(descriptor, 13, stringSerializer, signature)
                            seenMask = seenMask or 0x2000
                        }
                        14 -> {
                            baseCurrencyCode = input.decodeNullableSerializableElement(descriptor, 14, stringSerializer, baseCurrencyCode)
                            seenMask = seenMask or 0x4000
                        }
                        15 -> {
                            baseCurrencyAmount = input.decodeNullableSerializableElement(descriptor, 15, Double.serializer(), baseCurrencyAmount)
                            seenMask = seenMask or 0x8000
                        }
                        16 -> {
                            quoteCurrencyAmount = input.decodeNullableSerializableElement(descriptor, 16, Double.serializer(), quoteCurrencyAmount)
                            // From index 16 onward the masks are written as eight-digit hex
                            // numbers, but each one is still 1 shl index. For example, 0x00010000
                            // is 1 shl 16.
                            seenMask = seenMask or 0x00010000
                        }
                        17 -> {
                            lockAmount = input.decodeNullableSerializableElement(descriptor, 17, stringSerializer, lockAmount)
                            seenMask = seenMask or 0x00020000
                        }
                        18 -> {
                            email = input.decodeNullableSerializableElement(descriptor, 18, stringSerializer, email)
                            seenMask = seenMask or 0x00040000
                        }
                        19 -> {
                            externalTransactionId = input.decodeNullableSerializableElement(descriptor, 19, stringSerializer, externalTransactionId)
                            seenMask = seenMask or 0x00080000
                        }
                        20 -> {
                            externalCustomerId = input.decodeNullableSerializableElement(descriptor, 20, stringSerializer, externalCustomerId)
                            seenMask = seenMask or 0x00100000
                        }
                        21 -> {
                            paymentMethod = input.decodeNullableSerializableElement(descriptor, 21, stringSerializer, paymentMethod)
                            seenMask = seenMask or 0x00200000
                        }
                        22 -> {
                            redirectURL = input.decodeNullableSerializableElement(descriptor, 22, stringSerializer, redirectURL)
                            seenMask = seenMask or 0x00400000
                        }
                        23 -> {
                            showAllCurrencies = input.decodeNullableSerializableElement(descriptor, 23, stringSerializer, showAllCurrencies)
                            seenMask = seenMask or 0x00800000
                        }
                        24 -> {
                            showOnlyCurrencies = input.decodeNullableSerializableElement(descriptor, 24, stringSerializer, showOnlyCurrencies)
                            seenMask = seenMask or 0x01000000
                        }
                        25 -> {
                            showWalletAddressForm = input.decodeNullableSerializableElement(descriptor, 25, stringSerializer, showWalletAddressForm)
                            seenMask = seenMask or 0x02000000
                        }
                        26 -> {
                            unsupportedRegionRedirectUrl = input.decodeNullableSerializableElement(descriptor, 26, stringSerializer, unsupportedRegionRedirectUrl)
                            seenMask = seenMask or 0x04000000
                        }
                        27 -> {
                            skipUnsupportedRegionScreen = input.decodeNullableSerializableElement(descriptor, 27, stringSerializer, skipUnsupportedRegionScreen)
                            // This is the highest index. Any index above 27 reaches the else
                            // branch and throws UnknownFieldException.
                            seenMask = seenMask or 0x08000000
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }

                // Only the keys that were seen are marked. For example, input with just apiKey and
                // email gives 0x1 or 0x00040000, which is 0x00040001.
                i = seenMask
            }
            // endStructure runs after both branches and before construction, so the decoder has
            // closed the structure even if the constructor then throws for a missing apiKey.
            input.endStructure(descriptor)
            // The constructor receives the mask and a null marker. It performs the apiKey check
            // and nulls the absent parameters, so those rules live in one place.
            return MoonPaySellQueryParams(
                i,
                apiKey,
                quoteCurrencyCode,
                defaultCurrencyCode,
                walletAddress,
                refundWalletAddress,
                walletAddressTag,
                walletAddresses,
                refundWalletAddresses,
                walletAddressTags,
                colorCode,
                theme,
                themeId,
                language,
                signature,
                baseCurrencyCode,
                baseCurrencyAmount,
                quoteCurrencyAmount,
                lockAmount,
                email,
                externalTransactionId,
                externalCustomerId,
                paymentMethod,
                redirectURL,
                showAllCurrencies,
                showOnlyCurrencies,
                showWalletAddressForm,
                unsupportedRegionRedirectUrl,
                skipUnsupportedRegionScreen,
                null
            )
        }

        /**
         * The structure is opened and closed here, and writeSelf writes each element in between by
         * index.
         */
        override fun serialize(encoder: Encoder, value: MoonPaySellQueryParams) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // writeSelf is @JvmStatic in the companion, so it takes the instance as a parameter
            // instead of running as a member call.
            MoonPaySellQueryParams.writeSelf(value, output, desc)
            output.endStructure(desc)
        }

        init {
            // The serial name is whatever this string says, not the Kotlin class name. The count
            // of 28 must match the number of addElement calls below and the length of
            // childSerializers.
            val pluginDescriptor = PluginGeneratedSerialDescriptor("com.moonpay.sdk.MoonPaySellQueryParams", this, 28);

            // false marks apiKey as required. This matches the bit-0 check in the seen-mask
            // constructor.
            pluginDescriptor.addElement("apiKey", false);
            // true marks this element and all those after it as optional, so they may be left out
            // when encoding or decoding.
            pluginDescriptor.addElement("quoteCurrencyCode", true)
            pluginDescriptor.addElement("defaultCurrencyCode", true)
            pluginDescriptor.addElement("walletAddress", true)
            pluginDescriptor.addElement("refundWalletAddress", true)
            pluginDescriptor.addElement("walletAddressTag", true)
            pluginDescriptor.addElement("walletAddresses", true)
            pluginDescriptor.addElement("refundWalletAddresses", true)
            pluginDescriptor.addElement("walletAddressTags", true)
            pluginDescriptor.addElement("colorCode", true)
            pluginDescriptor.addElement("theme", true)
            pluginDescriptor.addElement("themeId", true)
            pluginDescriptor.addElement("language", true)
            pluginDescriptor.addElement("signature", true)
            pluginDescriptor.addElement("baseCurrencyCode", true)
            pluginDescriptor.addElement("baseCurrencyAmount", true)
            pluginDescriptor.addElement("quoteCurrencyAmount", true)
            pluginDescriptor.addElement("lockAmount", true)
            pluginDescriptor.addElement("email", true)
            pluginDescriptor.addElement("externalTransactionId", true)
            pluginDescriptor.addElement("externalCustomerId", true)
            pluginDescriptor.addElement("paymentMethod", true)
            pluginDescriptor.addElement("redirectURL", true)
            pluginDescriptor.addElement("showAllCurrencies", true)
            pluginDescriptor.addElement("showOnlyCurrencies", true)
            pluginDescriptor.addElement("showWalletAddressForm", true)
            pluginDescriptor.addElement("unsupportedRegionRedirectUrl", true)
            pluginDescriptor.addElement("skipUnsupportedRegionScreen", true)

            // descriptor is a val with no initializer, so this assignment in init is its only
            // value, set once when the object is first used.
            descriptor = pluginDescriptor
        }

        /**
         * The class has no type parameters, so there are no argument serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }

    /**
     * serializer() and writeSelf live here so they can be reached through the class name without
     * an instance.
     */
    companion object {
        /**
         * Every call returns the same singleton serializer object.
         */
        fun serializer(): KSerializer<MoonPaySellQueryParams> = MoonPaySellQueryParamsSerializer

        // Optional elements are written only when set or when the format asks for defaults.
        @JvmStatic
        fun writeSelf(self: MoonPaySellQueryParams, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // apiKey is written unconditionally because it is the required element with index 0.
            output.encodeStringElement(serialDesc, 0, self.apiKey);
            // With Json, shouldEncodeElementDefault follows the encodeDefaults setting. When that
            // setting is on and the value is null, a null is written for the element.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.quoteCurrencyCode != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.quoteCurrencyCode)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.defaultCurrencyCode != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.defaultCurrencyCode)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.walletAddress != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, self.walletAddress)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.refundWalletAddress != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, stringSerializer, self.refundWalletAddress)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.walletAddressTag != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, stringSerializer, self.walletAddressTag)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.walletAddresses != null) {
                // This map element is written as a nested structured map. toFieldMap, by contrast,
                // flattens it into a JSON string.
                output.encodeNullableSerializableElement(serialDesc, 6, MapSerializer(stringSerializer, stringSerializer), self.walletAddresses)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.refundWalletAddresses != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, MapSerializer(stringSerializer, stringSerializer), self.refundWalletAddresses)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.walletAddressTags != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, stringSerializer, self.walletAddressTags)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.colorCode != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, stringSerializer, self.colorCode)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.theme != null) {
                output.encodeNullableSerializableElement(serialDesc, 10, stringSerializer, self.theme)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.themeId != null) {
                output.encodeNullableSerializableElement(serialDesc, 11, stringSerializer, self.themeId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.language != null) {
                output.encodeNullableSerializableElement(serialDesc, 12, stringSerializer, self.language)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.signature != null) {
                output.encodeNullableSerializableElement(serialDesc, 13, stringSerializer, self.signature)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.baseCurrencyCode != null) {
                output.encodeNullableSerializableElement(serialDesc, 14, stringSerializer, self.baseCurrencyCode)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.baseCurrencyAmount != null) {
                // Here the amounts are written as numeric elements through Double.serializer(),
                // not as the number text that toFieldMap produces.
                output.encodeNullableSerializableElement(serialDesc, 15, Double.serializer(), self.baseCurrencyAmount)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.quoteCurrencyAmount != null) {
                output.encodeNullableSerializableElement(serialDesc, 16, Double.serializer(), self.quoteCurrencyAmount)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.lockAmount != null) {
                output.encodeNullableSerializableElement(serialDesc, 17, stringSerializer, self.lockAmount)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.email != null) {
                output.encodeNullableSerializableElement(serialDesc, 18, stringSerializer, self.email)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.externalTransactionId != null) {
                output.encodeNullableSerializableElement(serialDesc, 19, stringSerializer, self.externalTransactionId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.externalCustomerId != null) {
                output.encodeNullableSerializableElement(serialDesc, 20, stringSerializer, self.externalCustomerId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.paymentMethod != null) {
                output.encodeNullableSerializableElement(serialDesc, 21, stringSerializer, self.paymentMethod)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.redirectURL != null) {
                output.encodeNullableSerializableElement(serialDesc, 22, stringSerializer, self.redirectURL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.showAllCurrencies != null) {
                output.encodeNullableSerializableElement(serialDesc, 23, stringSerializer, self.showAllCurrencies)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self.showOnlyCurrencies != null) {
                output.encodeNullableSerializableElement(serialDesc, 24, stringSerializer, self.showOnlyCurrencies)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 25) || self.showWalletAddressForm != null) {
                output.encodeNullableSerializableElement(serialDesc, 25, stringSerializer, self.showWalletAddressForm)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 26) || self.unsupportedRegionRedirectUrl != null) {
                output.encodeNullableSerializableElement(serialDesc, 26, stringSerializer, self.unsupportedRegionRedirectUrl)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 27) || self.skipUnsupportedRegionScreen != null) {
                // Index 27 closes the sequence. writeSelf, childSerializers and the descriptor
                // must all list the same 28 indices in the same order.
                output.encodeNullableSerializableElement(serialDesc, 27, stringSerializer, self.skipUnsupportedRegionScreen)
            }
        }
    }
}
