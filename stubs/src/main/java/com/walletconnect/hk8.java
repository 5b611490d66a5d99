/*
 * Stand-in for one of GSYVideoPlayer's player engines (not served), under the short name the NFT
 * detail screen picks it by with PlayerFactory.setPlayManager. No media is decoded here.
 */
package com.walletconnect;

public class hk8 {
}
