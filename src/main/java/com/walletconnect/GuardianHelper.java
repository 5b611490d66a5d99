package com.walletconnect;

/**
 * The guardian helpers under the name most screens call them by; every member lives in
 * ActivityStatusUtils.
 */
public class GuardianHelper extends ActivityStatusUtils {
}
