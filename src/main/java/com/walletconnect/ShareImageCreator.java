package com.walletconnect;

/**
 * Renders the share cards and saves them under its readable name; the work is done by
 * ShareImageHelper.
 */
public class ShareImageCreator extends ShareImageHelper {
}
