/*
 * Drives a widget hosted by WidgetBridge. updateConfig loads the config's URL into the bridge and
 * then rebuilds the PostMessenger from SDK versions, optional project metadata, the autoconnect
 * flag and an adapter over the bridge host. show() reads the current config and the messenger's
 * channel, so updateConfig must be called before it.
 */
package com.walletconnect

import androidx.activity.ComponentActivity
import unnamed.BridgeAdapter

public class WidgetController(activity: ComponentActivity) : WidgetBase() {
    private lateinit var postMessenger: PostMessenger
    private var bridge: WidgetBridge = WidgetBridge(activity)
    private val eventBus: MessageBus = MessageBus(MessageSink())

    override val platform: Platform = Platform.Android

    public override fun updateConfig(config: WidgetConfig) {
        reloadConfig(config)
    }

    override fun applyConfig(config: WidgetConfig) {
        // When this is null, the messenger's config is null rather than an empty map.
        val projectMetadata = getProjectMetadata(config)
        // autoconnect is taken from whichever of the four config kinds arrives, and null becomes
        // false. Each incoming message posts the ready notice with that message's timestamp to
        // eventBus.
        postMessenger = PostMessenger(
            versionInfo = VersionInfo(SdkVersions.instance().supported(), SdkVersions.instance().current()),
            instanceType = InstanceType.PARENT,
            config = projectMetadata
                ?.let {
                    // A single entry keyed by component1() of the supported versions value.
                    mapOf(
                        SdkVersions.instance().supported().component1() to projectMetadata,
                    )
                },
            autoconnect = when (config) {
                is StandardWidgetConfig -> config.autoconnect
                is CompactWidgetConfig -> config.autoconnect
                is FullscreenWidgetConfig -> config.autoconnect
                is EmbeddedWidgetConfig -> config.autoconnect
            } ?: false,
            onMessage = { (timestamp) ->
                eventBus.post("SDK and widget are ready to exchange messages.", timestamp)
            },
            bridgeAdapter = BridgeAdapter(bridge.host())
        )
    }

    fun reloadConfig(config: WidgetConfig) {
        // The bridge loads the config and URL first, and only then is the messenger rebuilt around
        // bridge.host().
        bridge.load(config, widgetUrl(config))
        applyConfig(config)
    }

    public fun show(mode: DisplayMode) {
        // Throws when no config has been set yet.
        val config = currentConfig()
            ?: throw Error("You must call `.updateConfig` with a valid config before trying to show the SDK.")
        val href = widgetUrl(config)
        bridge.show(mode, config, href, this.postMessenger.messageChannel())
    }
}
