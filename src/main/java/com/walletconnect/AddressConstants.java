package com.walletconnect;

/**
 * The swap router contract: a type 101 contract call sent to it is shown as a swap (type 40). The
 * activity code names it three ways; it is one address, Uniswap's public V2 router.
 */
public final class AddressConstants {

    public static final String swapRouterAddress = "0x7a250d5630B4cF539739dF2C5dAcb4c659F2488D";
    public static final String registryAddress = swapRouterAddress;
    public static final String contractAddress = swapRouterAddress;

    private AddressConstants() {
    }
}
