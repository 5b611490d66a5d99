package com.walletconnect;

/**
 * A signed piece of directory data (a descriptor's proof, a request's or response's body) that
 * the transport classes hold and hand on as it is.
 */
public interface Metadata {
}
