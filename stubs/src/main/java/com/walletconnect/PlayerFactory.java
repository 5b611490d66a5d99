/*
 * Stand-in for GSYVideoPlayer's PlayerFactory (not served) under the short name the NFT detail
 * screen calls it by: b picks the player engine the app plays media with.
 */
package com.walletconnect;

public class PlayerFactory {

    public static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
