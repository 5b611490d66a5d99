/*
 * Holds the app configuration fetched from the server and answers lookups on it: contract
 * addresses, per-network settings, fees, limits and version lists. The config lives in the config
 * field, is read lazily from JsonStorage under configKey, and is replaced by saveConfig after
 * fetchConfig, or its async callback onConfigResponse, gets a reply with result code 0.
 * Per-network settings sit in networkConfigs as JSON text. getNetworkConfig parses the entry for
 * one network into NetworkConfigData and caches it in networkConfigCache, which saveConfig clears.
 * Many getters fall back to a fixed default when the config or the needed part is absent.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.guardian.OfficialGuardian;
import quanolio.defi.walletsdk.model.response.lightcone.GetAppConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NetworkConfigData;
import quanolio.defi.walletsdk.model.response.relay.BalanceDexOpenAccount;

public class ContractRegistry {
    /**
     * Shared instance, built once by getInstance. It is volatile so that the double-checked
     * creation there gives other threads a fully built object.
     */
    public static volatile ContractRegistry instance;
    public final Context context;
    /**
     * Key under which JsonStorage keeps the config. getConfig reads it, saveConfig and restore
     * write it, and getConfig and loadCachedConfig clear it.
     */
    public final String configKey = "app_config_data";
    /**
     * Becomes true only after a fetched reply with result code 0 is saved. A config read from
     * storage does not set it, and nothing here resets it.
     */
    public boolean configLoaded = false;
    /**
     * Cache filled by getWalletFactoryAddress. saveConfig does not clear it, so once set it
     * outlives a new config.
     */
    public String walletFactoryAddress = "";
    /**
     * Current config, or null before one is read or fetched. getConfig sets it back to null when
     * it has no networkConfigs.
     */
    public GetAppConfigResponse.GetAppConfigResponseData config;
    /**
     * Parsed per-network settings keyed by network name. getNetworkConfig fills it, and saveConfig
     * clears it so that entries never come from an older config.
     */
    public Map<String, NetworkConfigData> networkConfigCache;
    /**
     * Holds the raw comma-separated value last read by getUpgradeAddress.
     */
    public String upgradeAddress = "";

    /**
     * Cache for getLrcStakeAddress; like the other address caches, it survives saveConfig.
     */
    public String lrcStakeAddress = "";

    /**
     * Cache for getProtocolFeeVaultAddress, kept across saveConfig.
     */
    public String protocolFeeVaultAddress = "";

    /**
     * Reads any stored config right away through getConfig, so getters can answer from storage
     * before a fetch completes.
     */
    public ContractRegistry(Context context) {
        this.context = context;
        networkConfigCache = new HashMap<>();
        getConfig();
    }

    /**
     * Error handler for the async fetch in fetchConfig. It logs only the throwable's message, at
     * info level under the tag "token", with no stack trace.
     */
    public static void logError(Throwable throwable) {
        Log.i("token", "error " + throwable.getMessage());

    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two threads that both saw null from building two objects.
     * The object is an AppConfigManager, which therefore extends this class. It is built on the
     * application context, so no shorter-lived context is held.
     */
    public static ContractRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (ContractRegistry.class) {
                if (instance == null) {
                    instance = new AppConfigManager(context.getApplicationContext()); // the one object ef and AppConfigManager hand out too
                }
            }
        }
        return instance;
    }

    /**
     * True only when the network's extra.show is "1", case ignored. A missing config, network
     * entry, extra or show value each gives false.
     */
    public boolean isNetworkVisible(String network) {
        if (config == null || config.networkConfigs == null) {
            return false;
        }
        NetworkConfigData networkConfigData= getNetworkConfig(network);
        if(networkConfigData == null){
            return false;
        }
        if(networkConfigData.extra == null){
            return false;
        }
        if(StringUtils2.isEmpty(networkConfigData.extra.show)){
            return false;
        }
        return networkConfigData.extra.show.equalsIgnoreCase("1");
    }
    /**
     * Returns an empty string when the network entry, its extra or extra.chainName is missing or
     * empty. Otherwise it returns extra.explorer, which may itself be null or empty.
     */
    public String getExplorerUrl(String networkName) {
        NetworkConfigData networkConfigData = getNetworkConfig(networkName);
        if (networkConfigData == null || networkConfigData.extra == null || !StringUtils2.isNotEmpty(networkConfigData.extra.chainName)) {
            return "";
        }
        return networkConfigData.extra.explorer;
    }
    /**
     * Ethereum is always listed first, even without any config, and the loop skips it so it
     * appears only once. Another network is added only when its entry is open and its extra.show
     * is "1". Example: keys ETHEREUM, A (open, show "1") and B (open, show "0") give [Ethereum's
     * name, A]. The rest follow the parsed map's key order.
     */
    public List<String> getVisibleNetworks(){
        List<String> reuslt = new ArrayList<>();
        reuslt.add(WalletNetWorkType.Ethereum.toString());
        if (config == null || config.networkConfigs == null) {
            return reuslt;
        }
        Map<String, String> temp = (Map) JsonUtil.parse(config.networkConfigs);
        if (temp == null) {
            return reuslt;
        }
        Set<String> keys = temp.keySet();
        for (String key : keys) {
            if (key.equalsIgnoreCase(WalletNetWorkType.Ethereum.toString())) {
                continue;
            }
            NetworkConfigData networkConfigData = getNetworkConfig(key);
            if(networkConfigData == null){
                continue;
            }
            if(networkConfigData.open && networkConfigData.extra!= null && "1".equalsIgnoreCase(networkConfigData.extra.show)){
                reuslt.add(key);
            }
        }
        return reuslt;
    }
    /**
     * Looks up the network's chainIdAndNetwork mapping using the chain id written as a decimal
     * string; for example, chainID 5 looks up key "5". Returns an empty string when the entry or
     * the mapping is missing.
     */
    public String getNetworkNameByChainId(String network, long chainID) {
        NetworkConfigData networkConfigData = getNetworkConfig(network);
        if (networkConfigData == null || !StringUtils2.isNotEmpty(networkConfigData.chainIdAndNetwork)) {
            return "";
        }
        if (networkConfigData.chainIdAndNetwork != null) {
            networkConfigData.chainIdAndNetworkMap = (Map<String, String>) networkConfigData.chainIdAndNetwork;
        }
        return networkConfigData.chainIdAndNetworkMap.get(chainID + "");
    }

    /**
     * Types 0, 1 and 2 select the base-create, ENS and address gas price discount percentages from
     * createWalletConfig.metaTxConfigs. Any other type gives 100, as do a missing config, a
     * missing part (a caught exception) or a value that is not an integer. Example: type 1 with
     * ensGasPriceDiscountPercentage "80" returns 80.
     */
    public int getGasPriceDiscount(int type) {
        if (config == null) {
            return 100;
        }
        try {
            if ( type == 0) {
                return Integer.parseInt(config.createWalletConfig.metaTxConfigs.baseCreateGasPriceDiscountPercentage);
            } else if (type == 1) {
                return Integer.parseInt(config.createWalletConfig.metaTxConfigs.ensGasPriceDiscountPercentage);
            } else if (type == 2) {
                return Integer.parseInt(config.createWalletConfig.metaTxConfigs.addressGasPriceDiscountPercentage);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 100;
    }

    /**
     * Uses the current network's quanolioDexConfig.publicApiKey. Falls back to
     * QuanolioApiConfig.getApiKey() when the network entry, that section or the key is missing or
     * empty.
     */
    public String getPublicApiKey(Context context) {
        if (getNetworkConfig(WalletManager.getNetworkTypeName(context).toString()) == null) {
            return QuanolioApiConfig.getApiKey();
        }

        NetworkConfigData.QuanolioDexConfig quanolioDexConfig = getNetworkConfig(WalletManager.getNetworkTypeName(context).toString()).quanolioDexConfig;
        if (quanolioDexConfig == null
                || StringUtils2.isEmpty(quanolioDexConfig.publicApiKey)) {
            return QuanolioApiConfig.getApiKey();
        }
        return quanolioDexConfig.publicApiKey;
    }

    /**
     * The address comes from the field cache first, then from the first supported contract named
     * PROTOCOL_FEE_VAULT (case ignored), then from a fixed address. Only an address found in the
     * config is cached.
     */
    public String getProtocolFeeVaultAddress() {
        if (StringUtils2.isNotEmpty(protocolFeeVaultAddress)) {
            return protocolFeeVaultAddress;
        }
        GetAppConfigResponse.GetAppConfigResponseData config = this.config;
        if (config != null) {
            for (GetAppConfigResponse.AppConfigSupportContract supportContract : config.supportContracts) {
                if (supportContract.contractName.compareToIgnoreCase("PROTOCOL_FEE_VAULT") == 0) {
                    protocolFeeVaultAddress = supportContract.contractAddress;
                    break;
                }
            }
        }
        if (StringUtils2.isNotEmpty(protocolFeeVaultAddress)) {
            return protocolFeeVaultAddress;
        }
        return "0x4b89f8996892d137c3dE1312d1dD4E4F4fFcA171";
    }

    /**
     * On first use, builds a lowercase lookup. Gson writes the deploySameAddressWithWalletFactory
     * value to JSON, the whole text is lowercased (keys and addresses alike), and it is parsed
     * back into a map of network to contract name to address. The map is stored on the config
     * object, so it is rebuilt only for a new config. Both names are lowercased for lookup, e.g.
     * ("WALLET_FACTORY", "Arbitrum") reads ["arbitrum"]["wallet_factory"]. Returned addresses are
     * therefore lowercase.
     */
    public String getDeploySameAddress(String contractName, String network) {
        if (config != null
                && !StringUtils2.isEmpty(config.deploySameAddressWithWalletFactory)) {
            if (config.deploySameAddressWithWalletFactoryMap == null) {
                config.deploySameAddressWithWalletFactoryMap = (Map) JsonUtil.parse(new Gson().toJson(config.deploySameAddressWithWalletFactory).toLowerCase(Locale.ROOT));
            }
            if (config.deploySameAddressWithWalletFactoryMap.get(network.toLowerCase(Locale.ROOT)) != null) {
                return config.deploySameAddressWithWalletFactoryMap.get(network.toLowerCase(Locale.ROOT)).get(contractName.toLowerCase(Locale.ROOT));
            }
        }
        return "";
    }

    /**
     * Uses the same lazily built lowercase map as getDeploySameAddress and returns one network's
     * whole contract-to-address map. Returns null when there is no config value or no entry for
     * that network.
     */
    public Map<String, String> getDeploySameAddressMap(String network) {
        if (config != null
                && !StringUtils2.isEmpty(config.deploySameAddressWithWalletFactory)) {
            if (config.deploySameAddressWithWalletFactoryMap == null) {
                config.deploySameAddressWithWalletFactoryMap = (Map) JsonUtil.parse(new Gson().toJson(config.deploySameAddressWithWalletFactory).toLowerCase(Locale.ROOT));
            }
            if (config.deploySameAddressWithWalletFactoryMap.get(network.toLowerCase(Locale.ROOT)) != null) {
                return config.deploySameAddressWithWalletFactoryMap.get(network.toLowerCase(Locale.ROOT));
            }
        }
        return null;
    }

    /**
     * Defaults to "V2_1_0" when the security config does not set eqOrLgSignaturePostfixOptional.
     */
    public String getSignatureVersion() {
        if (config != null
                && config.securityConfig != null
                && config.securityConfig.contractVersionLimit != null
                && !StringUtils2.isEmpty(config.securityConfig.contractVersionLimit.eqOrLgSignaturePostfixOptional)
        ) {
            return config.securityConfig.contractVersionLimit.eqOrLgSignaturePostfixOptional;
        }
        return "V2_1_0";
    }

    /**
     * Joins the network's supported token symbols in upper case with "、" between them, skipping
     * the token at the zero address. Example: tokens at the zero address, lrc and usdc give
     * "LRC、USDC". A missing config or token list gives an empty string.
     */
    public String getSupportTokenSymbols(String network) {
        String result = "";
        if (config == null
                || config.networkConfigs == null
        ) {
            return result;
        }
        NetworkConfigData networkConfigData = getNetworkConfig(network);
        if (networkConfigData == null || networkConfigData.supportTokens == null) {
            return result;
        }
        for (TokenWallet token : networkConfigData.supportTokens) {
            if ("0x0000000000000000000000000000000000000000".equalsIgnoreCase(token.address)) {
                continue;
            }
            if (StringUtils2.isNotEmpty(result)) {
                result += "、";
            }
            result += token.symbol.toUpperCase(Locale.ENGLISH);
        }
        return result;
    }

    /**
     * Returns the network entry's own list, not a copy, or null when the config or the entry is
     * missing.
     */
    public List<TokenWallet> getSupportTokens(String network) {
        if (config == null
                || config.networkConfigs == null

        ) {
            return null;
        }
        NetworkConfigData networkConfigData= getNetworkConfig(network);
        if(networkConfigData == null){
            return null;
        }
        return networkConfigData.supportTokens;
    }

    /**
     * Looks up the price for a wallet level using the level as a string key; level 2 reads key
     * "2". Without a config the result is "9.98"; when the lookup throws it is "8.98".
     */
    public String getBuyWalletLevel(int level) {
        if (config == null) {
            return "9.98";
        }
        try {
            return config.createWalletConfig.buyWalletLevel.get(String.valueOf(level));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "8.98";
    }

    /**
     * Returns the config's requireDeposit map itself, or null when there is no config.
     */
    public LinkedTreeMap<String, String> getRequireDeposit() {
        if (config == null) {
            return null;
        }
        return config.createWalletConfig.requireDeposit;
    }

    /**
     * Looks the token up by its lowercase address first and, if that gives nothing, by its
     * checksum form, so a key stored in either form is found. Returns "1" when there is no config.
     */
    public String getRequireDepositByToken(String token) {
        if (config == null) {
            return "1";
        }
        String requireDeposit = config.createWalletConfig.requireDeposit.get(token.toLowerCase(Locale.ENGLISH));
        if (StringUtils2.isEmpty(requireDeposit)) {
            requireDeposit = config.createWalletConfig.requireDeposit.get(WalletManager.toChecksumAddress(token));
        }
        return requireDeposit;
    }

    /**
     * Returns the cached field if it is set. Otherwise it scans all supported contracts without
     * stopping, so the last one named WALLET_FACTORY_MODULE wins, and caches that address. When
     * none matches, the empty field is returned and the scan repeats on the next call.
     */
    public String getWalletFactoryAddress() {
        if (!StringUtils2.isEmpty(walletFactoryAddress)) {
            return walletFactoryAddress;
        }
        if (config != null && config.supportContracts != null) {
            for (GetAppConfigResponse.AppConfigSupportContract supportContract : instance.getConfig().supportContracts) {
                if (supportContract.contractName.compareToIgnoreCase("WALLET_FACTORY_MODULE") == 0) {
                    walletFactoryAddress = supportContract.contractAddress;
                }
            }
            return walletFactoryAddress;
        }
        return "";
    }

    /**
     * True if the address is in the config's top-level official guardian list, or is the
     * officialGuardian of any network entry.
     */
    public boolean isOfficialGuardian(String address) {
        return isOfficialGuardianNetwork(address)
                || isOfficialGuardianInNetworkConfigs(address);
    }

    /**
     * Compares case-insensitively against each official guardian. An empty address or an empty
     * list gives false.
     */
    public boolean isOfficialGuardianNetwork(String address) {
        if (!StringUtils2.isEmpty(address)
                && config != null && config.officialGuardians.size() > 0) {
            for (OfficialGuardian guardian : config.officialGuardians) {
                if (address.toLowerCase(Locale.ENGLISH).compareToIgnoreCase(guardian.address.toLowerCase(Locale.ENGLISH)) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    // Checks the official guardian configured for each network.
    public boolean isOfficialGuardianInNetworkConfigs(String address) {
        // Parses networkConfigs afresh, replacing config.networkConfigsMap, and deserializes
        // network entries without using networkConfigCache. Stops at the first entry whose
        // officialGuardian equals the address, case ignored.
        if (config != null && config.networkConfigs != null) {
            config.networkConfigsMap = (Map) JsonUtil.parse(config.networkConfigs);
            if (config.networkConfigsMap == null) {
                return false;
            }
            for (Map.Entry<String, String> entry : config.networkConfigsMap.entrySet()) {
                NetworkConfigData networkConfigData = new Gson().fromJson(entry.getValue(), NetworkConfigData.class);
                if (networkConfigData != null && address.equalsIgnoreCase(networkConfigData.officialGuardian)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A substring test on the upper-cased userOpVersions text, not on a split list. With
     * "V3_0_0,V3_1_0", both "v3_1_0" and "V3_1" pass. isVersionSupported instead compares whole
     * trimmed items.
     */
    public boolean isUserOpVersionSupported(String version) {
        if (!StringUtils2.isEmpty(version)
                && this.config != null
                && this.config.securityConfig != null
                && this.config.securityConfig.contractVersionLimit != null
                && !StringUtils2.isEmpty(this.config.securityConfig.contractVersionLimit.userOpVersions)
        ) {
            return this.config.securityConfig.contractVersionLimit.userOpVersions.toUpperCase(Locale.ROOT).contains(version.toUpperCase(Locale.ROOT));
        }
        return false;
    }

    /**
     * Callback of the async fetch. It saves the data and marks the config loaded only for a
     * non-null reply whose result code is 0; other replies leave the current config in place.
     */
    public final void onConfigResponse(GetAppConfigResponse response) {
        if (response != null
                && response.resultInfo.code == 0) {
            this.saveConfig(response.data);
            configLoaded = true;
        }
    }

    /**
     * Loads the stored config into memory, then starts an async refresh. If reading fails, the
     * stored value is cleared so that later reads do not meet the same bad data.
     */
    public void loadCachedConfig() {
        try {
            this.config = JsonStorage.getObject(context, this.configKey, GetAppConfigResponse.GetAppConfigResponseData.class);
            fetchConfig(false);
        } catch (Exception e) {
            e.printStackTrace();
            JsonStorage.putValue(this.context, this.configKey, null);
        }
    }

    /**
     * The order of steps matters. The new config replaces the old one before networkConfigCache is
     * cleared, so later lookups rebuild from the new data. The config is then persisted, ApiClient
     * is reset, and an existing Layer1Tokens instance receives the new config's support tokens for
     * the current network. A null config changes nothing.
     */
    public final void saveConfig(GetAppConfigResponse.GetAppConfigResponseData config) {
        if (config != null) {
            this.config = config;
            networkConfigCache.clear(); // entries parsed from the config before
            JsonStorage.putValue(this.context, this.configKey, this.config);
            ApiClient.reset();
            if (Layer1Tokens.instance != null) Layer1Tokens.instance.F(getSupportTokens(AccountUtils.getNetworkTypeName(context))); // a list made before the config came
        }
    }

    /**
     * With synchronizer true, the reply is obtained within this call and saved, and true means a
     * config with result code 0 was stored. With false, the request starts with onConfigResponse
     * and logError as handlers, and true is returned at once, before any reply. A thrown exception
     * is printed and gives false. The method is synchronized, so two fetches do not run this setup
     * at the same time.
     */
    public synchronized boolean fetchConfig(boolean synchronizer) {
        try {
            if (synchronizer) {
                GetAppConfigResponse response = (GetAppConfigResponse) ApiFactory.create(QuanolioApiConfig.getDefaultApiUrl())
                        .getAppConfig(WalletManager.getContractWalletApiKey(context), WalletManager.getContractWalletAddress(context))
                        .I(IoScheduler.io())
                        .K()
                        .c();
                if (response != null && response.resultInfo.code == 0) {
                    this.saveConfig(response.data);
                    configLoaded = true;
                    return true;
                }
            } else {
                ApiFactory.create(QuanolioApiConfig.getDefaultApiUrl())
                        .getAppConfig(WalletManager.getContractWalletApiKey(context), WalletManager.getContractWalletAddress(context))
                        .I(IoScheduler.io())
                        .v(SchedulerProvider.getScheduler())
                        .E(this::onConfigResponse, ContractRegistry::logError);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void onConfigUpdated() {

    }

    /**
     * Goes through getConfig, so it may first load the stored config, or drop one that has no
     * networkConfigs.
     */
    public boolean hasConfig() {
        getConfig();
        return this.config != null;
    }

    /**
     * Returns the EIP-4337 settings for the current network from extraConfig, or null when the
     * entry or extraConfig is missing.
     */
    public NetworkConfigData.App4337Config getEip4337Config(Context context) {
        NetworkConfigData networkConfigData= getNetworkConfig(WalletManager.getNetworkTypeName(context).toString());
        if(networkConfigData == null){
            return null;
        }
        if(networkConfigData.extraConfig == null){
            return null;
        }
        return networkConfigData.extraConfig.eip4337Config;
    }

    /**
     * Loads from storage only while the field is null. A config without networkConfigs is treated
     * as unusable: it is removed from storage and from memory, so callers get null.
     */
    public GetAppConfigResponse.GetAppConfigResponseData getConfig() {
        if (this.config == null) {
            this.config = JsonStorage.getObject(this.context, this.configKey, GetAppConfigResponse.GetAppConfigResponseData.class);
        }
        GetAppConfigResponse.GetAppConfigResponseData configTemp = this.config;
        if (configTemp != null && configTemp.networkConfigs == null) {
            JsonStorage.putValue(this.context, this.configKey, null);
            this.config = null;
        }
        return this.config;
    }

    /**
     * Reads the ARBITRUM entry directly from a fresh parse of networkConfigs, using that exact
     * uppercase key and bypassing networkConfigCache, and returns its extra.withdrawAddress. Every
     * missing step gives the same fixed address that getEthExchange uses as its fallback.
     */
    public String getWithdrawAddress() {

        if (this.config != null && this.config.networkConfigs != null) {
            this.config.networkConfigsMap = (Map) JsonUtil.parse(this.config.networkConfigs);
            if (this.config.networkConfigsMap == null) {
                return "0x0000000000000000000000000000000000000064";
            }
            NetworkConfigData networkConfigData = new Gson().fromJson(this.config.networkConfigsMap.get("ARBITRUM"), NetworkConfigData.class);
            if (networkConfigData == null) {
                return "0x0000000000000000000000000000000000000064";
            }
            if(networkConfigData.extra == null || StringUtils2.isEmpty(networkConfigData.extra.withdrawAddress)){
                return "0x0000000000000000000000000000000000000064";
            }
            return networkConfigData.extra.withdrawAddress;
        }
        return "0x0000000000000000000000000000000000000064";
    }
    /**
     * Follows the same path as getWithdrawAddress, but for extra.withdrawTokenAddress. Its
     * fallback is the getTokenExchange fallback address written in lowercase.
     */
    public String getWithdrawTokenAddress() {

        if (this.config != null && this.config.networkConfigs != null) {
            this.config.networkConfigsMap = (Map) JsonUtil.parse(this.config.networkConfigs);
            if (this.config.networkConfigsMap == null) {
                return "0x5288c571fd7ad117bea99bf60fe0846c4e84f933";
            }
            NetworkConfigData networkConfigData = new Gson().fromJson(this.config.networkConfigsMap.get("ARBITRUM"), NetworkConfigData.class);
            if (networkConfigData == null) {
                return "0x5288c571fd7ad117bea99bf60fe0846c4e84f933";
            }
            if(networkConfigData.extra == null || StringUtils2.isEmpty(networkConfigData.extra.withdrawTokenAddress)){
                return "0x5288c571fd7ad117bea99bf60fe0846c4e84f933";
            }
            return networkConfigData.extra.withdrawTokenAddress;
        }
        return "0x5288c571fd7ad117bea99bf60fe0846c4e84f933";
    }
    /**
     * Returns zero when the config or the network entry is missing; getChainIdOrDefault uses
     * ContractHelper.chainId in that case instead.
     */
    public long getChainIdByNetwork(String network) {
        if (config == null
                || config.networkConfigs == null

        ) {
            return 0;
        }
        NetworkConfigData networkConfigData = getNetworkConfig(network);
        if (networkConfigData == null) {
            return 0;
        }
        return networkConfigData.chainId;
    }

    /**
     * An unset limit gives 0. A limit that is not numeric makes Integer.valueOf throw
     * NumberFormatException.
     */
    public int getEmailLimit() {
        if (config != null &&
                config.createWalletStringLimit != null
                && !StringUtils2.isEmpty(config.createWalletStringLimit.email)) {
            return Integer.valueOf(config.createWalletStringLimit.email);
        }
        return 0;
    }

    /**
     * Same as getEmailLimit, for the phone limit.
     */
    public int getPhoneLimit() {
        if (config != null &&
                config.createWalletStringLimit != null
                && !StringUtils2.isEmpty(config.createWalletStringLimit.phone)) {
            return Integer.valueOf(config.createWalletStringLimit.phone);
        }
        return 0;
    }

    /**
     * Looks up the cost using the name's length as a string key; "abcd" reads key "4". Returns
     * "7.98" with no config and "6.98" when the lookup throws.
     */
    public String getEnsLengthCost(String ens) {
        if (config == null) {
            return "7.98";
        }
        try {
            return config.createWalletConfig.ensLengthCost.get(String.valueOf(ens.length()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "6.98";
    }

    /**
     * Returns the configured list itself, or a new empty list, so callers can iterate without a
     * null check.
     */
    public List<String> getNotAllowErc20WriteMethods() {
        if (config != null
                && config.securityConfig != null
                && config.securityConfig.contractVersionLimit != null
                && config.securityConfig.contractVersionLimit.notAllowCallContractCallErc20WriteMethods != null
        ) {
            return config.securityConfig.contractVersionLimit.notAllowCallContractCallErc20WriteMethods;
        }
        return new ArrayList<>();
    }

    /**
     * Like getNotAllowErc20WriteMethods, for the notAllowCallContractCallErc20Methods list.
     */
    public List<String> getNotAllowErc20Methods() {
        if (config != null
                && config.securityConfig != null
                && config.securityConfig.contractVersionLimit != null
                && config.securityConfig.contractVersionLimit.notAllowCallContractCallErc20Methods != null
        ) {
            return config.securityConfig.contractVersionLimit.notAllowCallContractCallErc20Methods;
        }
        return new ArrayList<>();
    }

    /**
     * Falls back to ContractHelper.chainId instead of 0 when the config or the entry is missing.
     */
    public long getChainIdOrDefault(String network) {
        if (config == null
                || config.networkConfigs == null

        ) {
            return ContractHelper.chainId;
        }
        NetworkConfigData networkConfigData = getNetworkConfig(network);
        if (networkConfigData == null) {
            return ContractHelper.chainId;
        }
        return networkConfigData.chainId;

    }


    /**
     * Returns null when there is no config; otherwise the config's own list.
     */
    public List<GetAppConfigResponse.GasToken> getGasTokens() {
        if (config == null) {
            return null;
        }
        return config.gasTokens;
    }

    /**
     * Returns "500" only when the config or securityConfig is missing. A present securityConfig
     * returns walletBigMoneyNotice even if that value is null.
     */
    public String getWalletBigMoneyNotice() {
        if (config != null && config.securityConfig != null) {
            return config.securityConfig.walletBigMoneyNotice;
        }
        return "500";
    }

    /**
     * Networks of the Ethereum family get an Infura endpoint built from the configured project id.
     * It is the mainnet host when QuanolioApiConfig's server type is "product" and the test
     * network host otherwise. Other networks use their entry's extra.rpcUrl, or else a fixed
     * endpoint.
     */
    public String getRpcUrl() {
        String infura;
        if (config != null && config.commonConfig != null && StringUtils2.isNotEmpty(config.commonConfig.infura)) {
            infura = config.commonConfig.infura;
        } else {
            infura = "YOUR_INFURA_PROJECT_ID";//默认的infura
        }
        if (WalletManager.isEthereumFamilyNetwork(context)) {
            if (QuanolioApiConfig.getServerType().compareToIgnoreCase("product") == 0) {
                return "https://mainnet.infura.io/v3/" + infura;
            } else {
                return "https://goerli.infura.io/v3/" + infura;
            }
        }
        NetworkConfigData networkConfigData = getNetworkConfig(WalletManager.getNetworkTypeName(context).toString());
        if (networkConfigData != null
                && networkConfigData.extra != null
                && StringUtils2.isNotEmpty(networkConfigData.extra.rpcUrl)
        ) {
            return networkConfigData.extra.rpcUrl;
        }
        return "https://l2rpc.a2.taiko.xyz/";
    }

    /**
     * Returns "1000" when the config or rewardPoint is missing; otherwise inviteCreateWallet as
     * set, possibly null.
     */
    public String getInviteCreateWalletPoints() {
        if (config != null && config.rewardPoint != null) {
            return config.rewardPoint.inviteCreateWallet;
        }
        return "1000";
    }

    /**
     * Returns an empty string when the config or the entry is missing; otherwise the entry's
     * latestMasterCopy.
     */
    public String getLatestMasterCopy(String network) {
        if (config == null
                || config.networkConfigs == null
        ) {
            return "";
        }
        NetworkConfigData networkConfigData = getNetworkConfig(network);
        if (networkConfigData == null) {
            return "";
        }
        return networkConfigData.latestMasterCopy;
    }

    /**
     * upgradeAddress holds a comma-separated list, and the last item is returned; "0xA,0xB" gives
     * "0xB". A value with no comma is returned whole. The raw value is also stored in the field.
     */
    public String getUpgradeAddress() {
        if (config == null) {
            return "";
        }
        upgradeAddress = config.upgradeAddress;
        if (StringUtils2.isEmpty(upgradeAddress)) {
            return "";
        }
        String[] upgradeAddresses = upgradeAddress.split(",");
        return upgradeAddresses[upgradeAddresses.length - 1];
    }

    /**
     * extra.dexOpenAccountDeposit holds JSON array text, and each element becomes a
     * BalanceDexOpenAccount. If the text is not a JSON array, Gson throws, and this method does
     * not catch it.
     */
    public List<BalanceDexOpenAccount> getDexOpenAccountDeposits(String network) {
        if (config == null
                || config.networkConfigs == null
        ) {
            return null;
        }
        NetworkConfigData networkConfigData = getNetworkConfig(network);
        if (networkConfigData == null || networkConfigData.extra == null || StringUtils2.isEmpty(networkConfigData.extra.dexOpenAccountDeposit)) {
            return null;
        }
        JsonArray jsonArray = new JsonParser().parse(networkConfigData.extra.dexOpenAccountDeposit).getAsJsonArray();
        List<BalanceDexOpenAccount> result = new ArrayList<>();
        for (JsonElement item : jsonArray) {
            result.add(new Gson().fromJson(item, BalanceDexOpenAccount.class));
        }

        return result;
    }

    /**
     * Uses the same three-step lookup as getProtocolFeeVaultAddress, for the contract named
     * LRC_STAKE.
     */
    public String getLrcStakeAddress() {
        if (StringUtils2.isNotEmpty(lrcStakeAddress)) {
            return lrcStakeAddress;
        }

        if (config != null) {
            for (GetAppConfigResponse.AppConfigSupportContract supportContract : config.supportContracts) {
                if (supportContract.contractName.compareToIgnoreCase("LRC_STAKE") == 0) {
                    lrcStakeAddress = supportContract.contractAddress;
                    break;
                }
            }
        }
        if (StringUtils2.isNotEmpty(lrcStakeAddress)) {
            return lrcStakeAddress;
        }
        return "0xF4662bB1C4831fD411a95b8050B3A5998d8A4A5b";
    }

    /**
     * Returns the meta-transaction settings from the given network's extraConfig, or null when the
     * entry or extraConfig is missing.
     */
    public NetworkConfigData.AppMetaTxConfig getMetaTxConfig(Context context, String network) {
        NetworkConfigData networkConfigData = getNetworkConfig(network);
        if (networkConfigData == null) {
            return null;
        }
        if (networkConfigData.extraConfig == null) {
            return null;
        }
        return networkConfigData.extraConfig.metaTxConfig;
    }

    /**
     * Returns the first supported contract whose name matches, case ignored. Returns an empty
     * string with no config or no match.
     */
    public String getContractAddress(String contractName) {
        if (config == null) {
            return "";
        }
        for (GetAppConfigResponse.AppConfigSupportContract supportContract : config.supportContracts) {
            if (supportContract.contractName.compareToIgnoreCase(contractName) == 0) {
                return supportContract.contractAddress;
            }
        }
        return "";
    }

    /**
     * Both the cache and the JSON entry are read with the upper-cased name; for example,
     * "arbitrum" reads key "ARBITRUM". On a miss, networkConfigs is parsed again and
     * config.networkConfigsMap is replaced. Only a non-null result is cached, and it is stored
     * under the name exactly as passed.
     */
    public NetworkConfigData getNetworkConfig(String network) {
        GetAppConfigResponse.GetAppConfigResponseData config = this.config; // saveConfig may put in a new, unparsed one meanwhile
        if (networkConfigCache.get(network.toUpperCase(Locale.ENGLISH)) != null) {
            return networkConfigCache.get(network.toUpperCase(Locale.ENGLISH));
        }
        if (config == null
                || config.networkConfigs == null
        ) {
            return null;
        }
        config.networkConfigsMap = (Map) JsonUtil.parse(config.networkConfigs);
        if (config == null || config.networkConfigsMap == null || config.networkConfigsMap.get(network.toUpperCase(Locale.ENGLISH)) == null) {
            return null;
        }
        NetworkConfigData networkConfigData = new Gson().fromJson(config.networkConfigsMap.get(network.toUpperCase(Locale.ENGLISH)), NetworkConfigData.class);
        if (networkConfigData != null) {
            networkConfigCache.put(network, networkConfigData);
        }
        return networkConfigData;
    }

    // What AccountUtils asks of the config.

    private GetAppConfigResponse.GetAppConfigResponseData backupConfig;
    /**
     * Holds the versions parsed by loadSupportedVersions; getSupportedVersions hands out this same
     * list.
     */
    private final List<String> supportedVersions = new ArrayList<>();

    /**
     * Reads the contract versions the config lists as sending user operations (its security
     * contractVersionLimit.userOpVersions, comma-separated): the V3 versions, as
     * ActivateStatusChecker.isV3Version counts a wallet whose version is among them.
     */
    public void loadSupportedVersions() {
        // Clearing first means a config without userOpVersions leaves the list empty rather than
        // holding old versions. Example: " V3_0_0, ,V3_1_0" yields [V3_0_0, V3_1_0].
        supportedVersions.clear();
        // getConfig is called for its side effect of loading or dropping the config before the
        // field is read.
        if (getConfig() != null && config.securityConfig != null && config.securityConfig.contractVersionLimit != null
                && !StringUtils2.isEmpty(config.securityConfig.contractVersionLimit.userOpVersions)) {
            for (String version : config.securityConfig.contractVersionLimit.userOpVersions.split(",")) {
                if (!StringUtils2.isEmpty(version.trim())) {
                    supportedVersions.add(version.trim());
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so a later loadSupportedVersions changes what the caller
     * holds.
     */
    public List<String> getSupportedVersions() {
        return supportedVersions;
    }

    /**
     * Reloads the list from the current config on every call, then compares whole items with case
     * ignored.
     */
    public boolean isVersionSupported(String version) {
        loadSupportedVersions();
        for (String supported : supportedVersions) {
            if (supported.equalsIgnoreCase(version)) {
                return true;
            }
        }
        return false;
    }

    /** The contract version from which the config makes the signature's type byte optional (getSignatureVersion). */
    public String getLatestVersion() {
        return getSignatureVersion();
    }

    /** Keeps the config in memory while the stored data is wiped (AccountUtils.backupState). */
    public void backup() {
        // Holds whatever getConfig returns. If that is null, restore later does nothing.
        backupConfig = getConfig();
    }

    /** Puts the kept config back, and into storage when save is true. */
    public void restore(boolean save) {
        // Replaces only the in-memory config; networkConfigCache is not cleared. The backup is
        // dropped in every case, so a second restore has no effect.
        if (backupConfig != null) {
            config = backupConfig;
            if (save) {
                JsonStorage.putValue(context, configKey, config);
            }
        }
        backupConfig = null;
    }

    /**
     * A short fixed tag of the network for the wallet's file names: the first eight hex digits
     * of the name's Keccak-256, so a name gives the same files whatever the config holds.
     */
    public String getHash(String network) {
        // Lowercasing makes "Arbitrum" and "ARBITRUM" give the same tag, and a null name is hashed
        // as an empty string. sha3String returns hex with a "0x" prefix, which substring(2, 10)
        // skips.
        String name = network == null ? "" : network.toLowerCase(Locale.ROOT);
        return org.web3j.crypto.Hash.sha3String(name).substring(2, 10);
    }

    /**
     * The contract a layer-1 withdrawal of ETH calls: the configured ETH_EXCHANGE, else Arbitrum's
     * ArbSys precompile.
     */
    public String getEthExchange() {
        // getContractAddress returns an empty string when there is no config, so the fallback
        // applies then too.
        String address = getContractAddress("ETH_EXCHANGE");
        return StringUtils2.isNotEmpty(address) ? address : "0x0000000000000000000000000000000000000064";
    }

    /**
     * The contract a layer-1 withdrawal of a token calls: the configured TOKEN_EXCHANGE, else
     * Arbitrum's L2 gateway router.
     */
    public String getTokenExchange() {
        // Same as getEthExchange, using TOKEN_EXCHANGE.
        String address = getContractAddress("TOKEN_EXCHANGE");
        return StringUtils2.isNotEmpty(address) ? address : "0x5288c571Fd7aD117beA99bF60FE0846C4E84F933";
    }
}
