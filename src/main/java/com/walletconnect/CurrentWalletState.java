package com.walletconnect;

import android.content.Context;

import java.util.List;

import org.web3j.crypto.Credentials;

import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;

/**
 * The current wallet's saved state under the short names its callers use. The state itself lives
 * in AccountUtils (SharedPreferences through SharedPrefsManager); each member here is the
 * AccountUtils member of the same meaning. c and d are the create source and create step, stored
 * by ordinal, so their constants stand in the same order as AccountUtils' enums.
 */
public class CurrentWalletState extends AccountUtils {

    private static final String DEX_PACKET_CREATED = "quanolio:DEX_PACKET_CREATED";
    private static final String ENS_BIND_PROMPTED = "quanolio:ENS_BIND_PROMPTED";

    public enum c {
        EMPTY,
        CREATE,
        RECOVER_GUARDIAN,
        MIGRATE_ACCOUNT,
        RECOVER_CREATE
    }

    public enum d {
        STEP_DEFAULT,
        STEP_INIT,
        STEP_CODE,
        STEP_EMAIL,
        STEP_ENS,
        STEP_FINISHED,
        STEP_DEPOSIT,
        CREATING
    }

    // Addresses and names of the current wallet.
    /**
     * The current wallet's own address: a stored smart wallet's (contract) address, which the wallet
     * list, its delete and switch compare with each entry's walletAddress; else the contract wallet
     * being created, or an EOA's own address (lia.P is the owner).
     */
    public static String getCurrentWalletAddress(Context context) {
        WalletEntity wallet = getCurrentWallet(context);
        if (wallet != null && wallet.smartWallet && StringUtils2.isNotEmpty(wallet.walletAddress)) {
            return wallet.walletAddress;
        }
        return getContractWalletAddress(context);
    }

    /** The current wallet's API key (the zero address while one is pending), as lia.K. */
    public static String G(Context context) {
        return getContractWalletApiKey(context);
    }

    /** Owner (signing key) address of the current wallet, "" without one. */
    public static String getOwnerKeyAddress(Context context) {
        WalletEntity wallet = getCurrentWallet(context);
        return wallet == null || wallet.owner == null ? "" : wallet.owner;
    }

    public static String T(Context context) {
        return getContractWalletEns(context);
    }

    public static String Z(Context context) {
        return getNetworkTypeName(context);
    }

    public static WalletNetWorkType P1(String name) {
        return parseNetworkType(name);
    }

    public static void N1(String name) {
        updateNetworkType(name);
    }

    public static String Y(Context context, String network) {
        return getChainDisplayName(context, network);
    }

    public static String u0(Context context, WalletEntity wallet) {
        return getWalletNetworkName(context, wallet);
    }

    public static String T1(String address) {
        return toChecksumAddress(address);
    }

    public static boolean T0(String address) {
        return isValidAddress(address);
    }

    public static boolean z0(String address) {
        return isChecksumAddress(address);
    }

    public static boolean Q0(Context context, String address) {
        return isQuanolioAddressPrefix(context, address);
    }

    public static boolean O0(Context context, String address) {
        return isCurrentWalletAddress(context, address);
    }

    /** Name of the preferences file that holds one account's (wallet address's) own values. */
    public static String B(String address) {
        return formatText(address);
    }

    /** Name of the preferences file shared by the wallets of one owner key. */
    public static String C(String owner) {
        return formatLabel(owner);
    }

    /** File name a wallet entity is stored under: its address and network, as buildWalletFileName gives it. */
    public static String s0(Context context, String address, String network) {
        return buildWalletFileName(context, address, network);
    }

    // Contact data.
    public static String W(Context context) {
        return getEmailAddress(context);
    }

    public static String b0(Context context) {
        return getPhoneAreaNumber(context);
    }

    public static String c0(Context context) {
        return getPhoneNumber(context);
    }

    public static void r1(Context context, String email) {
        setEmailAddress(context, email);
    }

    public static void x1(Context context, String areaCode) {
        setPhoneAreaNumber(context, areaCode);
    }

    public static void v1(Context context, String phone) {
        setPhoneNumber(context, phone);
    }

    // Flags.
    public static String F(Context context) {
        return getSettingEnsStatus(context);
    }

    public static void p1(Context context, String status) {
        setSettingEnsStatus(context, status);
    }

