/*
 * Pairs a React Native ReadableMap with a PathPair passed to the LogLevel superclass; create is a
 * static shortcut for the constructor.
 */
package com.walletconnect;

import com.facebook.react.bridge.ReadableMap;

public class MapAction extends LogLevel {

    public final ReadableMap map;

    public MapAction(PathPair pathPair, ReadableMap map) {
        super(pathPair);
        this.map = map;
    }

    public static MapAction create(PathPair pathPair, ReadableMap map) {
        return new MapAction(pathPair, map);
    }

    public ReadableMap getMap() {
        return map;
    }

}
