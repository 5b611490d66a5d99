package com.walletconnect;

import android.content.Context;

/**
 * The app's one client of the wallet backend: a WalletTransactionService (ContractHelper and its
 * DexApi) built once for the application, reached under the accessor names its callers use.
 */
public class ApiClient {
    public static volatile ApiClient instance;

    public final WalletTransactionService service;

    public ApiClient(Context context) {
        service = new WalletTransactionService(context.getApplicationContext());
        // the bundler (ContractConstants' user-operation client) of the current network's 4337 config
        quanolio.defi.walletsdk.model.response.lightcone.NetworkConfigData.App4337Config config =
                ContractRegistry.getInstance(context).getEip4337Config(context);
        if (config != null) ContractConstants.setRpcUrl(config.bundlerEndpoint);
    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(context);
                }
            }
        }
        return instance;
    }

    public static ApiClient b(Context context) {
        return getInstance(context);
    }

    /**
     * Drops the client, so the next getInstance builds it again from the current app config
     * (its network and module settings are read when it is built).
     */
    public static void reset() {
        instance = null;
    }

    public WalletTransactionService getApi() {
        return service;
    }

    public WalletTransactionService api() {
        return service;
    }

    public WalletTransactionService getService() {
        return service;
    }

    public WalletTransactionService getServices() {
        return service;
    }

    public WalletTransactionService getClient() {
        return service;
    }

    public WalletTransactionService getRepository() {
        return service;
    }

    public WalletTransactionService getApiHolder() {
        return service;
    }

    public WalletTransactionService getServiceFactory() {
        return service;
    }

    public WalletTransactionService getWalletService() {
        return service;
    }

    public ContractHelper getContractHelper() {
        return service;
    }
}
