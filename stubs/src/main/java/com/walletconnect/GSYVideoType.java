/*
 * Stand-in for GSYVideoType (GSYVideoPlayer, not served) under its short name: two of the player
 * settings the NFT detail screen sets before it builds its player (they are only kept here).
 */
package com.walletconnect;

public class GSYVideoType {

    public static int h;
    public static int i;
}
