package com.walletconnect;

/**
 * A relay's identity as the directory and transport classes pass it around: they compare and
 * print it (toString gives its text in a directory path), nothing more.
 */
public interface EventHandler {
}
