/*
 * Stand-in for the Ramp SDK (network.ramp.sdk, not served): the settings a ramp widget is opened
 * with, kept as given.
 */
package network.ramp.sdk.facade;

import java.util.Set;

public class Config {

    public final String hostAppName, hostLogoUrl, url, swapAsset, offrampAsset, swapAmount, fiatCurrency,
            fiatValue, userAddress, userEmailAddress, selectedCountryCode, defaultAsset, webhookStatusUrl,
            hostApiKey, offrampWebhookUrl;
    public final Flow defaultFlow;
    public final Set<Flow> enabledFlows;
    public final boolean useSendCryptoCallback;
    public final int variant;

    public Config(String hostAppName, String hostLogoUrl, String url, String swapAsset, String offrampAsset,
                  String swapAmount, String fiatCurrency, String fiatValue, String userAddress,
                  String userEmailAddress, String selectedCountryCode, String defaultAsset,
                  String webhookStatusUrl, String hostApiKey, Flow defaultFlow, Set<Flow> enabledFlows,
                  String offrampWebhookUrl, boolean useSendCryptoCallback, int variant) {
        this.hostAppName = hostAppName;
        this.hostLogoUrl = hostLogoUrl;
        this.url = url;
        this.swapAsset = swapAsset;
        this.offrampAsset = offrampAsset;
        this.swapAmount = swapAmount;
        this.fiatCurrency = fiatCurrency;
        this.fiatValue = fiatValue;
        this.userAddress = userAddress;
        this.userEmailAddress = userEmailAddress;
        this.selectedCountryCode = selectedCountryCode;
        this.defaultAsset = defaultAsset;
        this.webhookStatusUrl = webhookStatusUrl;
        this.hostApiKey = hostApiKey;
        this.defaultFlow = defaultFlow;
        this.enabledFlows = enabledFlows;
        this.offrampWebhookUrl = offrampWebhookUrl;
        this.useSendCryptoCallback = useSendCryptoCallback;
        this.variant = variant;
    }
}
