package com.walletconnect;

/**
 * The bundler's JSON-RPC client for a URL (ContractConstants.rpcUrl).
 */
public class RpcClientFactory {
    public static UserOpService create(String url) {
        return ApiFactory.retrofit(url).create(UserOpService.class);
    }
}
