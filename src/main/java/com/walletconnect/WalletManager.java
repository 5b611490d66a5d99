package com.walletconnect;

import android.content.Context;

import org.web3j.crypto.Credentials;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;

/**
 * The wallet's keys and settings under the name most callers use: AccountUtils' members, and the
 * other names its callers give them.
 */
public class WalletManager extends AccountUtils {

    public static String echoAgain(String name) {
        return formatLabel(name);
    }

    /** The owner's (EOA) address of the current wallet. */
    public static String getOwnerAddress(Context context) {
        return getWalletAddress(context);
    }

    /** The current wallet's own address (the contract wallet for a smart wallet). */
    public static String getAddress(Context context) {
        return getContractWalletAddress(context);
    }

    public static String getCurrentAddress(Context context) {
        return getContractWalletAddress(context);
    }

    public static String getCurrentWalletAddress(Context context) {
        return getContractWalletAddress(context);
    }

    public static String formatAddress(String address) {
        return toChecksumAddress(address);
    }

    /** The account's nickname as the settings screens save it ("" when none). */
    public static String getWalletName(Context context) {
        return (String) SharedPrefsManager.getValue(context, "account:ACCOUNT_NICKNAME", "");
    }

    public static int getCreateSource(Context context) {
        return getCreateWalletSource(context);
    }

    public static int getCreateType(Context context) {
        return getCreateWalletSource(context);
    }

    public static int getCreateStep(Context context) {
        return getCreateWalletStep(context);
    }

    public static String getCurrentNetwork(Context context) {
        return getNetworkTypeName(context);
    }

    public static WalletNetWorkType getNetworkType(String network) {
        return parseNetworkType(network);
    }

    public static WalletEntity getCurrentWalletEntity(Context context) {
        return getCurrentWallet(context);
    }

    public static List<WalletEntity> getWalletEntities(Context context) {
        return getValidWallets(context);
    }

    public static List<WalletEntity> getSmartWalletList(Context context) {
        List<WalletEntity> smart = new ArrayList<>();
        for (WalletEntity wallet : getValidWallets(context)) {
            if (wallet.smartWallet) smart.add(wallet);
        }
        return smart;
    }

    /** True when the list holds a wallet besides the current one to switch to. */
    public static boolean hasOtherWallet(Context context) {
        return getValidWallets(context).size() > 1;
    }

    /** True when the owner's key can be loaded on this device. */
    public static boolean hasOwnerKey(Context context) {
        return isAccountOwner2Fa(context);
    }

    /** The current wallet is neither marked not-created nor invalid. */
    public static boolean isCurrentWalletReady(Context context) {
        return isWalletCreationAllowed(context);
    }

    public static boolean isDexActivated(Context context) {
        return isDexWalletReady(context);
    }

    public static boolean isSecurityCenterPending(Context context) {
        return isRecoverCreatePending(context);
    }

    /** The wallet was created in guardian mode 1 (createGuardianMode saved at creation). */
    public static boolean isGuardianMode(Context context) {
        Object mode = SharedPrefsManager.getValue(context, "quanolio:CREATE_WALLET_GUARDIAN_MODE", 0);
        return mode instanceof Number && ((Number) mode).intValue() == 1;
    }

    public static boolean isContractV2(WalletNetWorkType walletNetWorkType, Context context) {
        return isV2Supported(walletNetWorkType, context);
    }

    public static boolean isContractV3Version(Context context, String version) {
        return StringUtils2.isNotEmpty(version) && version.startsWith("V3");
    }

    public static boolean isContractV3(Context context) {
        String version = AccountManager.getInstance(context).getContractVersion();
        if (StringUtils2.isEmpty(version)) version = getWalletContractVersion(context);
        return isContractV3Version(context, version);
    }

    public static boolean matchesContractVersion(Context context, String version) {
        return isContractVersionValid(context, version);
    }

    /** V1 contracts take the signature without the trailing signature-type byte. */
    public static boolean isSignatureTypeOmitted(Context context) {
        return isV1Wallet(context);
    }

    public static boolean isSignatureTypeOmittedForVersion(String version, Context context) {
        return isV1Version(context, version);
    }

    public static boolean skipSignatureType(Context context) {
        return isSignatureTypeOmitted(context);
    }

    public static String getPrivateKey(Context context, String password) {
        return getPrivateKey2(context);
    }

    public static Credentials loadCredentialsFromMnemonic(Context context, String mnemonic, String iv) {
        return createCredentials(context, mnemonic, iv);
    }

    public static boolean createWalletFromMnemonic(Context context, String mnemonic, WalletInfo walletInfo) throws Exception {
        return verifyAndSaveWallet(context, mnemonic, walletInfo);
    }

    // Names worked out from their callers.

    /** An EOA has the same address on every network, so any network may be chosen. */
    public static boolean canUseAllNetworks(Context context) {
        return !resolveSmartWallet(context);
    }

    /** A V1 contract wallet, which cannot move to another network. */
    public static boolean isLegacyWallet(Context context) {
        return isV1Wallet(context);
    }

    /** While the wallet is being created on its network it cannot switch to another one. */
    public static boolean isNetworkSwitchLocked(Context context) {
        return isCreatingWallet(context) || isWalletCounterFactualCreating(context);
    }

    /** The wallet was created with its layer-2 account in one packet. */
    public static boolean isPacketCreateEnabled(Context context) {
        return CurrentWalletState.isDexPacketCreated(context);
    }

    /** A wallet the backend has switched off: protected actions only show the notice. */
    public static boolean isRestrictedWallet(Context context) {
        return isWalletDisabled(context);
    }

    /** Whether a DEX wallet must have an ENS name before it acts (a remote switch). */
    public static boolean isEnsCheckEnabled(Context context) {
        return WalletManager2.getInstance(context).isFeatureEnabled("ens_check");
    }

    /** A wallet whose contract version sends user operations (ERC-4337) instead of meta-transactions. */
    public static boolean isUserOpWallet(Context context) {
        return ContractRegistry.getInstance(context).isUserOpVersionSupported(AccountManager.getInstance(context).getContractVersion());
    }

    /** V2 and later wallets lock through themselves; V1 wallets through the transfer module. */
    public static boolean locksViaWallet(Context context) {
        return isV2OrLaterWallet(context);
    }

    /** New wallets come from the network's latest factory, except V1 ones on the Ethereum family. */
    public static boolean usesLatestWalletFactory(WalletNetWorkType walletNetWorkType, Context context) {
        return isV2Supported(walletNetWorkType, context);
    }

    /** The current wallet shows under its ENS name when it has one; any other address checksummed. */
    public static String getDisplayAddress(Context context, String address) {
        String ens = getContractWalletEns(context);
        if (StringUtils2.isNotEmpty(ens) && isCurrentWalletAddress(context, address)) {
            return ens;
        }
        if (address == null) return "";
        return address.matches("(?i)^0x[0-9a-f]{40}$") ? toChecksumAddress(address) : address;
    }
}