    public static void setEnsBindPrompted(Context context, String prompted) {
        SharedPrefsManager.putValue(context, ENS_BIND_PROMPTED, prompted);
    }

    public static String getEnsBindPrompted(Context context) {
        return (String) SharedPrefsManager.getValue(context, ENS_BIND_PROMPTED, "");
    }

    public static void e1(Context context, String created) {
        setCanCreateDex(context, created);
    }

    public static boolean E(Context context) {
        return isCanCreateDex(context);
    }

    public static void setDexPacketCreated(Context context, String created) {
        SharedPrefsManager.putValue(context, DEX_PACKET_CREATED, created);
    }

    public static boolean isDexPacketCreated(Context context) {
        return "true".equalsIgnoreCase((String) SharedPrefsManager.getValue(context, DEX_PACKET_CREATED, ""));
    }

    public static String K(Context context) {
        return getContractWalletApiKey(context);
    }

    public static void o1(Context context, String apiKey) {
        setContractWalletApiKey(context, apiKey);
    }

    public static void h1(Context context, String contractVersion) {
        setWalletContractVersion(context, contractVersion);
    }

    public static String x0(Context context) {
        return getWalletSalt(context);
    }

    public static void L1(Context context, String salt) {
        setWalletSalt(context, salt);
    }

    public static void u1(int count) {
        setEthereumWalletCount(count);
    }

    // Wallet creation progress.
    public static int p0(Context context) {
        return getCreateWalletSource(context);
    }

    public static void setCreateSource(Context context, c source) {
        setCreateWalletSource(context, CreateWalletSource.values()[source.ordinal()]);
    }

    /** Clears the create source, as before a new wallet is imported. */
    public static void clearCreateSource(Context context) {
        setCreateWalletSource(context, CreateWalletSource.EMPTY);
    }

    public static int q0(Context context) {
        return getCreateWalletStep(context);
    }

    public static void setCreateStep(Context context, d step) {
        setCreateWalletStep(context, CreateWalletStep.values()[step.ordinal()]);
    }

    /** Whether wallet setup is done: the DEX wallet is ready or the step reached STEP_FINISHED. */
    public static boolean X1(Context context) {
        return isWalletCreatedOrFinished(context);
    }

    public static boolean k(Context context) {
        return isCreateStepFinished(context);
    }

    public static boolean V1(Context context) {
        return isDexWalletReady(context);
    }

    public static boolean Y1(Context context) {
        return isRecoverCreatePending(context);
    }

    public static boolean I(Context context) {
        return isWalletCounterFactual(context);
    }

    public static void i1(Context context, boolean counterFactual) {
        setWalletCounterFactual(context, counterFactual);
    }

    public static boolean J(Context context) {
        return isWalletCounterFactualCreating(context);
    }

    public static void j1(Context context, boolean creating) {
        setWalletCounterFactualCreating(context, creating);
    }

    public static Long o0(Context context) {
        return getCreateWalletEndTime(context);
    }

    public static void G1(Context context, long time) {
        setCreateWalletEndTime(context, time);
    }

    public static String L(Context context) {
        return getCreateWalletPayInfo(context);
    }

    public static void N(Context context, String info) {
        setCreateWalletPayInfo(context, info);
    }

    // Recovery.
    public static ApproveTxRequest e0(Context context) {
        return getRecoverWalletRequest(context);
    }

    public static Long f0(Context context) {
        return getRecoveryApproveId(context);
    }

    public static String g0(Context context) {
        return getRecoveryMasterCopy(context);
    }

    public static String h0(Context context) {
        return getRecoveryRequestId(context);
    }

    public static String i0(Context context) {
        return getRecoverySecurityCode(context);
    }

    public static String j0(Context context) {
        return getRecoverySigners(context);
    }

    // Wallet kind, network and contract version.
    public static boolean P0(Context context) {
        return isSmartWallet(context);
    }

    public static boolean F0(Context context) {
        return isV2OrLaterWallet(context);
    }

    public static boolean M0(Context context) {
        return isEthereumFamilyNetwork(context);
    }

    public static boolean R0(Context context) {
        return isTaikoNetwork(context);
    }

    public static boolean S0(Context context, WalletEntity wallet) {
        return isTaikoWallet(context, wallet);
    }

    public static boolean L0(Context context) {
        return isWalletDisabled(context);
    }

    public static boolean a2(Context context) {
        return isAccountOwner2Fa(context);
    }

