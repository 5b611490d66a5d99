/*
 * Exposes ContractRegistry's lookups of visible networks, chain ids, contract addresses, deposit
 * requirements, limits and the app config under one- and two-letter names. Every lookup method
 * passes its arguments to one ContractRegistry method and returns that result with no logic of its
 * own, so what happens on a null or unknown network is up to ContractRegistry.
 */
package com.walletconnect;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.lightcone.GetAppConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NetworkConfigData;
import quanolio.defi.walletsdk.model.response.relay.BalanceDexOpenAccount;

/**
 * The app and network configuration from the backend under its short name. It is the same
 * object ContractRegistry.getInstance hands out.
 */
public class SharedContractRegistry extends ContractRegistry {

    /**
     * The class declares no fields, so every lookup below reads the state ContractRegistry keeps.
     */
    public SharedContractRegistry(Context context) {
        super(context);
    }

    public static SharedContractRegistry getShared(Context context) {
        // The cast holds only if getInstance created a SharedContractRegistry; given a plain
        // ContractRegistry it throws ClassCastException. The application context is what reaches
        // getInstance.
        return (SharedContractRegistry) getInstance(context.getApplicationContext());
    }

    public boolean A(String network) {
        return isNetworkVisible(network);
    }

    public List<String> C() {
        return getVisibleNetworks();
    }

    /**
     * Both arguments go to getNetworkNameByChainId unchanged; D does no lookup of its own.
     */
    public String D(String network, long chainId) {
        return getNetworkNameByChainId(network, chainId);
    }

    /** The gas price discount, in percent, of a fee type. */
    public int E(int type) {
        return getGasPriceDiscount(type);
    }

    public String F(Context context) {
        return getPublicApiKey(context);
    }

    public String H(String contractName, String network) {
        return getDeploySameAddress(contractName, network);
    }

    public Map<String, String> I(String network) {
        return getDeploySameAddressMap(network);
    }

    public List<TokenWallet> L(String network) {
        return getSupportTokens(network);
    }

    public String M(int level) {
        return getBuyWalletLevel(level);
    }

    public LinkedTreeMap<String, String> N() {
        return getRequireDeposit();
    }

    /**
     * O forwards one token to getRequireDepositByToken; N above hands back getRequireDeposit's
     * whole map.
     */
    public String O(String token) {
        return getRequireDepositByToken(token);
    }

    public String P() {
        return getWalletFactoryAddress();
    }

    public boolean Q(String address) {
        return isOfficialGuardian(address);
    }

    public void W() {
        loadCachedConfig();
    }

    public boolean Y(boolean synchronizer) {
        return fetchConfig(synchronizer);
    }

    public GetAppConfigResponse.GetAppConfigResponseData e() {
        return getConfig();
    }

    /**
     * h and n both take a network and return a long but call different methods:
     * getChainIdByNetwork here, getChainIdOrDefault in n.
     */
    public long h(String network) {
        return getChainIdByNetwork(network);
    }

    public int i() {
        return getEmailLimit();
    }

    public int j() {
        return getPhoneLimit();
    }

    public String k(String ens) {
        return getEnsLengthCost(ens);
    }

    public long n(String network) {
        return getChainIdOrDefault(network);
    }

    /** The current network's RPC URL, which the dapp screens hand to the injected provider. */
    public String q() {
        return getRpcUrl();
    }

    public String s() {
        return getInviteCreateWalletPoints();
    }

    public String u() {
        return getUpgradeAddress();
    }

    public List<BalanceDexOpenAccount> v(String network) {
        return getDexOpenAccountDeposits(network);
    }

    public String w() {
        return getLrcStakeAddress();
    }

    public NetworkConfigData z(String network) {
        return getNetworkConfig(network);
    }
}
