/*
 * Read-only engine contract: readiness flag, settings, metadata options and status event handler,
 * plus ByteBufferProvider.
 */
package com.walletconnect;

public interface EngineConfig extends ByteBufferProvider {
    boolean isReady();
    EngineSettings getSettings();
    Metadata getOptions();
    EventHandler getStatus();
}
