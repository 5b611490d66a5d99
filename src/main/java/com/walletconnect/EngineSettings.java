package com.walletconnect;

/** What EngineConfig.getSettings gives. */
public class EngineSettings {
}
