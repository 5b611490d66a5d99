package com.walletconnect;

/**
 * Why a load failed.
 */
public class LoadException extends Exception {
}
