package com.walletconnect;

/** The settings an ItemShuffler is made with. */
public class ShufflerSettings {
}
