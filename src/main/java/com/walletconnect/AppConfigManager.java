package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.response.lightcone.GetAppConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NetworkConfigData;

/**
 * The app config under the name most callers use. It is the one ContractRegistry object
 * (ContractRegistry.getInstance and this getInstance hand out the same instance).
 */
public class AppConfigManager extends SharedContractRegistry {

    public AppConfigManager(Context context) {
        super(context);
    }

    public static AppConfigManager getInstance(Context context) {
        return (AppConfigManager) ContractRegistry.getInstance(context);
    }

    public long getChainId(String network) {
        return getChainIdByNetwork(network);
    }

    /** The config held (the stored copy when none came yet), or null. */
    public GetAppConfigResponse.GetAppConfigResponseData getDefaultConfig() {
        return getConfig();
    }

    public boolean syncConfig(boolean sync) {
        return fetchConfig(sync);
    }

    /**
     * The node of the chosen network as its config names it (the Ethereum family's too, whose
     * Infura URL stays the fallback when the config names none): a run against the stand-in
     * reaches no public host.
     */
    @Override
    public String getRpcUrl() {
        NetworkConfigData network = getNetworkConfig(WalletManager.getNetworkTypeName(context).toString());
        if (network != null && network.extra != null && StringUtils2.isNotEmpty(network.extra.rpcUrl)) {
            return network.extra.rpcUrl;
        }
        return super.getRpcUrl();
    }
}
