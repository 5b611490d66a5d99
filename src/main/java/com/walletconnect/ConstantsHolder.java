package com.walletconnect;

/**
 * Has no members. Being final, it cannot be subclassed to add any.
 */
public final class ConstantsHolder {

}
