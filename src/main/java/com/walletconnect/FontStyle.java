/*
 * Lists three font styles whose constant names are lowercase words.
 */
package com.walletconnect;

public enum FontStyle {
    normal,
    italic,
    oblique;

    FontStyle() {}
}
