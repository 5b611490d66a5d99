/*
 * Builds the widget URL for a configuration: the config's subtype picks its query parameters,
 * environment and flow; the environment and flow pick a base URL; then the parameters and a
 * percent-encoded mpSdk JSON describing the SDK environment are appended. Offer configs skip all
 * of that and return the URL their parameters already hold. A null config or an environment/flow
 * pair with no base URL raises an error instead of yielding a partial URL.
 */
package com.walletconnect

class FlowUrlBuilder {

    companion object {

        /**
         * Creates valid widget url
         * @param WidgetConfig configuration object for widget
         * @param Boolean set true to not add a signature
         * @param SDKEnvironment environment object set with information of the sdk
         */
        fun buildUrl(config: WidgetConfig?, omitSignature: Boolean, sdkEnvironment: SDKEnvironment): String {
            // A null config reaches the else branch, which throws an Error rather than an
            // Exception, so handlers catching only Exception will not stop it.
            if (config != null) {
                val queryParams = when (config) {
                    is OfferWidgetConfig -> (config as OfferWidgetConfig).queryParams()
                    is BuyWidgetConfig -> (config as BuyWidgetConfig).queryParams()
                    is SellWidgetConfig -> (config as SellWidgetConfig).queryParams()
                    is SwapsWidgetConfig -> (config as SwapsWidgetConfig).queryParams()
                }
                val environment = when (config) {
                    is OfferWidgetConfig -> (config as OfferWidgetConfig).environment()
                    is BuyWidgetConfig -> (config as BuyWidgetConfig).environment()
                    is SellWidgetConfig -> (config as SellWidgetConfig).environment()
                    is SwapsWidgetConfig -> (config as SwapsWidgetConfig).environment()
                }
                // This flow only selects the base URL; the flow name inside mpSdk comes from
                // sdkEnvironment, not from this config.
                val flow = when (config) {
                    is OfferWidgetConfig -> OfferFlow()
                    is BuyWidgetConfig -> BuyFlow()
                    is SellWidgetConfig -> SellFlow()
                    is SwapsWidgetConfig -> SwapsFlow()
                }
                // An offer config already carries its complete url.
                if (config is OfferWidgetConfig) {
                    return queryParams!!.url
                }
                // Throws when the environment has no base URL entry for this flow.
                var baseUrl = getBaseUrl(environment!!, flow!!)
                val url = StringBuilder(baseUrl)
                // Every kept pair is written as key=value& so the mpSdk parameter appended after
                // the loop always follows a separator.
                url.append("?")
                val entries = queryParams!!.asMap().entries
                for (entry in entries) {
                    val key = entry.key
                    var value = entry.value
                    // The signature entry is dropped only when omitSignature is true; otherwise it
                    // is escaped like any other value.
                    if (key == "signature" && omitSignature) {
                        continue
                    }
                    value = value.escapeUrl()
                    // Entries with an empty value are left out entirely, e.g. {a: "x y", b: ""}
                    // yields "?a=x%20y&" before mpSdk.
                    if (value.isNotEmpty()) {
                        url.append("$key=${value}&")
                    }
                }
                // Lowercases the environment enum constant's name for the JSON environment field.
                val environmentName = sdkEnvironment.environment().name.toString().lowercase()
                val flowName = flowName(sdkEnvironment.flow())
                // Percent-encoded JSON object; the interpolated values are inserted as they are
                val escaped = "%7B%22environment%22%3A%22$environmentName%22%2C%22flow%22%3A%22$flowName%22%2C%22version%22%3A%22${sdkEnvironment.version()}%22%2C%22platform%22%3A%22${sdkEnvironment.platform().name}%22%7D"
                url.append("mpSdk=$escaped")
                return url.toString()
            } else {
                throw Error("Can't generate URL with empty config")
            }
        }

        /**
         * Returns string to use as flow parameter
         * @param WidgetFlow flow shared with widget flows
         */
        fun flowName(flow: WidgetFlow): String {
            // Offer flows report "buy", matching their use of the buy base url.
            return when(flow) {
                is BuyFlow -> "buy"
                is SellFlow -> "sell"
                is SwapsFlow -> "swaps"
                is OfferFlow -> "buy"
            }
        }

        /**
         * Returns the base url for environment and flow
         * @param WidgetEnvironment environment
         * @param WidgetFlow flow
         */
        fun getBaseUrl(environment: WidgetEnvironment, flow: WidgetFlow): String {
            // The swaps url is the buy base url with "/verify/swaps" appended; a missing
            // environment or key leaves null here.
            val baseUrl = when (flow) {
                is BuyFlow -> BaseUrls.byEnvironment()[environment]?.get("buy")
                is SellFlow -> BaseUrls.byEnvironment()[environment]?.get("sell")
                is SwapsFlow -> BaseUrls.byEnvironment()[environment]?.get("buy")?.plus("/verify/swaps")
                is OfferFlow -> BaseUrls.byEnvironment()[environment]?.get("buy") // Offer flow uses the buy base url
            }

            if (baseUrl != null) {
                return baseUrl
            } else {
                throw Exception("Flow $flow is not supported")
            }
        }

        /**
         * Returns the string with percent encoded url sequences
         */
        fun String.escapeUrl(): String {
            // No replacement value contains any key character, so later entries never re-encode
            // earlier output and the order of entries does not change the result.
            val characterMap = mapOf(
                "{" to "%7B",
                "}" to "%7D",
                ":" to "%3A",
                "\"" to "%22",
                " " to "%20",
                "!" to "%21",
                "#" to "%23",
                "$" to "%24",
                "&" to "%26",
                "'" to "%27",
                "(" to "%28",
                ")" to "%29",
                "*" to "%2A",
                "+" to "%2B",
                "," to "%2C",
                "/" to "%2F",
                ";" to "%3B",
                "=" to "%3D",
                "?" to "%3F",
                "@" to "%40",
                "[" to "%5B",
                "]" to "%5D"
            )

            // Each entry replaces every occurrence of its character in the running string, e.g. "a
            // b&c" becomes "a%20b%26c".
            return characterMap.entries.fold(this) { acc, entry ->
                acc.replace(entry.key, entry.value)
            }
        }
    }

}
