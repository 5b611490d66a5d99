package com.walletconnect;

/**
 * A WalletApi2's controller.
 */
public class Controller {
}
