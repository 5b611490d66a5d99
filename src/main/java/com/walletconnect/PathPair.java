package com.walletconnect;

/** The path a MapAction pairs with its map. */
public class PathPair {
}
