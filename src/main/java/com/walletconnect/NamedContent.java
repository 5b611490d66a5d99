package com.walletconnect;

/** Lottie's content that a KeyPath resolves to. */
public interface NamedContent extends com.airbnb.lottie.animation.content.KeyPathElementContent {
}