    public static boolean b2(Context context, WalletEntity wallet) {
        return isWalletUsable(context, wallet);
    }

    public static boolean N0(Context context) {
        return isV1Wallet(context);
    }

    public static boolean D0(Context context) {
        return isContractVersionSupported(context);
    }

    public static boolean isCurrentContractVersionValid(Context context) {
        return isContractVersionValid(context, "");
    }

    public static boolean E0(Context context, String version) {
        return isV1Version(context, version);
    }

    public static boolean H0(Context context) {
        return isUnregisteredWallet(context);
    }

    public static boolean O1(Context context) {
        return needsContractUpgrade(context);
    }

    public static boolean J0(WalletNetWorkType type, Context context) {
        return isNetworkSupported(type, context);
    }

    public static boolean Q1() {
        return isAlwaysEnabled();
    }

    /** Whether the swap page is offered (DexTradeControlFragment builds its pages on it: always). */
    public static boolean R1() {
        return isAlwaysEnabled();
    }

    public static boolean A0(Context context) {
        return isSupportedFeature(context);
    }

    public static boolean B0(Context context) {
        return isFeatureDisabled(context);
    }

    public static boolean S1(Context context) {
        return isSecureMode(context);
    }

    // Wallet list and current wallet.
    public static WalletEntity R(Context context) {
        return getCurrentWallet(context);
    }

    public static void l1(Context context, WalletEntity wallet) {
        setCurrentWallet(context, wallet);
    }

    public static void e(Context context, WalletEntity wallet) {
        saveWallet(context, wallet);
    }

    public static List<WalletEntity> t0(Context context) {
        return getValidWallets(context);
    }

    public static List<WalletEntity> D(Context context) {
        return getUniqueWallets(context);
    }

    public static void K1(Context context, List<WalletEntity> wallets) {
        saveWalletList(context, wallets);
    }

    public static String n0(Context context) {
        return getUserPhoto(context);
    }

    public static void q(Context context) {
        clearCurrentWallet(context);
    }

    public static void m(Context context) {
        restoreCurrentWallet(context);
    }

    public static void o(Context context) {
        clearWalletData(context);
    }

    public static void p() {
        resetCache();
    }

    // Keys and passwords.
    public static String z(String password) {
        return hashPassword(password);
    }

    public static String Q(Context context) {
        return getPasswordHash(context);
    }

    public static String U(Context context) {
        return getCurrentMnemonic(context);
    }

    /** The current wallet's credentials, or null when they cannot be loaded (callers catch what loading throws). */
    public static Credentials loadCredentialsOrBackup(Context context, String password) throws java.io.IOException, org.json.JSONException, WalletKeyLoadException, UnreadableWalletException {
        try {
            return loadCredentials(context, password);
        } catch (Exception e) {
            return recoverCredentialsFromBackup(context, password);
        }
    }

    public static Credentials O(Context context, String mnemonic, String iv) {
        return createCredentials(context, mnemonic, iv);
    }

    public static String v0(Context context) {
        return getPrivateKey2(context);
    }

    public static String w0(Context context, String fileName) {
        return getPrivateKeyByFileName(context, fileName);
    }

    public static void j(Context context, boolean secretError, boolean disabled) {
        clearMnemonicEncryption(context, secretError, disabled);
    }

    /** Encrypts data with a key derived from the password hash, salt and iv (deriveSecretA seals its last argument). */
    public static String encryptWithPassword(String data, String passwordHash, String salt, String iv) {
        return deriveSecretA(passwordHash, salt, iv, data);
    }

    /** Reverses v. */
    public static String decryptWithPassword(String data, String passwordHash, String salt, String iv) {
        return deriveSecretB(passwordHash, salt, iv, data);
    }

    public static boolean w(Context context, boolean relogin, WalletInfo walletInfo) throws Exception {
        return recoverWallet(context, relogin, walletInfo);
    }

    public static boolean x(Context context, boolean isImport, boolean isLoaded, WalletInfo walletInfo) throws Exception {
        return loadOrImportWallet(context, isImport, isLoaded, walletInfo);
    }

    public static boolean y(Context context, String mnemonic, WalletInfo walletInfo) throws Exception {
        return verifyAndSaveWallet(context, mnemonic, walletInfo);
    }

    public static boolean Y0(Context context, String mnemonic, WalletInfo walletInfo) throws Exception {
        return importWallet(context, mnemonic, walletInfo);
    }
}
