/*
 * Keeps the current wallet's state for the rest of the app. Most methods read or write a single
 * preference key through SharedPrefsManager. A group of public static fields near the end caches
 * the credentials, current wallet, addresses, API key, password hash and network type; they are
 * filled lazily on first read and emptied together by resetCache. Wallet records live both as a
 * list under one key and as a current-wallet object under another, and saveWalletEntity,
 * setCurrentWallet and updateWalletInList keep the two in step while pointing SharedPrefsManager
 * at the wallet's own preference file. The secret phrase or private key is stored encrypted by
 * CryptoHelper together with its IV, and credentials are derived from it on the path
 * m/44'/60'/0'/0 or created from it directly. Creation and recovery progress is stored as enum
 * ordinals, so the order of the enum constants is part of the stored format.
 */
package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.ImportWalletType;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.response.AppPayListData;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NetworkConfigData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;
import quanolio.defi.walletsdk.room.LrcDataBase;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.utils.Numeric;

/**
 * Every member is static. The cached fields are shared by all callers in the process, and a value
 * cached for one wallet stays until resetCache runs or a setter replaces it.
 */
public class AccountUtils {

    /** How the current wallet came to be (the same steps as lia.c, in the same order). */
    public enum WalletState {
        /**
         * saveWalletState converts a constant by ordinal into CreateWalletSource. Adding or moving
         * a constant here without the same change there stores a different source, or throws
         * ArrayIndexOutOfBoundsException.
         */
        EMPTY,
        CREATE,
        RECOVER_GUARDIAN,
        MIGRATE_ACCOUNT,
        RECOVER_CREATE
    }

