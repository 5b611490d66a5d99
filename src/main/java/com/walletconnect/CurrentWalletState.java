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

    /** Owner (signing key) address of the current wallet, "" without one. */
    public static String getOwnerKeyAddress(Context context) {
        WalletEntity wallet = getCurrentWallet(context);
        return wallet == null || wallet.owner == null ? "" : wallet.owner;
    }

    public static void setEnsBindPrompted(Context context, String prompted) {
        SharedPrefsManager.putValue(context, ENS_BIND_PROMPTED, prompted);
    }

    public static String getEnsBindPrompted(Context context) {
        return (String) SharedPrefsManager.getValue(context, ENS_BIND_PROMPTED, "");
    }

    public static void setDexPacketCreated(Context context, String created) {
        SharedPrefsManager.putValue(context, DEX_PACKET_CREATED, created);
    }

    public static boolean isDexPacketCreated(Context context) {
        return "true".equalsIgnoreCase((String) SharedPrefsManager.getValue(context, DEX_PACKET_CREATED, ""));
    }

    public static void setCreateSource(Context context, c source) {
        setCreateWalletSource(context, CreateWalletSource.values()[source.ordinal()]);
    }

    /** Clears the create source, as before a new wallet is imported. */
    public static void clearCreateSource(Context context) {
        setCreateWalletSource(context, CreateWalletSource.EMPTY);
    }

    public static void setCreateStep(Context context, d step) {
        setCreateWalletStep(context, CreateWalletStep.values()[step.ordinal()]);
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

    public static boolean isCurrentContractVersionValid(Context context) {
        return isContractVersionValid(context, "");
    }

    /** The current wallet's credentials, or null when they cannot be loaded (callers catch what loading throws). */
    public static Credentials loadCredentialsOrBackup(Context context, String password) throws java.io.IOException, org.json.JSONException, WalletKeyLoadException, UnreadableWalletException {
        try {
            return loadCredentials(context, password);
        } catch (Exception e) {
            return recoverCredentialsFromBackup(context, password);
        }
    }

    /** Encrypts data with a key derived from the password hash, salt and iv (deriveSecretA seals its last argument). */
    public static String encryptWithPassword(String data, String passwordHash, String salt, String iv) {
        return deriveSecretA(passwordHash, salt, iv, data);
    }

    /** Reverses v. */
    public static String decryptWithPassword(String data, String passwordHash, String salt, String iv) {
        return deriveSecretB(passwordHash, salt, iv, data);
    }
}