    /**
     * Takes the cached or stored network name and parses it. An exact case-insensitive match of
     * the Taiko name returns true at once. A name that parses to Other is checked again by prefix,
     * so a stored name like "TaikoTest" also counts as Taiko.
     */
    public static boolean isTaikoNetwork(Context context) {
        WalletNetWorkType networkType = parseNetworkType(getNetworkTypeName(context));
        if (networkType == WalletNetWorkType.Taiko) {
            return true;
        } else if (networkType == WalletNetWorkType.Other) {
            // This reads the raw name from the preference file that is currently active, not from
            // any particular wallet's file; isTaikoWallet is the per-wallet form.
            String netType = (String) SharedPrefsManager.getValue(context, NETWORK_TYPE, "");
            if (netType.toLowerCase(Locale.ROOT).startsWith(WalletNetWorkType.Taiko.toString().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same rule as isTaikoNetwork to any wallet, not only the current one. For Other
     * it reads NETWORK_TYPE from that wallet's own preference file, named by its wallet file name.
     * A null wallet gives false.
     */
    public static boolean isTaikoWallet(Context context, WalletEntity wallet) {
        if (wallet == null) {
            return false;
        }
        if (wallet.getNetworkType() == WalletNetWorkType.Taiko) {
            return true;
        }
        if (wallet.getNetworkType() == WalletNetWorkType.Other) {
            String netType = (String) SharedPrefsManager.getValueFromPrefs(context, wallet.getWalletFileName(), NETWORK_TYPE, "");
            if (netType.toLowerCase(Locale.ROOT).startsWith(WalletNetWorkType.Taiko.toString().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * hashPassword prepends this to every password before hashing. Changing it makes every stored
     * PASSWORD_HASH stop matching.
     */
    private static final String HASHPREFIX = "QUANOLIO HEBAO Wallet ";

    private static final String contract_wallet = "quanolio:contract_wallet";
    private static final String contract_wallet_apikey = "quanolio:contract_wallet_apikey";
    private static final String contract_wallet_ens = "quanolio:contract_wallet_ens";
    /**
     * Read only when a wallet's type is Other, so the free-form network name can be recovered from
     * the wallet's preference file.
     */
    private static final String NETWORK_TYPE = "quanolio:NET_WORK_TYPE";       //网络类型

    /**
     * clearMnemonicEncryption reads this as an int and clears the backup only when the value is
     * above 2.
     */
    private static final String APPOPENNUM = "APPOPENNUM";
    private static final String PASSWORD = "PASSWORD_HASH";

    private static final String email_address = "quanolio:email_address";
    private static final String phone_number = "quanolio:phone_number";
    private static final String phone_area_number = "quanolio:phone_area_number";
    private static final String email_security_id = "quanolio:email_security_id";
    private static final String EMAIL_ADDRESS_2FA = "account:email_address_2fa";
    private static final String PHONE_NUMBER_2FA = "account:phone_number_2fa";
    private static final String PHONE_AREA_NUMBER_2FA = "account:phone_area_number_2fa";

    private static final String create_wallet_source = "quanolio:create_wallet_source";
    /**
     * Holds CreateWalletStep.ordinal(). Callers compare the int numerically against STEP_FINISHED
     * and CREATING.
     */
    private static final String create_wallet_step = "quanolio:create_wallet_step"; // 0 = default, 1 = init, 2 = sec_code , 3 = email security, 4 = ens, 5 = finished, 6 = deposit, 7 = creating
    private static final String create_wallet_pay_info = "quanolio:create_wallet_pay_info"; //保存钱包创建相关信息
    private static final String create_wallet_end_time = "quanolio:create_wallet_end_time";
    /**
     * Despite the name, encryptMnemonic stores the encrypted backup of the secret phrase here.
     * recoverCredentialsFromBackup and clearMnemonicEncryption read and clear it.
     */
    private static final String MnemonicEncryptionLength = "quanolio:MnemonicEncryptionLength";
    /**
     * Holds the hex IV that goes with the ciphertext under MnemonicEncryptionLength. The two must
     * always be written and cleared together.
     */
    private static final String MnemonicEncryptionI = "quanolio:MnemonicEncryptioni";
    /**
     * Incremented once per successful encryptMnemonic call.
     */
    private static final String MnemonicEncryptionLocalCount = "quanolio:MnemonicEncryptionLocalCount";
    /**
     * Incremented each time verifyAndSaveWallet or recoverCredentialsFromBackup re-encrypts a
     * phrase through CryptoHelper.encrypt.
     */
    private static final String MnemonicEncryptionCount = "quanolio:MnemonicEncryptionCount";
    private static final String recovery_wallet_request_id = "quanolio:recovery_wallet_request_id";
    private static final String recovery_wallet_master_copy = "quanolio:recovery_wallet_master_copy";
    private static final String recovery_wallet_security_code = "quanolio:recovery_wallet_security_code";
    private static final String recovery_wallet_request = "quanolio:recover_wallet_request";
    private static final String recovery_wallet_signers = "quanolio:recovery_wallet_signers";
    private static final String recovery_wallet_approve_id = "quanolio:recovery_wallet_approve_id";
    private static final String SETTING_ENS_STATUS = "quanolio:SETTING_ENS_STATUS";
    /**
     * Together with the next key, this drives needsCounterFactualCreation.
     */
    private static final String wallet_counter_factual = "quanolio:wallet_counter_factual";
    private static final String wallet_counter_factual_creating = "quanolio:wallet_counter_factual_creating";
    private static final String recoverContractVersion = "quanolio:recoverContractVersion";
    private static final String CanCreateDex = "quanolio:CanCreateDex";
    private static final String WALLET_NO_CREATE = "quanolio:WALLET_NO_CREATE";
    private static final String WALLET_NO_INVALID = "quanolio:WALLET_NO_INVALID";
    private static final String DEX_3D6_HASH = "quanolio:3D6DexHash";
    private static final String walletTotalAmount = "quanolio:walletTotalAmount";
    private static final String dexTotalAmount = "quanolio:dexTotalAmount";
    private static final String USER_PHOTO_INDEX = "USER_PHOTO_INDEX";
    private static final String FILE_WALLET_INDEX = "FILE_WALLET_INDEX";
    private static final String walletlist = "walletlist";
    private static final String CURRENT_WALLET = "currentWallet";

    private static final String ACCOUNT_IMAGE = "account:ACCOUNT_IMAGE";

    private static final String UPGRADE_CONTRACT_APPROVE_ID = "quanolio:UPGRADE_CONTRACT_APPROVE_ID";
    private static final String contract_upgrading = "quanolio:contract_upgrading";
    private static final String SECURITY_HINT = "SECURITY_HINT";
    private static final String WALLET_FACTORY = "quanolio:WALLET_FACTORY";

    private static final String AUTO_CREATE_DEX_ACCOUNT = "quanolio:AUTO_CREATE_DEX_ACCOUNT";

    private static final String WALLET_SALT = "quanolio:wallet_salt";
    private static final String wallet_contract_version = "quanolio:wallet_contract_version";

    /**
     * Returns its argument unchanged. echo and getAccountPrefsName pass their values through it.
     */
    public static String formatText(String s) {
        return s;
    }

    /**
     * Returns its argument unchanged. getOwnerGroupPrefsName returns the owner string through it.
     */
    public static String formatLabel(String s) {
        return s;
    }

    /**
     * True for every length except 16. For example, 12 and 24 give true, and 16 gives false.
     */
    public static boolean isSupportedLength(int length) {
        return length != 16;
    }

    /**
     * The flag is stored as a string. Only "true", in any case, counts; a missing key reads as ""
     * and gives false.
     */
    public static boolean isWalletNoCreate(Context context) {
        String result = (String) SharedPrefsManager.getValue(context, WALLET_NO_CREATE, "");
        if ("true".equalsIgnoreCase(result)) {
            return true;
        }
        return false;
    }

    public static boolean isWalletNoInvalid(Context context) {
        String result = (String) SharedPrefsManager.getValue(context, WALLET_NO_INVALID, "");
        if ("true".equalsIgnoreCase(result)) {
            return true;
        }
        return false;
    }

    /**
     * Creation is refused when either the not-created flag or the invalid flag reads "true".
     * isWalletUsable(Context) returns exactly this value.
     */
    public static boolean isWalletCreationAllowed(Context context) {
        String noCreate = (String) SharedPrefsManager.getValue(context, WALLET_NO_CREATE, "");
        String noInvalid = (String) SharedPrefsManager.getValue(context, WALLET_NO_INVALID, "");
        if ("true".equalsIgnoreCase(noCreate) || "true".equalsIgnoreCase(noInvalid)) {
            return false;
        }
        return true;
    }

    /**
     * The checks run in order and the first failing one returns false: the creation flags, then
     * the server's wallet status, then the stored API key.
     */
    public static boolean isDexWalletReady(Context context) {
        if (!isWalletCreationAllowed(context)) {
            return false;
        }
        // isLegacyMode returns false, so this branch is skipped and resolveSmartWallet never
        // short-circuits the check.
        if (isLegacyMode()) {
            if (!resolveSmartWallet(context)) {
                return true;
            }
        }
        // When no wallet status is loaded, this check passes. Only a loaded status below 3 blocks
        // readiness.
        if (AccountManager.getInstance(context).getWalletStatus() != null
                && AccountManager.getInstance(context).getWalletStatus().status.intValue() < 3) {
            return false;
        }
        String apiKey = AccountUtils.getContractWalletApiKey(context);
        // An empty key and the all-zero address string are both treated as no key, so the wallet
        // is not ready.
        if (StringUtils2.isEmpty(apiKey)) {
            return false;
        } else if (apiKey.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            return false;
        }
        return true;
    }

    /**
     * For smart wallets, this is true while the counterfactual flag is unset or the creating flag
     * is set. For example, flags false/false give true, true/false give false, and true/true give
     * true.
     */
    public static boolean needsCounterFactualCreation(Context context) {
        if (resolveSmartWallet(context)) {
            return (!isWalletCounterFactual(context)) || isWalletCounterFactualCreating(context);
        }
        return false;
    }

    public static boolean isSmartWallet(Context context) {
        return resolveSmartWallet(context);
    }

    /**
     * The result is the inverse of WalletManager2's enabled check for the given context.
     */
    public static boolean isWalletDisabled(Context context) {
        return !WalletManager2.getInstance(context).isWalletEnabled(context);
    }

    /** Keeps the tags the exchange gives the DEX account (DexAccountTags.saveTags). */
    public static void saveTags(Context context, String tags) {
        DexAccountTags.saveTags(context, tags);
    }

    public static void setCanCreateDex(Context context, String created) {
        SharedPrefsManager.putValue(context, CanCreateDex, created);
    }

    public static String getCanCreateDex(Context context) {
        return (String) SharedPrefsManager.getValue(context, CanCreateDex, "");
    }

    public static boolean isCanCreateDex(Context context) {
        String canCreate = (String) SharedPrefsManager.getValue(context, CanCreateDex, "");
        if (!"true".equalsIgnoreCase(canCreate)) {
            return false;
        }
        return true;
    }

    /**
     * Writes only the in-memory field; nothing is persisted. resetCache sets it back to 0.
     */
    public static void setEthereumWalletCount(int count) {
        ethereumWalletCount = count;
    }


    public static void setWalletFactory(Context context, String walletFactory) {
        SharedPrefsManager.putValue(context, WALLET_FACTORY, walletFactory);
    }

    public static String getWalletFactory(Context context) {
        return (String) SharedPrefsManager.getValue(context, WALLET_FACTORY, "");
    }

    public static void setSettingEnsStatus(Context context, String ensStatus) {
        SharedPrefsManager.putValue(context, SETTING_ENS_STATUS, ensStatus);
    }

    public static String getSettingEnsStatus(Context context) {
        return (String) SharedPrefsManager.getValue(context, SETTING_ENS_STATUS, "");
    }

    public static void setDexTotalAmount(Context context, String amount) {
        SharedPrefsManager.putValue(context, dexTotalAmount, amount);
    }

    public static String getDexTotalAmount(Context context) {
        // An unset amount reads as "0", not "", so callers can parse it as a number directly.
        return (String) SharedPrefsManager.getValue(context, dexTotalAmount, "0");
    }

    public static void setWalletTotalAmount(Context context, String amount) {
        SharedPrefsManager.putValue(context, walletTotalAmount, amount);
    }

    public static String getWalletTotalAmount(Context context) {
        return (String) SharedPrefsManager.getValue(context, walletTotalAmount, "0");
    }


    public static void setRecoveryRequestId(Context context, String requestId) {
        SharedPrefsManager.putValue(context, recovery_wallet_request_id, requestId);
    }

    public static String getRecoveryRequestId(Context context) {
        return (String) SharedPrefsManager.getValue(context, recovery_wallet_request_id, "");
    }

    public static void setRecoveryMasterCopy(Context context, String masterCopy) {
        SharedPrefsManager.putValue(context, recovery_wallet_master_copy, masterCopy);
    }

    public static String getRecoveryMasterCopy(Context context) {
        return (String) SharedPrefsManager.getValue(context, recovery_wallet_master_copy, "");
    }

    public static void setRecoverySecurityCode(Context context, String code) {
        SharedPrefsManager.putValue(context, recovery_wallet_security_code, code);
    }

    public static String getRecoverySecurityCode(Context context) {
        return (String) SharedPrefsManager.getValue(context, recovery_wallet_security_code, "");
    }

    /**
     * getRecoveryApproveId casts the stored value to Long, so this key must only ever hold a Long.
     */
    public static void setRecoveryApproveId(Context context, Long approveId) {
        SharedPrefsManager.putValue(context, recovery_wallet_approve_id, approveId);
    }

    public static Long getRecoveryApproveId(Context context) {

        // Returns 0 when no approve id has been stored yet.
        return (Long) SharedPrefsManager.getValue(context, recovery_wallet_approve_id, Long.valueOf(0l));
    }

    public static void setRecoverySigners(Context context, String signers) {
        SharedPrefsManager.putValue(context, recovery_wallet_signers, signers);
    }


    public static String getRecoverySigners(Context context) {
        return (String) SharedPrefsManager.getValue(context, recovery_wallet_signers, "");
    }

    /**
     * Stores the ordinal, so status must be non-null. Reordering CreateWalletStep changes what
     * earlier stored values mean.
     */
    public static void setCreateWalletStep(Context context, CreateWalletStep status) {
        SharedPrefsManager.putValue(context, create_wallet_step, status.ordinal());
    }

    /**
     * An unset step reads as 0, which is STEP_DEFAULT.
     */
    public static int getCreateWalletStep(Context context) {
        return (int) SharedPrefsManager.getValue(context, create_wallet_step, 0);
    }

    /**
     * The comparison is strict against STEP_FINISHED (5). It is true only at STEP_DEPOSIT (6) or
     * CREATING (7).
     */
    public static boolean isCreateStepFinished(Context context) {
        return getCreateWalletStep(context) > CreateWalletStep.STEP_FINISHED.ordinal();
    }

    public static void setWalletCounterFactual(Context context, boolean isCounterFactual) {
        SharedPrefsManager.putValue(context, wallet_counter_factual, isCounterFactual);
    }

    public static boolean isWalletCounterFactual(Context context) {
        return (boolean) SharedPrefsManager.getValue(context, wallet_counter_factual, false);
    }

    /**
     * A wallet the server reports as ready counts as created even when the stored step is behind.
     * Otherwise the step must be at least STEP_FINISHED.
     */
    public static boolean isWalletCreatedOrFinished(Context context) {
        if (isDexWalletReady(context)) {
            return true;
        } else {
            return getCreateWalletStep(context) >= CreateWalletStep.STEP_FINISHED.ordinal();
        }
    }

    public static void setWalletCounterFactualCreating(Context context, boolean isCreating) {
        SharedPrefsManager.putValue(context, wallet_counter_factual_creating, isCreating);
    }

    public static boolean isWalletCounterFactualCreating(Context context) {
        return (boolean) SharedPrefsManager.getValue(context, wallet_counter_factual_creating, false);
    }

    /**
     * True only when the source is CREATE (ordinal 1) and the step is below CREATING (7). For
     * example, source 1 at step 6 gives true, and at step 7 gives false.
     */
    public static boolean isCreatingWallet(Context context) {
        return getCreateWalletSource(context) == CreateWalletSource.CREATE.ordinal() && getCreateWalletStep(context) < CreateWalletStep.CREATING.ordinal();
    }

    public static void setCreateWalletSource(Context context, CreateWalletSource status) {
        SharedPrefsManager.putValue(context, create_wallet_source, status.ordinal());
    }

    public static int getCreateWalletSource(Context context) {
        return (int) SharedPrefsManager.getValue(context, create_wallet_source, 0);
    }

    /**
     * Reloads the supported versions from the registry, then looks for a case-insensitive match
     * with the account's contract version.
     */
    public static boolean isUnregisteredWallet(Context context) {
        String currentVersion = AccountManager.getInstance(context).getContractVersion();
        ContractRegistry.getInstance(context).loadSupportedVersions();
        List<String> versions = ContractRegistry.getInstance(context).getSupportedVersions();
        // With no version list loaded, no wallet is treated as unregistered.
        if (versions.size() == 0) {
            return false;
        }
        boolean matchFound = false;
        for (int i = 0; i < versions.size(); i++) {
            if (versions.get(i).equalsIgnoreCase(currentVersion)) {
                matchFound = true;
                break;
            }
        }
        if (matchFound) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * When AccountManager has no version, this falls back to the version saved for recovery. Only
     * Ethereum, Goerli and Sepolia require a V2 or V3 prefix; every other network passes.
     */
    public static boolean isV2Supported(WalletNetWorkType walletNetWorkType, Context context) {
        String currentAddress = AccountManager.getInstance(context).getContractVersion();
        if (StringUtils2.isEmpty(currentAddress)) {
            currentAddress = (String) SharedPrefsManager.getValue(context, recoverContractVersion, "");
        }
        if (walletNetWorkType == WalletNetWorkType.Ethereum
                || walletNetWorkType == WalletNetWorkType.Goerli
                || walletNetWorkType == WalletNetWorkType.Sepolia) {
            if (StringUtils2.isNotEmpty(currentAddress)
                    && (currentAddress.startsWith("V2") || currentAddress.startsWith("V3"))) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Uses AccountManager's version first and the stored wallet_contract_version second. The
     * registry alone decides whether that version is supported.
     */
    public static boolean isContractVersionSupported(Context context) {
        WalletNetWorkType walletNetWorkType = parseNetworkType(getNetworkTypeName(context));
        String currentAddress = AccountManager.getInstance(context).getContractVersion();
        if (StringUtils2.isEmpty(currentAddress)) {
            currentAddress = AccountUtils.getWalletContractVersion(context);
        }
        if (StringUtils2.isNotEmpty(currentAddress)
                && (ContractRegistry.getInstance(context).isVersionSupported(currentAddress))) {
            return true;
        } else {
            return false;
        }
    }

    public static void setWalletContractVersion(Context context, String contractVersion) {
        SharedPrefsManager.putValue(context, wallet_contract_version, contractVersion);
    }

    public static String getWalletContractVersion(Context context) {
        return (String) SharedPrefsManager.getValue(context, wallet_contract_version, "");
    }


    /**
     * Returns true for every network type.
     */
    public static boolean isNetworkSupported(WalletNetWorkType walletNetWorkType, Context context) {
        return true;
    }

    /** Whether the wallet's current network is supported. */
    public static boolean isNetworkSupported(Context context) {
        return isNetworkSupported(parseNetworkType(getNetworkTypeName(context)), context);
    }


    public static void setCreateWalletEndTime(Context context, long time) {
        SharedPrefsManager.putValue(context, create_wallet_end_time, time);  //创建接受等待时间
    }

    /**
     * The time is stored as a long, and 0 means no end time has been saved.
     */
    public static Long getCreateWalletEndTime(Context context) {
        return (Long) SharedPrefsManager.getValue(context, create_wallet_end_time, Long.valueOf(0));
    }

    public static void setCreateWalletPayInfo(Context context, String info) {
        SharedPrefsManager.putValue(context, create_wallet_pay_info, info);  //接受钱包创建相关data 信息
    }

    public static String getCreateWalletPayInfo(Context context) {
        return (String) SharedPrefsManager.getValue(context, create_wallet_pay_info, "");  //接受钱包创建相关data 信息
    }

    public static void setPhoneNumber(Context context, String info) {
        SharedPrefsManager.putValue(context, phone_number, info);
    }

    public static String getPhoneNumber(Context context) {
        return (String) SharedPrefsManager.getValue(context, phone_number, "");
    }

    public static void setPhoneAreaNumber(Context context, String info) {
        SharedPrefsManager.putValue(context, phone_area_number, info);
    }

    public static String getPhoneAreaNumber(Context context) {
        return (String) SharedPrefsManager.getValue(context, phone_area_number, "");
    }

    public static void setEmailAddress(Context context, String info) {
        SharedPrefsManager.putValue(context, email_address, info);
    }

    public static String getEmailAddress(Context context) {
        return (String) SharedPrefsManager.getValue(context, email_address, "");
    }

    public static void setPhoneNumber2fa(Context context, String info) {
        SharedPrefsManager.putValue(context, PHONE_NUMBER_2FA, info);
    }

    public static String getPhoneNumber2fa(Context context) {
        return (String) SharedPrefsManager.getValue(context, PHONE_NUMBER_2FA, "");
    }

    public static void setPhoneAreaNumber2fa(Context context, String info) {
        SharedPrefsManager.putValue(context, PHONE_AREA_NUMBER_2FA, info);
    }

    public static void setEmailAddress2fa(Context context, String info) {
        SharedPrefsManager.putValue(context, EMAIL_ADDRESS_2FA, info);
    }

    public static String getEmailAddress2fa(Context context) {
        return (String) SharedPrefsManager.getValue(context, EMAIL_ADDRESS_2FA, "");
    }

    /**
     * A null result is ignored, which leaves any earlier security id in place.
     */
    public static void setEmailSecurityId(Context context, CreateWalletResponse.SecurityResult securityResult) {
        if (securityResult == null) {
            return;
        }
        SharedPrefsManager.putValue(context, email_security_id, securityResult.securityId);
    }

    /**
     * Only names starting with Taiko, in any case, are replaced. The registry's extra chainName is
     * tried first, then WalletManager2's chain name, and the input is kept if both are empty. The
     * network must be non-null.
     */
    public static String getChainDisplayName(Context context, String network) {
        Locale locale = Locale.ROOT;
        if (network.toUpperCase(locale).startsWith(WalletNetWorkType.Taiko.toString().toUpperCase(locale))) {
            NetworkConfigData data = ContractRegistry.getInstance(context).getNetworkConfig(network);
            NetworkConfigData.ArbitrumConfigExtra extra;
            String chainName;
            if (data != null && (extra = data.extra) != null) {
                chainName = extra.chainName;
            } else {
                chainName = "";
            }
            if (StringUtils2.isEmpty(chainName)) {
                chainName = WalletManager2.getInstance(context).getChainName(network);
            }
            if (!StringUtils2.isEmpty(chainName)) {
                network = chainName;
            }
        }
        return network;
    }

    /**
     * Any 0x address is accepted on every network. On the Ethereum networks, the fixed lowercase
     * prefix in the code or the Ethereum name is also accepted. On other networks, the address
     * must start with the current network's name.
     */
    public static boolean isQuanolioAddressPrefix(Context context, String address) {
        if (address.toLowerCase(Locale.ROOT).startsWith("0x")) return true;
        WalletNetWorkType currentNetworkType = AccountUtils.parseNetworkType(getNetworkTypeName(context));

        if (isEthereumFamilyNetwork(context)) {
            if (address.toLowerCase().startsWith("quanolio") || address.toLowerCase().startsWith(WalletNetWorkType.Ethereum.toString().toLowerCase())) {
                return true;
            } else {
                return false;
            }
        } else if (address.toLowerCase().startsWith(currentNetworkType.toString().toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * The account argument is a contract version string. When it is empty, AccountManager's
     * version is used, then the stored one; the registry then judges the result.
     */
    public static boolean isContractVersionValid(Context context, String account) {
        WalletNetWorkType currentNetworkType = AccountUtils.parseNetworkType(getNetworkTypeName(context));
        if (StringUtils2.isEmpty(account)) {
            account = AccountManager.getInstance(context).getContractVersion();
            if (StringUtils2.isEmpty(account)) {
                account = AccountUtils.getWalletContractVersion(context);
            }
        }
        if (StringUtils2.isNotEmpty(account)
                && ContractRegistry.getInstance(context).isVersionSupported(account)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only AccountManager's version is checked, with no stored fallback, against a case-sensitive
     * V1 prefix.
     */
    public static boolean isV1Wallet(Context context) {
        WalletNetWorkType currentNetworkType = AccountUtils.parseNetworkType(getNetworkTypeName(context));
        String currentAddress = AccountManager.getInstance(context).getContractVersion();
        if (StringUtils2.isNotEmpty(currentAddress)
                && currentAddress.startsWith("V1")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isV1Version(Context context, String version) {
        if (StringUtils2.isNotEmpty(version) && version.startsWith("V1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as isV2Supported, but it uses the current network and does not fall back to a
     * stored version.
     */
    public static boolean isV2OrLaterWallet(Context context) {
        WalletNetWorkType currentNetworkType = AccountUtils.parseNetworkType(getNetworkTypeName(context));
        String currentAddress = AccountManager.getInstance(context).getContractVersion();
        if (isEthereumFamilyNetwork(context)) {
            if (StringUtils2.isNotEmpty(currentAddress)
                    && (currentAddress.startsWith("V2") || currentAddress.startsWith("V3"))) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * On the Ethereum networks, a non-empty version without a V1, V2 or V3 prefix returns false.
     * Otherwise the result is whether compareVersions places the current version at or above the
     * registry's latest. Other networks always give false.
     */
    public static boolean needsContractUpgrade(Context context) {
        String currentAddress = AccountManager.getInstance(context).getContractVersion();
        String maxVersion = ContractRegistry.getInstance(context).getLatestVersion();
        if (isEthereumFamilyNetwork(context)) {
            if (StringUtils2.isNotEmpty(currentAddress)
                    && !currentAddress.startsWith("V2")
                    && !currentAddress.startsWith("V1")
                    && !currentAddress.startsWith("V3")) {
                return false;
            }
            if (compareVersions(currentAddress, maxVersion) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same rule as needsContractUpgrade to a given version and does not check the
     * network.
     */
    public static boolean isVersionUpToDate(String version, Context context) {
        String maxVersion = ContractRegistry.getInstance(context).getLatestVersion();
        if (StringUtils2.isNotEmpty(version)
                && !version.startsWith("V2")
                && !version.startsWith("V1")
                && !version.startsWith("V3")) {
            return false;
        }
        return compareVersions(version, maxVersion) >= 0;
    }

    /**
     * Upper-cases both strings and removes V, underscores and dots, then scales the numbers so
     * they have three digits: one digit ×100, two digits ×10. For example, "V2.1" becomes 21 and
     * then 210, and "v3" becomes 3 and then 300, so comparing them gives -1. Any exception during
     * parsing, including a null argument, also yields -1.
     */
    public static int compareVersions(String currentAddress, String maxVersion) {
        try {
            int maxVersionNumber = DecimalUtils.parseIntOrNull(
                    maxVersion.toUpperCase(Locale.ROOT).replace("V", "").replace("_", "").replace(".", ""));
            int currentVersion = DecimalUtils.parseIntOrNull(
                    currentAddress.toUpperCase(Locale.ROOT).replace("V", "").replace("_", "").replace(".", ""));
            // Numbers of three or more digits are not scaled, so "V2.1.10" becomes 2110 and
            // compares above "V3" (300).
            if (currentVersion < 10) {
                currentVersion = currentVersion * 100;
            } else if (currentVersion < 100) {
                currentVersion = currentVersion * 10;
            }
            if (maxVersionNumber < 10) {
                maxVersionNumber = maxVersionNumber * 100;
            } else if (maxVersionNumber < 100) {
                maxVersionNumber = maxVersionNumber * 10;
            }
            if (currentVersion > maxVersionNumber) {
                return 1;
            } else if (currentVersion < maxVersionNumber) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
        }
        return -1;
    }


    /**
     * Updates both the cache and the preference, so later reads do not go back to storage.
     */
    public static void setContractWalletApiKey(Context context, String contract_wallet_key) {
        AccountUtils.contractWalletApiKey = contract_wallet_key;
        SharedPrefsManager.putValue(context, contract_wallet_apikey, contract_wallet_key);
    }

    /**
     * The flag is only written once isDexWalletReady holds; earlier calls are ignored.
     */
    public static void setContractUpgrading(Context context, boolean upgrading) {
        if (!isDexWalletReady(context)) {
            return;
        }
        SharedPrefsManager.putValue(context, contract_upgrading, upgrading);
    }

    public static boolean isContractUpgrading(Context context) {
        return (boolean) SharedPrefsManager.getValue(context, contract_upgrading, false);
    }

    /**
     * Like setContractUpgrading, the id is only stored once the DEX wallet is ready.
     */
    public static void setUpgradeContractApproveId(Context context, long approveId) {
        if (!isDexWalletReady(context)) {
            return;
        }
        SharedPrefsManager.putValue(context, UPGRADE_CONTRACT_APPROVE_ID, approveId);
    }

    /**
     * A stored value is unboxed from Long; an unset key gives 0.
     */
    public static long getUpgradeContractApproveId(Context context) {
        return (Long) SharedPrefsManager.getValue(context, UPGRADE_CONTRACT_APPROVE_ID, Long.valueOf(0L));
    }


    public static void setContractWalletEns(Context context, String ens) {
        // Appends the fixed ENS suffix unless the name already ends with it. For example, "abc"
        // gets the suffix added, while a name that already has it is kept as is. Empty and null
        // names are stored unchanged.
        ens = StringUtils2.isNotEmpty(ens) && !ens.endsWith(".quanolio.eth") ? ens + ".quanolio.eth" : ens;
        SharedPrefsManager.putValue(context, contract_wallet_ens, ens);
    }

    /**
     * Owner wallets return their own address. Smart wallets return the cached contract address,
     * which is reloaded while the cache is empty. A stored "" therefore means storage is read on
     * every call.
     */
    public static String getContractWalletAddress(Context context) {
        if (!AccountUtils.resolveSmartWallet(context)) {
            return getWalletAddress(context);
        }

        if (StringUtils2.isEmpty(contractWallet)) {
            contractWallet = (String) SharedPrefsManager.getValue(context, contract_wallet, "");
        }
        return contractWallet;
    }

    /**
     * An empty type leaves the cache alone. An unknown name is cached as Other.
     */
    public static void updateNetworkType(String type) {
        if (StringUtils2.isNotEmpty(type)) {
            networkType = parseNetworkType(type);
        }
    }

    /**
     * Compares the name case-insensitively against each known network. A null or unknown name
     * falls through to Other.
     */
    public static WalletNetWorkType parseNetworkType(String name) {
        if (!WalletNetWorkType.Ethereum.toString().equalsIgnoreCase(name)) {
            if (!WalletNetWorkType.Goerli.toString().equalsIgnoreCase(name)) {
                if (!WalletNetWorkType.Sepolia.toString().equalsIgnoreCase(name)) {
                    if (!WalletNetWorkType.Taiko.toString().equalsIgnoreCase(name)) {
                        if (!WalletNetWorkType.Arbitrum.toString().equalsIgnoreCase(name)) {
                            return WalletNetWorkType.Other;
                        } else {
                            return WalletNetWorkType.Arbitrum;
                        }
                    }
                    return WalletNetWorkType.Taiko;
                } else {
                    return WalletNetWorkType.Sepolia;
                }
            } else {
                return WalletNetWorkType.Goerli;
            }
        } else {
            return WalletNetWorkType.Ethereum;
        }
    }

    /**
     * On the first call, the type is cached from the current wallet, or Ethereum when there is no
     * wallet. For Other, it returns the raw name stored in the active preference file, which may
     * be "".
     */
    public static String getNetworkTypeName(Context context) {
        if (networkType == null) {
            WalletEntity walletEntity = getCurrentWallet(context);
            if (walletEntity == null) {
                networkType = WalletNetWorkType.Ethereum;
            } else {
                networkType = walletEntity.getNetworkType();
            }
        }
        if (networkType == WalletNetWorkType.Other) {
            return (String) SharedPrefsManager.getValue(context, NETWORK_TYPE, "");
        }

        // Covers a wallet whose own network type is null, so toString below never sees null.
        if (networkType == null) {
            networkType = WalletNetWorkType.Ethereum;
        }
        return networkType.toString();
    }

    /**
     * The wallet must be non-null. For Other, the raw name comes from that wallet's own preference
     * file.
     */
    public static String getWalletNetworkName(Context context, WalletEntity wallet) {
        if (wallet.getNetworkType() == WalletNetWorkType.Other) {
            return (String) SharedPrefsManager.getValueFromPrefs(context, wallet.getWalletFileName(), NETWORK_TYPE, "");
        }
        return wallet.getNetworkType().toString();
    }

    /**
     * The cache is filled from the CURRENT_WALLET object. When none is stored, the cache stays
     * null and storage is read again on the next call.
     */
    public static WalletEntity getCurrentWallet(Context context) {
        if (currentWallet == null) {
            currentWallet = SharedPrefsManager.getObject(context, CURRENT_WALLET, WalletEntity.class);
        }
        return currentWallet;
    }

    /**
     * The share cards show the reward line, the share code's balance line and the token-named QR
     * overlay on the Ethereum networks only; the other networks' cards carry their own labels.
     */
    public static boolean isEthAmountShown(Context context) {
        return isEthereumFamilyNetwork(context);
    }

    public static boolean isShareCodeShown(Context context) {
        return isEthereumFamilyNetwork(context);
    }

    public static boolean isTokenNameShown(Context context) {
        return isEthereumFamilyNetwork(context);
    }

    /**
     * Only Ethereum, Goerli and Sepolia are included; Taiko, Arbitrum and Other are excluded.
     */
    public static boolean isEthereumFamilyNetwork(Context context) {
        WalletNetWorkType currentNetworkType = AccountUtils.parseNetworkType(getNetworkTypeName(context));
        if (currentNetworkType == WalletNetWorkType.Ethereum ||
                currentNetworkType == WalletNetWorkType.Goerli ||
                currentNetworkType == WalletNetWorkType.Sepolia) {
            return true;
        }
        return false;
    }

    public static boolean isFeatureDisabled(Context context) {
        return false;
    }

    public static boolean isSecureMode(Context context) {
        return false;
    }

    /**
     * Because this returns false, resolveSmartWallet always returns true and the legacy branch in
     * isDexWalletReady is skipped.
     */
    public static boolean isLegacyMode() {
        return false;
    }

    public static boolean isAlwaysEnabled() {
        return true;
    }

    public static boolean isSupportedFeature(Context context) {
        return true;
    }

    public static String getContractWalletEns(Context context) {
        return (String) SharedPrefsManager.getValue(context, contract_wallet_ens, "");
    }

    /**
     * An empty or all-zero cached key is reloaded from storage on each call, so a key that was
     * stored later is picked up.
     */
    public static String getContractWalletApiKey(Context context) {
        if (StringUtils2.isEmpty(contractWalletApiKey) || contractWalletApiKey.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            contractWalletApiKey = (String) SharedPrefsManager.getValue(context, contract_wallet_apikey, "");
        }
        return contractWalletApiKey;
    }

    public static void setContractWallet(Context context, String wallet) {
        AccountUtils.contractWallet = wallet;
        SharedPrefsManager.putValue(context, contract_wallet, wallet);
    }

    /**
     * Caches the current wallet's owner address, or "" when there is no wallet. An empty cache is
     * rechecked on the next call.
     */
    public static String getWalletAddress(Context context) {
        if (StringUtils2.isEmpty(walletAddress)) {
            WalletEntity currentWallet = getCurrentWallet(context);
            if (currentWallet == null) {
                walletAddress = "";
            } else {
                walletAddress = currentWallet.getAddress();
            }
        }
        return walletAddress;
    }

    /**
     * Caches the stored hash. When none is stored, "" is cached and storage is read again next
     * time.
     */
    public static String getPasswordHash(Context context) {
        if (StringUtils2.isEmpty(passwordHash)) {
            String hash = (String) SharedPrefsManager.getValue(context, PASSWORD, "");
            passwordHash = hash;
        }
        return passwordHash;
    }

    /**
     * With a password hash set to something other than the hash of an empty password, this returns
     * false. Otherwise a ready DEX wallet gives true, and so does any create source other than
     * RECOVER_CREATE. For example, no hash with source CREATE gives true, while no hash with
     * source RECOVER_CREATE and no ready wallet gives false.
     */
    public static boolean isRecoverCreatePending(Context context) {
        boolean isPasswordCleared = false;
        if (StringUtils2.isEmpty(getPasswordHash(context))) {
            isPasswordCleared = true;
        } else if (hashPassword("").equals(getPasswordHash(context))) {
            isPasswordCleared = true;
        }
        if (!isPasswordCleared) {
            return false;
        }
        if (isDexWalletReady(context)) {
            return true;
        }
        int source = getCreateWalletSource(context);
        return source != CreateWalletSource.RECOVER_CREATE.ordinal();
    }

    /**
     * Returns true on the first line, because isLegacyMode returns false. In the legacy branch,
     * the answer would be cached in smartWalletCache, and a missing wallet would count as smart.
     */
    public static boolean resolveSmartWallet(Context context) {
        if (!AccountUtils.isLegacyMode()) return true;

        if (smartWalletCache != null) return smartWalletCache;

        WalletEntity currentWallet = getCurrentWallet(context);
        if (currentWallet == null) return true;

        smartWalletCache = currentWallet.isSmartWallet();
        return smartWalletCache;
    }

    /**
     * Both conditions must hold: the open count must be above 2 and one of the flags must be set.
     * A fresh install therefore keeps its backup.
     */
    public static void clearMnemonicEncryption(Context context, boolean secretError, boolean disabled) {
        int startedTime = (int) SharedPrefsManager.getValue(context, APPOPENNUM, 0);
        if ((startedTime > 2) && (secretError || disabled)) {
            SharedPrefsManager.putValue(context, MnemonicEncryptionLength, "");
            SharedPrefsManager.putValue(context, MnemonicEncryptionI, "");
        }
    }

    /**
     * Returns "" when there is no current wallet; otherwise it returns whatever
     * CryptoHelper.decrypt yields for the stored phrase and IV.
     */
    public static String getCurrentMnemonic(Context context) {
        WalletEntity currentWallet = AccountUtils.getCurrentWallet(context);
        if (currentWallet != null) {
            String str = CryptoHelper.getInstance(context).decrypt(currentWallet.getMnemonic(), currentWallet.getIv());
            return str;
        } else {
            return "";
        }
    }

    /**
     * Writes a second, independent encrypted copy of the phrase. It uses a fresh 16-byte random
     * IV, encodes it as hex, and stores the ciphertext and IV under the two backup keys. Any
     * exception, including a missing SHA1PRNG provider, is swallowed.
     */
    public static void encryptMnemonic(Context context, String mnemonic) {
        try {
            SecureRandom mySecureRand = SecureRandom.getInstance("SHA1PRNG");
            byte[] bytes = new byte[16];
            mySecureRand.nextBytes(bytes);
            String iv = Numeric.toHexString(bytes);
            String value = CryptoHelper.getInstance(context).encryptWithIv(iv, mnemonic);
            SharedPrefsManager.putValue(context, MnemonicEncryptionLength, value);
            SharedPrefsManager.putValue(context, MnemonicEncryptionI, iv);
            int count = (int) SharedPrefsManager.getValue(context, MnemonicEncryptionLocalCount, 0);
            SharedPrefsManager.putValue(context, MnemonicEncryptionLocalCount, ++count);
        } catch (Exception ex) {
        }
    }

    /**
     * After the first success, the cached credentials are returned without decrypting or checking
     * the password. Code that switches wallets must therefore call resetCache first. A null
     * current wallet throws a NullPointerException when walletEntity is dereferenced.
     */
    public static Credentials loadCredentials(Context context, String password) throws IOException, JSONException, WalletKeyException, WalletFormatException {
        if (credentials != null) {
            return credentials;
        }
        WalletEntity walletEntity = AccountUtils.getCurrentWallet(context);
        String mnemonic = CryptoHelper.getInstance(context).decrypt(walletEntity.getMnemonic(), walletEntity.getIv());
        // Refills the static currentWallet cache; the condition below reads that field.
        AccountUtils.getCurrentWallet(context);
        // Wallets not imported from a phrase hold a hex private key, which is used directly after
        // removing any 0x prefix.
        if ((currentWallet != null) && (walletEntity.getWalletType() != ImportWalletType.MNEMONIC)) {
            mnemonic = Numeric.cleanHexPrefix(mnemonic);
            credentials = Credentials.create(mnemonic);
        } else {
            String hdPath = "m/44'/60'/0'/0";
            credentials = HdWalletDeriver.deriveCredentials(mnemonic, hdPath, "");
        }
        return credentials;
    }

    /**
     * Decrypts with the given IV and always derives as a phrase on the standard path.
     * getPrivateKeyByFileName relies on this.
     */
    public static Credentials createCredentials(Context context, String mnemonic, String iv) {
        String hdPath = "m/44'/60'/0'/0";
        String str = CryptoHelper.getInstance(context).decrypt(mnemonic, iv);
        return HdWalletDeriver.deriveCredentials(str, hdPath, "");
    }

    /**
     * Used when the wallet's own stored secret decrypts to empty. The phrase is read back from the
     * encryptMnemonic backup, re-encrypted into the wallet record, and turned into fresh
     * credentials. It returns null when there is no wallet, the backup is empty, or any step
     * throws.
     */
    public static Credentials recoverCredentialsFromBackup(Context context, String password) {
        WalletEntity walletEntity = AccountUtils.getCurrentWallet(context);
        if (walletEntity == null) {
            return null;
        }
        Log.i("credentials", "credentials为空  获取本地备份");

        try {
            if (StringUtils2.isEmpty(CryptoHelper.getInstance(context).decrypt(walletEntity.getMnemonic(), walletEntity.getIv()))) {
                String data = (String) SharedPrefsManager.getValue(context, MnemonicEncryptionI, "");
                String lengthStr = (String) SharedPrefsManager.getValue(context, MnemonicEncryptionLength, "");
                // The IV goes first and the ciphertext second, matching the argument order of
                // encryptWithIv in encryptMnemonic.
                String mnemonic = CryptoHelper.getInstance(context).decryptWithIv(data, lengthStr);
                // 更新 walletEntity
                if (StringUtils2.isNotEmpty(mnemonic)) {
                    int walletIndex = (int) SharedPrefsManager.getValue(context, MnemonicEncryptionCount, 0);
                    String newData = CryptoHelper.getInstance(context).encrypt(context, mnemonic);
                    SharedPrefsManager.putValue(context, MnemonicEncryptionCount, walletIndex + 1);
                    String iv = CryptoHelper.getInstance(context).getIv(context);
                    walletEntity.setMnemonic(newData);
                    walletEntity.setIv(iv);
                    // setCurrentWallet returns without saving while the sp_migrate preference is
                    // empty, so the repaired record may only live in the object passed here.
                    setCurrentWallet(context, walletEntity);

                    Log.i("credentials", "credentials为空  获取本地备份成功  设置私钥");

                    // This clears the currentWallet cache set just above. The credentials are
                    // assigned afterwards, so they stay cached.
                    resetCache();

                    String hdPath = "m/44'/60'/0'/0";
                    credentials = HdWalletDeriver.deriveCredentials(mnemonic, hdPath, "");
                    return credentials;
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Removes the stored current wallet and both backup keys, but leaves the wallet list
     * untouched.
     */
    public static void clearCurrentWallet(Context context) {
        SharedPrefsManager.removeValue(context, CURRENT_WALLET);
        AccountUtils.currentWallet = null;
        SharedPrefsManager.putValue(context, MnemonicEncryptionLength, "");
        SharedPrefsManager.putValue(context, MnemonicEncryptionI, "");
    }

    public static void setCurrentWallet(Context context, WalletEntity wallet) {
        // Nothing is stored, not even the cache, until the sp_migrate preference holds a value.
        if (StringUtils2.isEmpty(SharedPrefsManager.getValue(context, "sp_migrate", ""))) {
            return;
        }

        AccountUtils.currentWallet = wallet;
        SharedPrefsManager.putValue(context, CURRENT_WALLET, wallet);
        // Keeps the list entry with the same wallet file name identical to the current wallet.
        updateWalletInList(context, wallet);
    }

    public static void saveVerifyOptions(Context context, List<Hebao2FaVerifyOption> options) {
        AccountUtils.getCurrentWallet(context);
    }

    public static void prepareVerifyOptions(Context context, List<Hebao2FaVerifyOption> options) {
        saveVerifyOptions(context, options);
    }

    /**
     * Saves the entity and also makes it the current wallet.
     */
    public static void saveWallet(Context mContext, WalletEntity entity) {
        saveWalletEntity(mContext, entity, true);
    }

    public static ApproveTxRequest getRecoverWalletRequest(Context context) {
        return SharedPrefsManager.getObject(context, recovery_wallet_request, ApproveTxRequest.class);
    }

    /**
     * Keeps selected account state while wiping the share_data preference file and the database.
     * Every value is captured before edit.clear(), and the preferences are committed before they
     * are written back. Reordering these steps would restore empty values.
     */
    public static void backupState(Context mContext) {
        String prevContractWalletApiKey = getContractWalletApiKey(mContext);
        String prevEns = getContractWalletEns(mContext);
        String prevEmail = getEmailAddress(mContext);
        String prevContractWallet = getContractWalletAddress(mContext);
        String prevPhoneNumber = AccountUtils.getPhoneNumber(mContext);
        WalletEntity prevWalletEntity = AccountUtils.getCurrentWallet(mContext);
        List<WalletEntity> walletList = AccountUtils.getValidWallets(mContext);
        Account prevAccount = AccountStore.getAccount(mContext);
        // The registry keeps its own copy, and restore(true) below puts it back after the clear.
        ContractRegistry.getInstance(mContext).backup();
        String prevProvider = QuanolioApiConfig.getProvider(mContext);
        int prevWalletSource = AccountUtils.getCreateWalletSource(mContext);

        AppPayListData payListData = SharedPrefsManager.getObject(mContext, "quanolio:APP_PAY_LIST", AppPayListData.class);
        boolean securityHint = (boolean) SharedPrefsManager.getValue(mContext, SECURITY_HINT, false);
        boolean autoCreateDex = isAutoCreateDexAccount(mContext);
        int createStep = AccountUtils.getCreateWalletStep(mContext);
        WalletCreateData createWalletData = SharedPrefsManager.getObjectByPrefix(mContext, "quanolio:WALLET_CREATE_DATA", WalletCreateData.class);
        boolean dexFlag = Dex3D6Helper.isDex3D6(mContext);

        SharedPreferences preferences = mContext.getApplicationContext()
                .getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        // The clear must be committed before the restores below, or a later commit could drop the
        // restored values.
        SharedPrefsManager.editorCompat.commitEditor(edit);

        // 清理全部table中数据
        ApiCall.create(new ApiCall.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber2<? super Void> subscriber) {
                // The database wipe runs on IoScheduler.io(). Nothing in backupState waits for it,
                // and its completion and error callbacks do nothing.
                LrcDataBase.getInstance(mContext).deleteAllData();
            }
        })
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.io())
                .subscribe((v) -> acceptVoid(v), (e) -> handleError(e));
        // Each setter writes both a static cache field and the preference. Because the cache was
        // never reset, the values read back stay consistent.
        setContractWalletApiKey(mContext, prevContractWalletApiKey);
        setContractWalletEns(mContext, prevEns);
        setEmailAddress(mContext, prevEmail);
        setContractWallet(mContext, prevContractWallet);
        saveWalletList(mContext, walletList);
        // This write is skipped while the sp_migrate preference is empty, which setCurrentWallet
        // requires.
        setCurrentWallet(mContext, prevWalletEntity);
        setPhoneNumber(mContext, prevPhoneNumber);
        AccountStore.saveAccount(mContext, prevAccount);
        SharedPrefsManager.putValue(mContext, "quanolio:APP_PAY_LIST", payListData);
        SharedPrefsManager.putValue(mContext, SECURITY_HINT, securityHint);
        setAutoCreateDexAccount(mContext, autoCreateDex);
        ContractRegistry.getInstance(mContext).restore(true);
        QuanolioApiConfig.setProvider(mContext, prevProvider);
        // Both restores index values() with the stored ordinals. A value outside the enum range
        // throws ArrayIndexOutOfBoundsException.
        setCreateWalletSource(mContext, AccountUtils.CreateWalletSource.values()[prevWalletSource]);
        AccountUtils.setCreateWalletStep(mContext, AccountUtils.CreateWalletStep.values()[createStep]);
        SharedPrefsManager.putValue(mContext, "quanolio:WALLET_CREATE_DATA", createWalletData);
        SharedPrefsManager.putValue(mContext, "quanolio:DEX_3D6", dexFlag);
    }

    /**
     * Completion callback of the wipe scheduled by backupState; it ignores its argument.
     */
    public static void acceptVoid(Void v) {
    }

    /**
     * Error callback of that wipe; any failure ends here with no effect.
     */
    public static void handleError(Throwable throwable) {
    }

    public static void acceptVoidAgain(Void v) {
    }

    public static void handleErrorAgain(Throwable throwable) {
    }

    /**
     * Selects the preference file for the current wallet at start-up, unless one is already
     * active. A stored current wallet is used only if its own preference file records a step at or
     * beyond STEP_FINISHED. Otherwise the first valid wallet in the list is used.
     */
    public static void restoreCurrentWallet(Context context) {
        if (StringUtils2.isNotEmpty(SharedPrefsManager.quanolioPrefsName)) {
            return;
        }

        WalletEntity prevWalletEntity = SharedPrefsManager.getObject(context, CURRENT_WALLET, WalletEntity.class);
        if (prevWalletEntity != null && StringUtils2.isNotEmpty(prevWalletEntity.getWalletFileName())) {
            int step = (int) SharedPrefsManager.getValueFromPrefs(context, prevWalletEntity.getWalletFileName(), create_wallet_step, 0);
            if (step >= CreateWalletStep.STEP_FINISHED.ordinal()) {
                SharedPrefsManager.setCurrentWalletPrefs(
                        context,
                        prevWalletEntity.walletFileName,
                        prevWalletEntity.walletAddress,
                        prevWalletEntity.owner,
                        prevWalletEntity.network.toString()
                );
            }
        }

        // 如果当前钱包没有对应的配置文件，就使用钱包列表中的配置文件
        if (StringUtils2.isEmpty(SharedPrefsManager.quanolioPrefsName)) {
            // getValidWallets keeps only wallets with a file name. The loop therefore matches at
            // index 0, and both calls below use the first valid wallet.
            List<WalletEntity> walletEntityList = getValidWallets(context);
            if (walletEntityList != null && walletEntityList.size() > 0) {
                for (int i = 0; i < walletEntityList.size(); i++) {
                    if (StringUtils2.isNotEmpty(walletEntityList.get(i).getWalletFileName())) {
                        // 更新 钱包account
                        AccountUtils.setCurrentWallet(context, walletEntityList.get(0));
                        // 更新 sharePrefer配置文件
                        SharedPrefsManager.setCurrentWalletPrefs(context,
                                walletEntityList.get(i).walletFileName,
                                walletEntityList.get(i).walletAddress,
                                walletEntityList.get(i).owner,
                                walletEntityList.get(i).network.toString()
                        );
                        break;
                    }
                }
            }
        }
        new WalletTransactionService(context);
    }

    public static boolean isAutoCreateDexAccount(Context context) {
        boolean auto = (boolean) SharedPrefsManager.getValue(context, AUTO_CREATE_DEX_ACCOUNT, false);
        return auto;
    }

    public static void setAutoCreateDexAccount(Context context, boolean autoCreateDex) {
        SharedPrefsManager.putValue(context, AUTO_CREATE_DEX_ACCOUNT, autoCreateDex);
    }

    /**
     * Derives a key from method and chainName, then encrypts apiKey with it under dataKey.
     * deriveSecretB passes the same derived key to CipherHelper.decrypt.
     */
    public static String deriveSecretA(String dataKey, String method, String chainName, String apiKey) {
        String walletName = CipherHelper.deriveKey(method, chainName);
        return CipherHelper.encrypt(dataKey, walletName, apiKey);
    }

    public static String deriveSecretB(String dataKey, String method, String chainName, String secretA) {
        String walletName = CipherHelper.deriveKey(method, chainName);
        String secretB = CipherHelper.decrypt(dataKey, walletName, secretA);
        return secretB;
    }

    /**
     * Joins the parts with underscores. For example, method "0xab" and chain "Taiko" give
     * "0xab_Taiko_" followed by the registry hash for Taiko.
     */
    public static String buildWalletKey(Context context, String method, String chainName) {
        String hash = ContractRegistry.getInstance(context).getHash(chainName);
        return method + "_" + chainName + "_" + hash;
    }

    public static BigDecimal getTokenValue(Context context, String layer, String token, BigDecimal amount) {
        // Only "L1", in any case, goes to the layer-1 prices. Every other value, including "L2",
        // uses the layer-2 manager; a null layer throws.
        if (layer.equalsIgnoreCase("L1")) {
            return L1TokenPriceManager.getInstance(context).getValue(token, amount);
        }
        return L2TokenPriceManager.getInstance(context).getValue(token, amount);
    }

    public static void setWalletSalt(Context context, String walletSalt) {
        SharedPrefsManager.putValue(context, WALLET_SALT, walletSalt);
    }

    public static String getWalletSalt(Context context) {
        String walletSalt = (String) SharedPrefsManager.getValue(context, WALLET_SALT, "");
        return walletSalt;
    }

    /**
     * True only when credentials load with a key pair and CryptoHelper reports itself available.
     * Any exception gives false.
     */
    public static boolean isAccountOwner2Fa(Context context) {
        try {
            Credentials credentials = AccountUtils.loadCredentials(context, "");
            if (credentials != null && credentials.getEcKeyPair() != null && CryptoHelper.getInstance(context).isAvailable()) {
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }


    /**
     * Returns the current credentials' private key as hex through PrivateKeyUtils, or "" when
     * loading fails.
     */
    public static String getPrivateKey2(Context context) {
        String privateKey = "";
        try {
            Credentials credentials = loadCredentials(context, "");
            if (credentials == null) {
                return privateKey;
            }

            privateKey = PrivateKeyUtils.toHexString(credentials.getEcKeyPair().getPrivateKey());


            return privateKey;
        } catch (Exception ex) {
        }
        return privateKey;
    }

    /**
     * Scans every valid wallet without stopping, so the last one with a matching file name wins.
     * No match, or an empty name, leaves wallet null; the resulting exception is caught and "" is
     * returned.
     */
    public static String getPrivateKeyByFileName(Context context, String fileName) {
        String privateKey = "";
        try {
            WalletEntity wallet = null;
            if (StringUtils.isNotEmpty(fileName)) {
                List<WalletEntity> walletEntityList = getValidWallets(context);
                for (int i = 0; i < walletEntityList.size(); i++) {
                    if (walletEntityList.get(i).getWalletFileName().equalsIgnoreCase(fileName)) {
                        wallet = walletEntityList.get(i);
                    }
                }
            }

            Credentials credentials = createCredentials(context, wallet.getMnemonic(), wallet.getIv());
            if (credentials == null) {
                return privateKey;
            }

            privateKey = PrivateKeyUtils.toHexString(credentials.getEcKeyPair().getPrivateKey());


            return privateKey;
        } catch (Exception ex) {
        }
        return privateKey;
    }

    public static boolean importWallet(Context context, String mnemonic, WalletInfo walletInfo) throws Exception {
        return verifyAndSaveWallet(context, mnemonic, walletInfo);
    }

    /**
     * relogin becomes isImport, and isLoaded is always true here.
     */
    public static boolean recoverWallet(Context context, boolean relogin, WalletInfo walletInfo) throws Exception {
        return loadOrImportWallet(context, relogin, true, walletInfo);
    }

    /**
     * With isLoaded, an existing wallet's phrase is reused. Import clears the current wallet and
     * saves the same phrase again. Otherwise, a non-empty phrase is only backed up and true is
     * returned. In every other case, including isLoaded false or an empty phrase, a new phrase is
     * generated and saved.
     */
    public static boolean loadOrImportWallet(Context context, boolean isImport, boolean isLoaded, WalletInfo walletInfo) throws Exception {
        String mnemonic = "";
        if (isLoaded) {
            WalletEntity preWallEntity = AccountUtils.getCurrentWallet(context);
            if (preWallEntity != null) {
                if (StringUtils2.isNotEmpty(preWallEntity.getAddress())) {
                    mnemonic = CryptoHelper.getInstance(context).decrypt(preWallEntity.getMnemonic(), preWallEntity.getIv());
                    if (isImport) {
                        clearCurrentWallet(context);
                    } else {
                        if (StringUtils2.isNotEmpty(mnemonic)) {
                            AccountUtils.encryptMnemonic(context, mnemonic);
                            return true;
                        }
                    }

                }
            }
        }
        if (StringUtils2.isEmpty(mnemonic)) {
            mnemonic = HdWalletDeriver.generateMnemonic();
        }
        boolean isSuccess = verifyAndSaveWallet(context, mnemonic, walletInfo);
        return isSuccess;

    }

    /**
     * Turns the secret into credentials: key type 1 is a hex private key and any other type is a
     * phrase. The secret is encrypted, the record is built, and a decrypt round-trip confirms it
     * before the record becomes the cached current wallet. Only the static cache receives the
     * record; it is not written to preferences here.
     */
    public static boolean verifyAndSaveWallet(Context context, String mnemonic, WalletInfo walletInfo) throws Exception {

        WalletNetWorkType walletNetWorkType = walletInfo.getNetworkType();
        String hdPath = "m/44'/60'/0'/0";
        Credentials credentials = walletInfo.getKeyType() == 1 ?
                Credentials.create(Numeric.cleanHexPrefix(mnemonic)) : HdWalletDeriver.deriveCredentials(mnemonic, hdPath, "");
        String owner = credentials.getAddress();
        // Refuse this one blocked owner address
        if (StringUtils2.isNotEmpty(owner)) {
            String cleanHash = Numeric.cleanHexPrefix(owner);
            if (cleanHash.compareToIgnoreCase("dcc703c0e500b653ca82273b7bfad8045d85a470") == 0) {
                return false;
            }
        }
        int count = (int) SharedPrefsManager.getValue(context, MnemonicEncryptionCount, 0);
        String data = CryptoHelper.getInstance(context).encrypt(context, mnemonic);
        SharedPrefsManager.putValue(context, MnemonicEncryptionCount, ++count);
        // The IV is read after encrypt and before reset. The round-trip check below decrypts with
        // that IV, so a mismatch fails the import.
        String iv = CryptoHelper.getInstance(context).getIv(context);
        CryptoHelper.getInstance(context).reset();

        // Clears all cached values, including old credentials, so nothing from a previous wallet
        // is returned later.
        resetCache();
        System.gc();

        WalletEntity wallet = WalletEntity.builder()
                .owner(owner)
                .network(walletNetWorkType)
                .walletType(walletInfo.getKeyType() == 0 ? ImportWalletType.MNEMONIC : ImportWalletType.PRIVATE_KEY)
                .mnemonic(data)
                .iv(iv)
                .smartWallet(true)
                .build();

        // Make sure the stored secret decrypts back to the imported one
        String validation = CryptoHelper.getInstance(context).decrypt(wallet.getMnemonic(), wallet.getIv());
        // Both a matching round-trip and an available CryptoHelper are required. On failure, the
        // stored current wallet and its backup are removed.
        if (validation.compareTo(mnemonic) == 0 && CryptoHelper.getInstance(context).isAvailable()) {
            AccountUtils.currentWallet = wallet;
            return true;
        } else {
            clearCurrentWallet(context);
            return false;
        }
    }

    /**
     * Hashes HASHPREFIX plus the password with SHA-256 and returns 0x-prefixed hex. The bytes come
     * from the platform default charset. isRecoverCreatePending compares against the hash of an
     * empty password.
     */
    public static String hashPassword(String password) {
        String passwordPrefix = HASHPREFIX + password;
        byte[] hash = Hash.sha256(passwordPrefix.getBytes());
        return Numeric.toHexString(hash);
    }

    /**
     * Stores the hash of the new password and updates the cache, so isPasswordSet becomes true at
     * once. The same new password is returned.
     */
    public static String storePassword(Context context, String oldPassword, String newPassword) throws Exception {
        String hashV1Password = hashPassword(newPassword);
        SharedPrefsManager.putValue(context, PASSWORD, hashV1Password);
        AccountUtils.passwordHash = hashV1Password;
        return newPassword;
    }

    /**
     * Checks the EIP-55 mixed-case checksum. The lowercase hex body is hashed with Keccak-256, and
     * each letter must be uppercase exactly when the matching hash nibble is above 7. Digits are
     * skipped, and a string that is not 0x plus 40 hex digits gives false.
     */
    public static boolean isChecksumAddress(String address) {
        if (!address.matches("^0x[0-9a-fA-F]{40}$")) {
            return false;
        } else {
            String addressHash = Numeric.cleanHexPrefix(address).toLowerCase();
            // sha3String returns 0x-prefixed hex, so the first two characters are removed to line
            // the nibbles up with the address characters.
            String addressBit = Hash.sha3String(addressHash).substring(2);
            char[] addressArray = addressBit.toCharArray();
            char[] addressHashArray = Numeric.cleanHexPrefix(address).toCharArray();
            short i = 0;
            for (int l = addressHashArray.length; i < l; i = (short) (i + 1)) {
                char a = addressHashArray[i];
                int h = Integer.parseInt(Character.toString(addressArray[i]), 16);
                if (Character.isLetter(a) && (h > 7) != Character.isUpperCase(a)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String toChecksumAddress(String address) {
        String newWalletAddr = address;
        if (!StringUtils2.isEmpty(address)) {
            try {
                // Any exception leaves the original string unchanged, so a malformed address is
                // returned as given.
                newWalletAddr = Keys.toChecksumAddress(address);
            } catch (Exception ex) {
            }
        }

        return newWalletAddr;
    }

    public static boolean isValidAddress(String address) {
        // An address in all lowercase or all uppercase is accepted without a checksum; a
        // mixed-case one must pass isChecksumAddress. A null address throws.
        if (address.matches("^0x([0-9a-f]{40}|[0-9A-F]{40})$") || isChecksumAddress(address)) {
            return true;
        }

        return false;
    }

    /**
     * Counts only Ethereum; Goerli and Sepolia wallets are excluded. The result is kept in the
     * in-memory field alone.
     */
    public static void setEthereumWalletCount(List<WalletEntity> walletEntityList) {
        int etherWalletCount = 0;
        for (WalletEntity walletEntity : walletEntityList) {
            if (walletEntity.getNetworkType() == WalletNetWorkType.Ethereum) {
                etherWalletCount++;
            }
        }
        setEthereumWalletCount(etherWalletCount);
    }

    /**
     * Keeps the first wallet for each pair of contract address and owner, compared
     * case-insensitively, in list order. Entries with a null address or owner throw.
     */
    public static List<WalletEntity> getUniqueWallets(Context context) {
        List<WalletEntity> valid = getValidWallets(context);
        List<WalletEntity> wallets = new ArrayList<>();
        for (int i = 0; i < valid.size(); i++) {
            WalletEntity walletEntity = valid.get(i);
            boolean isMatched = false;
            for (int j = 0; j < wallets.size(); j++) {
                if (wallets.get(j).walletAddress.equalsIgnoreCase(walletEntity.walletAddress)
                        && wallets.get(j).owner.equalsIgnoreCase(walletEntity.owner)) isMatched = true;
            }
            if (!isMatched) wallets.add(walletEntity);
        }
        return wallets;
    }

    /**
     * Keeps the first wallet for each owner, compared case-insensitively, whatever its network or
     * contract address.
     */
    public static List<WalletEntity> getUniqueOwnerWallets(Context context) {
        List<WalletEntity> valid = getValidWallets(context);
        List<WalletEntity> wallets = new ArrayList<>();
        for (int i = 0; i < valid.size(); i++) {
            WalletEntity walletEntity = valid.get(i);
            boolean isMatched = false;
            for (int j = 0; j < wallets.size(); j++) {
                if (wallets.get(j).owner.equalsIgnoreCase(walletEntity.owner)) isMatched = true;
            }
            if (!isMatched) wallets.add(walletEntity);
        }
        return wallets;
    }

    /**
     * Reads the two flags from that wallet's own preference file. A null wallet or one without a
     * file name gives false.
     */
    public static boolean isWalletUsable(Context context, WalletEntity request) {
        if (request == null || StringUtils2.isEmpty(request.getWalletFileName())) {
            return false;
        }
        String walletNoCreate = (String) SharedPrefsManager.getValueFromPrefs(context, request.getWalletFileName(), WALLET_NO_CREATE, "");
        String walletNoInvalid = (String) SharedPrefsManager.getValueFromPrefs(context, request.getWalletFileName(), WALLET_NO_INVALID, "");
        if ("true".equalsIgnoreCase(walletNoCreate) || "true".equalsIgnoreCase(walletNoInvalid)) {
            return false;
        }
        return true;
    }

    // Builds a random order of the indexes 0..4 as a comma separated list
    public static String generateRandomIndexes() {
        Random rand = new Random();
        int quote1 = -1;
        int quote2 = -1;
        int quote3 = -1;
        int quote4 = -1;
        int digit = -1;
        // Draws digits from 0 to 4 until four distinct ones are held. After that, any repeat ends
        // the loop with the fifth digit computed as 10 minus their sum. For example, 3, 0, 4 and 1
        // leave 2. A draw of the missing digit is taken directly instead.
        while (digit == -1) {
            int randomNum = rand.nextInt(5);
            if (randomNum == quote1 || randomNum == quote2 || randomNum == quote3 || randomNum == quote4) {
                if (quote1 != -1 && quote2 != -1 && quote3 != -1 && quote4 != -1) {
                    digit = 10 - quote1 - quote2 - quote3 - quote4;
                }
            } else {
                if (quote1 == -1) {
                    quote1 = randomNum;
                } else if (quote2 == -1) {
                    quote2 = randomNum;
                } else if (quote3 == -1) {
                    quote3 = randomNum;
                } else if (quote4 == -1) {
                    quote4 = randomNum;
                } else {
                    digit = randomNum;
                }
            }
        }
        return quote1 + "," + quote2 + "," + quote3 + "," + quote4 + "," + digit;
    }

    /**
     * Each new wallet picks an avatar number from a permutation of 0 to 4 that is generated once
     * and persisted. For example, FILE_WALLET_INDEX 7 with "3,0,4,1,2" gives 7 % 5 = 2, which is
     * "4".
     */
    public static String getUserPhoto(Context context) {
        int index = (int) SharedPrefsManager.getValue(context, FILE_WALLET_INDEX, 0);
        String indexList = (String) SharedPrefsManager.getValue(context, USER_PHOTO_INDEX, "");
        if (StringUtils2.isEmpty(indexList)) {
            indexList = generateRandomIndexes();
            SharedPrefsManager.putValue(context, USER_PHOTO_INDEX, indexList);
        }
        index = index % 5;
        String[] indexes = indexList.split(",");
        String photo = indexes[index];
        return photo;
    }

    /**
     * Keeps entries that have both an address and a wallet file name; everything else here assumes
     * both are present.
     */
    public static List<WalletEntity> getValidWallets(Context context) {
        List<WalletEntity> walletEntityList = SharedPrefsManager.getObjectList(context, walletlist, WalletEntity.class);
        List<WalletEntity> valid = new ArrayList<>();
        for (int i = 0; i < walletEntityList.size(); i++) {
            if (StringUtils2.isNotEmpty(walletEntityList.get(i).getAddress())) {
                if (StringUtils2.isNotEmpty(walletEntityList.get(i).getWalletFileName())) {
                    valid.add(walletEntityList.get(i));
                }
            }
        }
        return valid;
    }

    public static void saveWalletList(Context context, List<WalletEntity> walletEntitys) {
        SharedPrefsManager.putObjectList(context, walletlist, walletEntitys);
    }

    /**
     * Adds the wallet if its file name is new and optionally makes it current. Its address tag is
     * 1 plus the number of stored entries with the same address. For example, two existing entries
     * for the address give the tag "3".
     */
    public static void saveWalletEntity(Context context, WalletEntity walletEntity, boolean isCurrentWallet) {
        List<WalletEntity> walletEntityList = SharedPrefsManager.getObjectList(context, walletlist, WalletEntity.class);
        int index = 1;
        boolean alreadyExist = false;
        for (int i = 0; i < walletEntityList.size(); i++) {
            if (walletEntityList.get(i) == null || StringUtils2.isEmpty(walletEntityList.get(i).getAddress())) {
                continue;
            }
            if (walletEntity.getAddress().equalsIgnoreCase(walletEntityList.get(i).getAddress())) {
                index++;
            }
            if (walletEntity.getWalletFileName().equalsIgnoreCase(walletEntityList.get(i).getWalletFileName())) {
                alreadyExist = true;
            }
        }
        walletEntity.setAddressTag(String.valueOf(index));
        // Switches SharedPrefsManager to this wallet's file before the counter and avatar are read
        // and written below.
        SharedPrefsManager.setCurrentWalletPrefs(context, walletEntity.walletFileName, walletEntity.walletAddress, walletEntity.owner, walletEntity.network.toString());
        if (!alreadyExist) {
            int walletIndex = (int) SharedPrefsManager.getValue(context, FILE_WALLET_INDEX, 0);
            // The counter is incremented before getUserPhoto reads it, so the first wallet added
            // uses index 1.
            SharedPrefsManager.putValue(context, FILE_WALLET_INDEX, ++walletIndex);
            String avatar = (String) SharedPrefsManager.getValue(context, ACCOUNT_IMAGE, "");
            if (StringUtils2.isEmpty(avatar)) {
                String userPhoto = AccountUtils.getUserPhoto(context);
                SharedPrefsManager.putValue(context, ACCOUNT_IMAGE, userPhoto);
            }
            walletEntityList.add(walletEntity);
            saveWalletList(context, walletEntityList);
        }

        if (isCurrentWallet) {
            setCurrentWallet(context, walletEntity);
        }
    }

    /**
     * Compares against the contract address ignoring case. An empty or null address gives false.
     */
    public static boolean isCurrentWalletAddress(Context context, String address) {
        if (StringUtils2.isNotEmpty(address)) {
            String contractAddress = getContractWalletAddress(context);
            if (address.toLowerCase().compareToIgnoreCase(contractAddress.toLowerCase()) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the stored list and current wallet and empties the cache. The backup keys and other
     * preferences are kept.
     */
    public static void clearWalletCache(Context context) {
        SharedPrefsManager.removeValue(context, walletlist);
        SharedPrefsManager.removeValue(context, CURRENT_WALLET);
        AccountUtils.currentWallet = null;
    }

    /**
     * Replaces the first list entry with the same file name and saves the list. A wallet with no
     * match is not added.
     */
    public static void updateWalletInList(Context context, WalletEntity wallet) {
        if (wallet == null) {
            return;
        }
        if (StringUtils2.isEmpty(wallet.getAddress())) return;
        List<WalletEntity> walletEntityList = SharedPrefsManager.getObjectList(context, walletlist, WalletEntity.class);
        for (int i = 0; i < walletEntityList.size(); i++) {
            if (StringUtils2.isNotEmpty(walletEntityList.get(i).getWalletFileName())
                    && StringUtils2.isNotEmpty(wallet.getWalletFileName())
                    && walletEntityList.get(i).getWalletFileName().equalsIgnoreCase(wallet.getWalletFileName())) {
                walletEntityList.set(i, wallet);
                saveWalletList(context, walletEntityList);
                break;
            }
        }
    }

    /**
     * Removes the first entry matching both address and address tag, clears that wallet's own
     * preference file and recounts Ethereum wallets. The list is saved even when nothing matched.
     */
    public static List<WalletEntity> removeWallet(Context context, WalletEntity walletEntity) {
        List<WalletEntity> walletEntityList = SharedPrefsManager.getObjectList(context, walletlist, WalletEntity.class);
        for (int i = 0; i < walletEntityList.size(); i++) {
            if (walletEntity.getAddress().equalsIgnoreCase(walletEntityList.get(i).getAddress())) {
                if (StringUtils2.isNotEmpty(walletEntityList.get(i).getAddressTag()) && walletEntity.getAddressTag().equalsIgnoreCase(walletEntityList.get(i).getAddressTag())) {
                    SharedPrefsManager.clearPreferences(context, walletEntityList.get(i).getWalletFileName());
                    walletEntityList.remove(i);
                    setEthereumWalletCount(walletEntityList);
                    break;
                }
            }
        }
        saveWalletList(context, walletEntityList);
        return walletEntityList;
    }

    /**
     * Clears balances, every cached field, the push token, the database, the DEX account store,
     * AccountManager and cached dapp configs. The wallet list and current wallet are kept.
     */
    public static void clearWalletData(Context a) {
        BalanceDataManager.getInstance(a).clearBalances();
        AccountUtils.resetCache();
        SharedPrefsManager.putValue(a, "PUSH_TOKEN", "");

        // The database wipe runs on IoScheduler.io(), and its completion and error callbacks
        // discard their input.
        ApiCall.create(new ApiCall.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber2<? super Void> subscriber) {
                LrcDataBase.getInstance(a).deleteAllData();
            }
        }).subscribeOn(IoScheduler.io()).observeOn(IoScheduler.io()).subscribe((v) -> acceptVoidAgain(v), (e) -> handleErrorAgain(e));

        AccountStore.clear(a);

        AccountManager.getInstance(a).clear();


        WalletManager2.getInstance(a).clearCachedDappConfigs();
    }

    /**
     * Empties only the in-memory caches. Each getter reloads its value from storage on the next
     * call.
     */
    public static void resetCache() {
        credentials = null;
        currentWallet = null;

        contractWallet = null;
        contractWalletApiKey = null;
        walletAddress = null;
        passwordHash = null;

        cachedString = null;
        smartWalletCache = null;
        networkType = null;
        ethereumWalletCount = 0;
    }

    /**
     * Filled by loadCredentials and recoverCredentialsFromBackup; only resetCache clears it.
     */
    public static Credentials credentials;
    /**
     * Shared by getCurrentWallet, setCurrentWallet and verifyAndSaveWallet. Writing it alone does
     * not persist a wallet.
     */
    public static WalletEntity currentWallet;

    public static String contractWallet;
    public static String contractWalletApiKey;
    public static String walletAddress;
    public static String passwordHash;

    public static String cachedString;
    public static Boolean smartWalletCache;
    /**
     * null means not loaded yet; getNetworkTypeName fills it from the current wallet.
     */
    public static WalletNetWorkType networkType;
    public static int ethereumWalletCount;

    public static String getDex3D6Hash(Context a) {
        return (String) SharedPrefsManager.getValue(a, DEX_3D6_HASH, "");
    }

    public static void saveDex3D6Hash(Context a, String hash) {
        Log.i("newCreatedex", "save3d6 hash =" + hash);
        SharedPrefsManager.putValue(a, DEX_3D6_HASH, hash);
    }

    // The other names callers give these members.

    public static String echo(String name) {
        return formatText(name);
    }

    public static String getApiKey(Context context) {
        return getContractWalletApiKey(context);
    }

    /**
     * The constant is mapped by ordinal, so WalletState and CreateWalletSource must keep the same
     * order.
     */
    public static void saveWalletState(Context context, WalletState state) {
        setCreateWalletSource(context, CreateWalletSource.values()[state.ordinal()]);
    }

    public static int getCreateStep(Context context) {
        return getCreateWalletStep(context);
    }

    /**
     * Unboxes the stored Long; 0 means no end time was saved.
     */
    public static long getCreateDeadline(Context context) {
        return getCreateWalletEndTime(context);
    }

    public static boolean isCreateCompleted(Context context) {
        return isWalletCreatedOrFinished(context);
    }

    /**
     * Uses the cached or stored current wallet, so it is true right after verifyAndSaveWallet even
     * before anything is saved.
     */
    public static boolean hasWallet(Context context) {
        return getCurrentWallet(context) != null;
    }

    public static List<WalletEntity> getAllWallets(Context context) {
        return getWalletList(context);
    }

    /** One wallet per owner key. */
    public static List<WalletEntity> getOwnerWallets(Context context) {
        return getUniqueOwnerWallets(context);
    }

    public static void addWallet(Context context, WalletEntity walletEntity, boolean isCurrentWallet) {
        saveWalletEntity(context, walletEntity, isCurrentWallet);
    }

    /** Name of the preferences file shared by the wallets of one owner key. */
    public static String getOwnerGroupPrefsName(String owner) {
        return formatLabel(owner);
    }

    public static String getNetworkName(Context context, WalletEntity wallet) {
        return getWalletNetworkName(context, wallet);
    }

    public static String getCurrentNetwork(Context context) {
        return getNetwork(context);
    }

    /** The contract address saved by saveContractAddress, "" without one. */
    public static String getSavedContractAddress(Context context) {
        return (String) SharedPrefsManager.getValue(context, contract_wallet, "");
    }

    public static boolean isPasswordSet(Context context) {
        return StringUtils2.isNotEmpty(getPasswordHash(context));
    }

    /** The API key requests of the current wallet carry in their X-API-KEY header. */
    public static String getApiUrl(Context context) {
        return getApiKey(context);
    }

    public static BigDecimal convertBalance(Context context, String layer, String token, BigDecimal amount) {
        return getTokenValue(context, layer, token, amount);
    }

    public static String getNetwork(Context context) {
        return getNetworkTypeName(context);
    }

    public static String getWalletNetwork(Context context, WalletEntity wallet) {
        return getWalletNetworkName(context, wallet);
    }

    public static List<WalletEntity> getWalletList(Context context) {
        return getValidWallets(context);
    }

    /** No DEX to load for: the wallet is not ready and has no DEX account (a wallet not created on L1 may have one). */
    public static boolean isNotDexReady(Context context) {
        return !isDexWalletReady(context) && getAccount(context) == null;
    }

    public static void saveEns(Context context, String ens) {
        setContractWalletEns(context, ens);
    }

    public static void saveSalt(Context context, String salt) {
        setWalletSalt(context, salt);
    }

    public static void saveWalletFactory(Context context, String walletFactory) {
        setWalletFactory(context, walletFactory);
    }

    public static void setContractVersion(Context context, String contractVersion) {
        setWalletContractVersion(context, contractVersion);
    }

    /** The preference file name of a wallet: its address, network and the network's tag. */
    public static String buildWalletFileName(Context context, String address, String network) {
        // For example, address "0xab" on "Taiko" gives "0xab_Taiko_" followed by the registry hash
        // for Taiko.
        return buildWalletKey(context, address, network);
    }

    public static void saveContractAddress(Context context, String address) {
        setContractWallet(context, address);
    }

    /**
     * Whether layer-2 tokens may pay the fee of an action (the pay list's layer-2 switch, the fee
     * choices of an action): only once the wallet's DEX account is ready.
     */
    public static boolean isRetryableCode(int code) {
        // The code argument does not affect the result. Readiness is checked against the
        // application instance from ZeroApplication, so no Context is needed.
        return isDexWalletReady(quanolio.defi.wallet.walletconnect.ZeroApplication.getInstance());
    }

    // The current wallet's DEX account (kept by AccountStore).

    public static Account getAccount(Context context) {
        return AccountStore.getAccount(context);
    }

    public static Account getCurrentAccount(Context context) {
        return AccountStore.getCurrentAccount(context);
    }

    public static void saveAccount(Context context, Account account) {
        AccountStore.saveAccount(context, account);
    }

    public static void clearAccount(Context context) {
        AccountStore.clear(context);
    }

    /**
     * AccountStore decides what counts as valid; the aliases below all return the same answer.
     */
    public static boolean isValid(Account account) {
        return AccountStore.isValid(account);
    }

    public static boolean hasAccount(Account account) {
        return isValid(account);
    }

    /** Whether the current wallet has a valid DEX account. */
    public static boolean hasAccount(Context context) {
        return hasAccount(getAccount(context));
    }

    public static boolean isAccountValid(Account account) {
        return isValid(account);
    }

    public static boolean isValidAccount(Account account) {
        return isValid(account);
    }

    // The names the status checks and the wallet bootstrap give these members.

    /** The wallet has its contract address and is activated (counterfactual). */
    public static boolean isWalletInitialized(Context context) {
        return isWalletCounterFactual(context);
    }

    public static void setActivated(Context context, boolean activated) {
        setWalletCounterFactual(context, activated);
    }

    /** The contract wallet's API key; the zero address stands for one not given yet. */
    public static void savePendingAddress(Context context, String address) {
        setContractWalletApiKey(context, address);
    }

    /** A guardian recovery of the current wallet is under way. */
    public static boolean isRecoverMode(Context context) {
        // True only when the stored source ordinal is RECOVER_GUARDIAN (2).
        return getCreateWalletSource(context) == CreateWalletSource.RECOVER_GUARDIAN.ordinal();
    }

    /** A recovery counts as complete once it has reached the deposit step. */
    public static boolean isRecoveryComplete(Context context) {
        return isCreateStepFinished(context);
    }

    public static void setDexOpened(Context context, String opened) {
        setCanCreateDex(context, opened);
    }

    public static void setDexActivated(Context context, String activated) {
        // Writes through CurrentWalletState rather than the CanCreateDex key used by setDexOpened.
        CurrentWalletState.setDexPacketCreated(context, activated);
    }

    public static void clearCache(Context context) {
        clearWalletCache(context);
    }

    public static void resetSettings(Context context) {
        clearWalletData(context);
    }

    /** Only smart wallets are deployed, so only they take the deploy check. */
    public static boolean needsDeployCheck(Context context) {
        return resolveSmartWallet(context);
    }

    /** The wallet is deployed: the server gives status 3 or more and its API key is set. */
    public static boolean isWalletDeployed(Context context) {
        return isDexWalletReady(context);
    }

    public static boolean hasPendingCreation(Context context) {
        // True until the wallet is either ready on the server or its stored step has reached
        // STEP_FINISHED.
        return !isWalletCreatedOrFinished(context);
    }

    /** The server reports the wallet's creation as failed (status 2). */
    public static boolean isCreateFailed(Context context) {
        // Returns false when the status object or its status field is null; only the value 2
        // counts as failed.
        return AccountManager.getInstance(context).getWalletStatus() != null
                && AccountManager.getInstance(context).getWalletStatus().status != null
                && AccountManager.getInstance(context).getWalletStatus().status.intValue() == 2;
    }

    /** The current wallet may be used: neither marked not created nor invalid. */
    public static boolean isWalletUsable(Context context) {
        return isWalletCreationAllowed(context);
    }

    /** A wallet whose contract is not created yet: it can be watched, not used. */
    public static boolean isObserveWallet(Context context) {
        return isWalletNoCreate(context);
    }

    /** What the activation (creation payment) saved, "" when nothing. */
    public static String getActivationInfo(Context context) {
        return getCreateWalletPayInfo(context);
    }

    /**
     * The step is mapped by ordinal, so RecoverStep must keep the same constants in the same order
     * as CreateWalletStep.
     */
    public static void saveRecoverStep(Context context, RecoverStep step) {
        setCreateWalletStep(context, CreateWalletStep.values()[step.ordinal()]);
    }

    public static int getWalletCreateType(Context context) {
        return getCreateWalletSource(context);
    }

    /** The owner's (EOA) address of the current wallet. */
    public static String getOwnerAddress(Context context) {
        return getWalletAddress(context);
    }

    public static boolean isLayer2Mode(Context context) {
        return resolveSmartWallet(context);
    }

    public static boolean isVersion20(Context context) {
        return isV2OrLaterWallet(context);
    }

    /** The wallet's contract is activated and its address waits to be set on the wallet. */
    public static boolean hasPendingContract(Context context) {
        return isWalletCounterFactual(context);
    }

    /** Name of the preferences file of one account (its address). */
    public static String getAccountPrefsName(String address) {
        return formatText(address);
    }

    /**
     * Stored as its ordinal under create_wallet_source. WalletState and CreateType mirror it by
     * position, so the constants must not be reordered.
     */
    public enum CreateWalletSource {
        EMPTY,
        CREATE,            // 创建钱包
        RECOVER_GUARDIAN,  // 赎回钱包
        MIGRATE_ACCOUNT,   // 用户迁移
        RECOVER_CREATE;
    }

    /** The create source under the name status checks use; same constants, same order. */
    public enum CreateType {
        EMPTY,
        CREATE,
        RECOVER_GUARDIAN,
        MIGRATE_ACCOUNT,
        RECOVER_CREATE
    }

    /** The create step under the name status checks use; same constants, same order. */
    public enum CreateStep {
        STEP_DEFAULT,
        STEP_INIT,
        STEP_CODE,
        STEP_EMAIL,
        STEP_ENS,
        STEP_FINISHED,
        STEP_DEPOSIT,
        CREATING
    }

    /** The create step as the recover and create flows name it; same constants, same order. */
    public enum RecoverStep {
        STEP_DEFAULT,
        STEP_INIT,
        STEP_CODE,
        STEP_EMAIL,
        STEP_ENS,
        STEP_FINISHED,
        STEP_DEPOSIT,
        CREATING
    }

    /**
     * Stored as its ordinal under create_wallet_step. Checks compare against STEP_FINISHED and
     * CREATING by position, and restoreCurrentWallet compares the raw int, so the order must stay
     * fixed.
     */
    public enum CreateWalletStep {
        STEP_DEFAULT,
        STEP_INIT,
        STEP_CODE,
        STEP_EMAIL,
        STEP_ENS,
        STEP_FINISHED,
        STEP_DEPOSIT,
        CREATING;
    }

    /** Whether the wallet's two-factor status has been loaded, so a password reset can be judged. */
    public static boolean isResetRestricted() {
        return SecurityManager.getInstance(quanolio.defi.wallet.view.APP.getContext()).isStatusLoaded();
    }

    /**
     * Whether "forgot password" leads anywhere: with no password yet it sets the first one, else
     * the reset goes through the wallet's two-factor verification.
     */
    public static boolean canResetPassword(Context context) {
        // With no stored password hash, the first part is true and SecurityManager is never
        // consulted.
        return !isPasswordSet(context) || SecurityManager.getInstance(context).hasWalletTwoFactor();
    }
}
