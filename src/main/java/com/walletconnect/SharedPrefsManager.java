/*
 * Stores and reads app settings in Android SharedPreferences and picks a preferences file for each
 * key by its prefix. Keys starting with "quanolio:", "account:" or "wallet_group:" go to the file
 * named by the matching static field, and every other key goes to "share_data".
 * setCurrentWalletPrefs sets those three names, so it must run before prefixed keys are written: a
 * write for a prefix whose file name is empty is dropped, while a read falls back to "share_data".
 * Integers, booleans, floats and longs use the typed getters and setters, strings pass through
 * HexUtils, and other objects are stored as Gson JSON. migrateOldWallet builds a WalletEntity from
 * a legacy record, copies unprefixed legacy keys into the new wallet files and marks progress
 * under "sp_migrate", which verifyMigration can reset; copyWalletPrefs moves a fixed key set from
 * one wallet file to another.
 */
package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.ImportWalletType;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletEntityOld;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.response.AppPayListData;
import quanolio.defi.walletsdk.model.response.guardian.GetDailyLimitResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetPointResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetSignInDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;

/**
 * Every member is static, so the three file-name fields are process-wide state shared by all
 * callers. Changing them switches wallets, and every prefixed read and write after that goes to
 * the new files.
 */
public class SharedPrefsManager {
    /**
     * Preferences file for keys starting with "quanolio:". An empty string means no file is
     * chosen: getValue then reads such keys from share_data, and putValue skips writing them
     * without any error.
     */
    public static String quanolioPrefsName = "";
    /**
     * Preferences file for "account:" keys, with the same empty-string rule as quanolioPrefsName.
     */
    public static String accountPrefsName = "";
    /**
     * Preferences file for "wallet_group:" keys, with the same empty-string rule as
     * quanolioPrefsName.
     */
    public static String walletGroupPrefsName = "";

    /**
     * Checks whether a finished migration left the only wallet without a file name. If so, it
     * clears the migration marker so that migrateOldWallet runs again. It reads wallets only
     * through WalletManager and writes nothing but the "sp_migrate" key in share_data.
     */
    public static void verifyMigration(Context context) {
        List<WalletEntity> wallets = WalletManager.getValidWallets(context);
        // Only the case of exactly one valid wallet is checked. With no wallets or with several,
        // the method does nothing and logs nothing.
        if (wallets.size() == 1) {
            WalletEntity wallet = WalletManager.getCurrentWallet(context);
            // This branch means migration was marked done (sp_migrate is not empty), yet the only
            // wallet has no file name, so its data never reached a wallet file.
            if (wallet != null
                    && StringUtils2.isNotEmpty(SharedPrefsManager.getValue(context, "sp_migrate", ""))
                    && StringUtils2.isEmpty(wallet.getWalletFileName())) {
                Log.e("migrateold", "error retry");
                // Clearing the marker to an empty string lets the next migrateOldWallet call pass
                // its early-return check on sp_migrate and run in full.
                SharedPrefsManager.putValue(context, "sp_migrate", "");
            } else {
                // This is also reached when getCurrentWallet returns null or the marker is empty.
                // Nothing is changed in either case.
                Log.e("migrateold", "success");
            }
        }
    }

    /**
     * Turns a legacy wallet record from share_data into a new WalletEntity. It points the static
     * routing at the new wallet's files and copies each legacy unprefixed key to its "quanolio:"
     * or "account:" form. Progress is recorded in the unprefixed "sp_migrate" key: a non-empty
     * value stops later runs, "false" marks a failed first copy group and "true" marks the end.
     * The order matters: the routing switch comes first, then the copies, then the marker and the
     * hand-off to WalletManager.
     */
    public static void migrateOldWallet(Context context){
        try {
            // Throws if the old network type is no longer stored as an int
            ((Integer) SharedPrefsManager.getValue(context, "quanolio:NET_WORK_TYPE", 0)).intValue();
            // This is reached only when the read did not throw, that is, when the key was absent
            // or held an int. The key is then overwritten with an encoded empty string. Because
            // the key is prefixed, when quanolioPrefsName is empty the read goes to share_data but
            // the write is dropped.
            SharedPrefsManager.putValue(context, "quanolio:NET_WORK_TYPE", "");
        }catch (Exception e){
        }
        Log.e("migrateold","start");
        // sp_migrate has no prefix, so it always lives in share_data, whatever the current wallet
        // file names are.
        Object migrateOld = SharedPrefsManager.getValue(context, "sp_migrate", "");
        // Any non-empty marker stops the run. That includes "false", which is written after a
        // failed first copy group below. Only clearing it to an empty string, as verifyMigration
        // does, allows another attempt.
        if(StringUtils2.isNotEmpty(migrateOld)){
            Log.e("migrateold","return 1 --"+SharedPrefsManager.getValue(context, "sp_migrate", "")+"--");
            return;
        }
        // The legacy record is looked up first under "oldwallet", then under "currentWallet". Both
        // are unprefixed keys, so both are read from share_data as JSON.
        WalletEntityOld oldWallet = getObject(context, "oldwallet", WalletEntityOld.class);
        if(oldWallet==null){
            oldWallet = getObject(context, "currentWallet", WalletEntityOld.class);
            if(oldWallet==null){
                // With no legacy record there is nothing to migrate. sp_migrate is left unchanged,
                // so every later call repeats this lookup.
                return;
            }else{
                // A record found under "currentWallet" is saved again under "oldwallet", so that
                // later runs find it at the first lookup.
                SharedPrefsManager.putValue(context, "oldwallet", oldWallet);
            }
        }
        WalletEntity currentWallet = WalletEntity.builder().build();
        if(StringUtils2.isNotEmpty(currentWallet.getWalletFileName())){
            SharedPrefsManager.putValue(context, "sp_migrate", "true");
            Log.e("migrateold","return 3 ");
            return ;
        }
        try{
            // walletInfo is a JSON string inside the legacy record. Any exception while parsing it
            // or reading its fields sends control to the defaults in the catch block.
            WalletInfo walletInfo = new Gson().fromJson(oldWallet.getWalletInfo(),WalletInfo.class);
            currentWallet.setNetworkType(walletInfo.getNetworkType());
            // keyType is compared with the enum ordinal. Only a value equal to the ordinal of
            // PRIVATE_KEY gives a private-key wallet; every other number gives MNEMONIC.
            if (walletInfo.getKeyType() == ImportWalletType.PRIVATE_KEY.ordinal()) {
                currentWallet.setWalletType(ImportWalletType.PRIVATE_KEY);
            } else {
                currentWallet.setWalletType(ImportWalletType.MNEMONIC);
            }
        }catch (Exception e){
            Log.e("migrateold","walletInfo error");
            // Fallback when walletInfo cannot be used: the Ethereum network type and a mnemonic
            // wallet.
            currentWallet.setNetworkType(WalletNetWorkType.Ethereum);
            currentWallet.setWalletType(ImportWalletType.MNEMONIC);
        }
        // On every path that reaches this point, the migrated wallet is marked as a smart wallet
        // with address tag "1".
        currentWallet.setSmartWallet(true);
        currentWallet.setAddressTag("1");
        String contractAddress ;

            // The contract address comes from the legacy record. If that is empty, it comes from
            // the unprefixed "contract_wallet" key in share_data, and the cast there assumes the
            // decoded value is a String or null.
            if(StringUtils2.isNotEmpty(oldWallet.getContractAddress())){
                contractAddress = oldWallet.getContractAddress();
                currentWallet.setContractAddress(oldWallet.getContractAddress());
            }else{
                contractAddress = (String) SharedPrefsManager.getValue(context, "contract_wallet", "");
                currentWallet.setContractAddress(contractAddress);

            }
            // The wallet file name is built from the contract address and the Ethereum network
            // name, whatever network type was set above.
            String prefsNameBuilder = WalletManager.buildWalletKey(context, contractAddress, WalletNetWorkType.Ethereum.toString());
            currentWallet.setWalletFileName(prefsNameBuilder);

            // This routing switch must come before the copies below. After it, "quanolio:" keys go
            // to the new wallet file, "account:" keys to a name derived from the contract address,
            // and "wallet_group:" keys to a name derived from the legacy owner address.
            SharedPrefsManager.setCurrentWalletPrefs(context, currentWallet.getWalletFileName(), currentWallet.getContractAddress(), oldWallet.getAddress(), currentWallet.getNetworkType().toString());
            // Address, mnemonic and iv are copied from the legacy record onto the entity only;
            // they are not written to preferences here.
            currentWallet.setAddress(oldWallet.getAddress());
            currentWallet.setMnemonic(oldWallet.getMnemonic());
            currentWallet.setIv(oldWallet.getIv());

            // ACCOUNT_IMAGE carries the "account:" prefix, so it lands in the account file chosen
            // by the call above. FILE_WALLET_INDEX is unprefixed and goes to share_data as the int
            // 1.
            SharedPrefsManager.putValue(context, "account:ACCOUNT_IMAGE",WalletManager.getUserPhoto(context));
            SharedPrefsManager.putValue(context, "FILE_WALLET_INDEX", 1);
            Log.e("migrateold"," sp name = "+currentWallet.getWalletFileName());
                // Legacy values live under unprefixed keys in share_data; copy them to the prefixed keys of the wallet prefs
                try {
                    // Each line reads the unprefixed name, which routes to share_data, and writes
                    // the "quanolio:" name, which routes to the new wallet file. Strings are
                    // decoded on read and encoded again on write. A key missing from share_data is
                    // written with the default shown, so every listed key exists in the wallet
                    // file afterwards; for example, DEX_3D6 becomes true and
                    // wallet_counter_factual becomes false.
                    SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_DATA",SharedPrefsManager.getObjectByPrefix(context, "quanolio:WALLET_CREATE_DATA".replace("quanolio:", ""), WalletCreateData.class));
                    // "quanolio:phone_number".replace strips the prefix, so the read is of
                    // "phone_number" in share_data and the write is of "quanolio:phone_number" in
                    // the wallet file.
                    SharedPrefsManager.putValue(context, "quanolio:phone_number", SharedPrefsManager.getValue(context, "quanolio:phone_number".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_PACKET_DATA", SharedPrefsManager.getObjectByPrefix(context, "quanolio:WALLET_CREATE_PACKET_DATA".replace("quanolio:", ""), WalletCreatePacketData.class));
                    SharedPrefsManager.putValue(context, "quanolio:contract_wallet", SharedPrefsManager.getValue(context, "quanolio:contract_wallet".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:contract_wallet_apikey", SharedPrefsManager.getValue(context, "quanolio:contract_wallet_apikey".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:contract_wallet_ens", SharedPrefsManager.getValue(context, "quanolio:contract_wallet_ens".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:email_address", SharedPrefsManager.getValue(context, "quanolio:email_address".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_PACKET", SharedPrefsManager.getValue(context, "quanolio:WALLET_CREATE_PACKET".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_P_IKNOW_L2", SharedPrefsManager.getValue(context, "quanolio:WALLET_CREATE_P_IKNOW_L2".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_P_IKNOW_L1_L2", SharedPrefsManager.getValue(context, "quanolio:WALLET_CREATE_P_IKNOW_L1_L2".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:DexIsOpenAccount", SharedPrefsManager.getValue(context, "quanolio:DexIsOpenAccount".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:DEX_3D6", SharedPrefsManager.getValue(context, "quanolio:DEX_3D6".replace("quanolio:", ""), true));
                    SharedPrefsManager.putValue(context, "quanolio:create_wallet_pay_info", SharedPrefsManager.getValue(context, "quanolio:create_wallet_pay_info".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:wallet_counter_factual", SharedPrefsManager.getValue(context, "quanolio:wallet_counter_factual".replace("quanolio:", ""), false));
                    SharedPrefsManager.putValue(context, "quanolio:wallet_counter_factual_creating", SharedPrefsManager.getValue(context, "quanolio:wallet_counter_factual_creating".replace("quanolio:", ""), false));
                    SharedPrefsManager.putValue(context, "quanolio:wallet_salt", SharedPrefsManager.getValue(context, "quanolio:wallet_salt".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:contract_upgrade_address", SharedPrefsManager.getValue(context, "quanolio:contract_upgrade_address".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:contract_upgrading", SharedPrefsManager.getValue(context, "quanolio:contract_upgrading".replace("quanolio:", ""), false));
                    SharedPrefsManager.putValue(context, "quanolio:email_security_id", SharedPrefsManager.getValue(context, "quanolio:email_security_id".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:recovery_wallet_security_code", SharedPrefsManager.getValue(context, "quanolio:recovery_wallet_security_code".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:recovery_wallet_signers", SharedPrefsManager.getValue(context, "quanolio:recovery_wallet_signers".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:recovery_wallet_request_id", SharedPrefsManager.getValue(context, "quanolio:recovery_wallet_request_id".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:recovery_wallet_master_copy", SharedPrefsManager.getValue(context, "quanolio:recovery_wallet_master_copy".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:wallet_contract_version", SharedPrefsManager.getValue(context, "quanolio:wallet_contract_version".replace("quanolio:", ""), ""));
                    // getObject with an unprefixed name reads share_data. A missing or empty value
                    // gives null, which putValue stores as an empty string.
                    SharedPrefsManager.putValue(context, "quanolio:recover_wallet_request", SharedPrefsManager.getObject(context, "quanolio:recover_wallet_request".replace("quanolio:", ""), ApproveTxRequest.class));
                    SharedPrefsManager.putValue(context, "quanolio:CanCreateDex", SharedPrefsManager.getValue(context, "quanolio:CanCreateDex".replace("quanolio:", ""), ""));
                    SharedPrefsManager.putValue(context, "quanolio:3D6DexHash", SharedPrefsManager.getValue(context, "quanolio:3D6DexHash".replace("quanolio:", ""), ""));
                }catch (Exception e){
                    // A failure anywhere in this first group stores "false" and stops. Because
                    // that marker is not empty, later calls return early until something clears
                    // it, and no WalletEntity is saved.
                    SharedPrefsManager.putValue(context, "sp_migrate", "false");
                    return ;
                }
            try{

                // NET_WORK_TYPE is not copied; it is set to an encoded empty string in the wallet
                // file.
                SharedPrefsManager.putValue(context, "quanolio:NET_WORK_TYPE", "");
                // The type of the default picks the getter: 0l reads a long and 0 reads an int. A
                // legacy value stored with another type throws ClassCastException, which skips the
                // rest of this group.
                SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_COUNTERFACTUAL_TIME", SharedPrefsManager.getValue(context, "quanolio:WALLET_CREATE_COUNTERFACTUAL_TIME".replace("quanolio:", ""), 0l));
                SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_PACKET12", SharedPrefsManager.getValue(context, "quanolio:WALLET_CREATE_PACKET12".replace("quanolio:", ""), 0));
                SharedPrefsManager.putValue(context, "quanolio:MnemonicEncryptionCount", SharedPrefsManager.getValue(context, "quanolio:MnemonicEncryptionCount".replace("quanolio:", ""), 0));
                SharedPrefsManager.putValue(context, "quanolio:MnemonicEncryptionLocalCount", SharedPrefsManager.getValue(context, "quanolio:MnemonicEncryptionLocalCount".replace("quanolio:", ""), 0));
                SharedPrefsManager.putValue(context, "quanolio:UPGRADE_CONTRACT_APPROVE_ID", SharedPrefsManager.getValue(context, "quanolio:UPGRADE_CONTRACT_APPROVE_ID".replace("quanolio:", ""), -1l));
                SharedPrefsManager.putValue(context, "quanolio:create_wallet_step", SharedPrefsManager.getValue(context, "quanolio:create_wallet_step".replace("quanolio:", ""), 0));
                SharedPrefsManager.putValue(context, "quanolio:create_wallet_source", SharedPrefsManager.getValue(context, "quanolio:create_wallet_source".replace("quanolio:", ""), 0));
                SharedPrefsManager.putValue(context, "quanolio:create_wallet_end_time", SharedPrefsManager.getValue(context, "quanolio:create_wallet_end_time".replace("quanolio:", ""), 0L));
                SharedPrefsManager.putValue(context, "quanolio:recovery_wallet_approve_id", SharedPrefsManager.getValue(context, "quanolio:recovery_wallet_approve_id".replace("quanolio:", ""), 0L));
                SharedPrefsManager.putValue(context, "quanolio:APPROVEIDS", SharedPrefsManager.getValue(context, "quanolio:APPROVEIDS".replace("quanolio:", ""), ""));
                // Each slippage setting defaults to the int 10 when it is absent from share_data.
                SharedPrefsManager.putValue(context, "quanolio:SWAP_SLIPPAGE", SharedPrefsManager.getValue(context, "quanolio:SWAP_SLIPPAGE".replace("quanolio:", ""), 10));
                SharedPrefsManager.putValue(context, "quanolio:AMM_SWAP_SLIPPAGE", SharedPrefsManager.getValue(context, "quanolio:AMM_SWAP_SLIPPAGE".replace("quanolio:", ""), 10));
                SharedPrefsManager.putValue(context, "quanolio:ORDERBOOK_SWAP_SLIPPAGE", SharedPrefsManager.getValue(context, "quanolio:ORDERBOOK_SWAP_SLIPPAGE".replace("quanolio:", ""), 10));
                SharedPrefsManager.putValue(context, "quanolio:UNI_SWAP_SLIPPAGE", SharedPrefsManager.getValue(context, "quanolio:UNI_SWAP_SLIPPAGE".replace("quanolio:", ""), 10));
                SharedPrefsManager.putValue(context, "quanolio:HEBAO_2FA_CAN_UPGRADE", SharedPrefsManager.getValue(context, "quanolio:HEBAO_2FA_CAN_UPGRADE".replace("quanolio:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_P_SUCCESS_INFO", SharedPrefsManager.getValue(context, "quanolio:WALLET_CREATE_P_SUCCESS_INFO".replace("quanolio:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:recoverContractVersion", SharedPrefsManager.getValue(context, "quanolio:recoverContractVersion".replace("quanolio:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:MnemonicIvLength", SharedPrefsManager.getValue(context, "quanolio:MnemonicIvLength".replace("quanolio:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:MnemonicLength", SharedPrefsManager.getValue(context, "quanolio:MnemonicLength".replace("quanolio:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:MnemonicEncryptionLength", SharedPrefsManager.getValue(context, "quanolio:MnemonicEncryptionLength".replace("quanolio:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:MnemonicEncryptioni", SharedPrefsManager.getValue(context, "quanolio:MnemonicEncryptioni".replace("quanolio:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:Wallet_Create_Novice_guide", SharedPrefsManager.getValue(context, "quanolio:Wallet_Create_Novice_guide".replace("quanolio:", ""), false));
                SharedPrefsManager.putValue(context, "quanolio:SETTING_ENS_STATUS", SharedPrefsManager.getValue(context, "quanolio:SETTING_ENS_STATUS".replace("quanolio:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:WITHDRAW_MINING_REWARD", SharedPrefsManager.getValue(context, "quanolio:WITHDRAW_MINING_REWARD".replace("quanolio:", ""), "0"));
                // Object values are read from share_data as JSON and written back to the wallet
                // file as JSON. An absent value becomes an empty string.
                SharedPrefsManager.putValue(context, "quanolio:WALLET_POINTS_STRUCTURE", SharedPrefsManager.getObject(context, "quanolio:WALLET_POINTS_STRUCTURE".replace("quanolio:", ""), GetPointResponse.GetPointData.class));
                SharedPrefsManager.putValue(context, "quanolio:WALLET_POINTS_SIGN_IN_DETAIL", SharedPrefsManager.getObject(context, "quanolio:WALLET_POINTS_SIGN_IN_DETAIL".replace("quanolio:", ""), GetSignInDetailResponse.GetSignInDetailResponseData.class));
                SharedPrefsManager.putValue(context, "quanolio:WALLET_POINTS_CREATE_WALLET_STR", SharedPrefsManager.getValue(context, "quanolio:WALLET_POINTS_CREATE_WALLET_STR".replace("quanolio:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:AUTO_CREATE_DEX_ACCOUNT", SharedPrefsManager.getValue(context, "quanolio:AUTO_CREATE_DEX_ACCOUNT".replace("quanolio:", ""), false));
                // For "account:" keys the prefix stripped is "account:", and the copy goes to the
                // account file, not the wallet file.
                SharedPrefsManager.putValue(context, "account:email_address_2fa", SharedPrefsManager.getValue(context, "account:email_address_2fa".replace("account:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:phone_area_number", SharedPrefsManager.getValue(context, "quanolio:phone_area_number".replace("quanolio:", ""), ""));
                SharedPrefsManager.putValue(context, "account:phone_area_number_2fa", SharedPrefsManager.getValue(context, "account:phone_area_number_2fa".replace("account:", ""), ""));
                SharedPrefsManager.putValue(context, "account:phone_number_2fa", SharedPrefsManager.getValue(context, "account:phone_number_2fa".replace("account:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:walletTotalAmount", SharedPrefsManager.getValue(context, "quanolio:walletTotalAmount".replace("quanolio:", ""), "0"));
                SharedPrefsManager.putValue(context, "quanolio:dexTotalAmount", SharedPrefsManager.getValue(context, "quanolio:dexTotalAmount".replace("quanolio:", ""), "0"));
                SharedPrefsManager.putValue(context, "quanolio:wallet_status", SharedPrefsManager.getObject(context, "quanolio:wallet_status".replace("quanolio:", ""), GetWalletResponse.UserData.class));
                SharedPrefsManager.putValue(context, "quanolio:currentAccount", SharedPrefsManager.getObject(context, "quanolio:currentAccount".replace("quanolio:", ""), Account.class));
                SharedPrefsManager.putValue(context, "quanolio:currentAccountTag", SharedPrefsManager.getValue(context, "quanolio:currentAccountTag".replace("quanolio:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:CREATE_WALLET_REQUEST", SharedPrefsManager.getValue(context, "quanolio:CREATE_WALLET_REQUEST".replace("quanolio:", ""), ""));
                // getObjectWithDefaultPrefs hands an empty stored string to Gson instead of
                // returning null at once, unlike getObjectByPrefix above.
                SharedPrefsManager.putValue(context, "quanolio:daily_limit_detail", SharedPrefsManager.getObjectWithDefaultPrefs(context, "quanolio:daily_limit_detail".replace("quanolio:", ""), GetDailyLimitResponse.LimitInfo.class));
                SharedPrefsManager.putValue(context, "account:Hebao2FaStatusKey", SharedPrefsManager.getValue(context, "account:Hebao2FaStatusKey".replace("account:", ""), ""));
                SharedPrefsManager.putValue(context, "quanolio:DAPP_PRIVATE_MODE", SharedPrefsManager.getValue(context, "quanolio:DAPP_PRIVATE_MODE".replace("quanolio:", ""), false));
                SharedPrefsManager.putValue(context, "quanolio:PAY_SYSTEM_CHOOSE", SharedPrefsManager.getValue(context, "quanolio:PAY_SYSTEM_CHOOSE".replace("quanolio:", ""), false));
                SharedPrefsManager.putValue(context, "quanolio:PAY_USE_FEN_FIRST", SharedPrefsManager.getValue(context, "quanolio:PAY_USE_FEN_FIRST".replace("quanolio:", ""), true));
                SharedPrefsManager.putValue(context, "quanolio:PAY_USE_LAYER2_TOKEN", SharedPrefsManager.getValue(context, "quanolio:PAY_USE_LAYER2_TOKEN".replace("quanolio:", ""), true));
                SharedPrefsManager.putValue(context, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", SharedPrefsManager.getValue(context, "quanolio:SWAP_TWO_CONFIRM_NOTIFY".replace("quanolio:", ""), true));
                SharedPrefsManager.putValue(context, "quanolio:APP_PAY_LIST", SharedPrefsManager.getObject(context, "quanolio:APP_PAY_LIST".replace("quanolio:", ""), AppPayListData.class));
                SharedPrefsManager.putValue(context, "quanolio:DEX_HIDE_OTHER_ORDER", SharedPrefsManager.getValue(context, "quanolio:DEX_HIDE_OTHER_ORDER".replace("quanolio:", ""), false));
                SharedPrefsManager.putValue(context, "quanolio:DUAL_INVESTMENT_BEGINNER_MODE_ON", SharedPrefsManager.getValue(context, "quanolio:DUAL_INVESTMENT_BEGINNER_MODE_ON".replace("quanolio:", ""), true));
                SharedPrefsManager.putValue(context, "quanolio:SHOW_LOWER_MONEY", SharedPrefsManager.getValue(context, "quanolio:SHOW_LOWER_MONEY".replace("quanolio:", ""), false));
                SharedPrefsManager.putValue(context, "quanolio:WALLET_SMALL_PRICE_TOKEN_SHOW", SharedPrefsManager.getValue(context, "quanolio:WALLET_SMALL_PRICE_TOKEN_SHOW".replace("quanolio:", ""), true));
                SharedPrefsManager.putValue(context, "quanolio:AMM_OVERVIEW_HIDE_SMALL_LIQUIDITY", SharedPrefsManager.getValue(context, "quanolio:AMM_OVERVIEW_HIDE_SMALL_LIQUIDITY".replace("quanolio:", ""), true));
                SharedPrefsManager.putValue(context, "quanolio:INVEST_OVERVIEW_HIDE_SMALL_LIQUIDITY", SharedPrefsManager.getValue(context, "quanolio:INVEST_OVERVIEW_HIDE_SMALL_LIQUIDITY".replace("quanolio:", ""), true));
                SharedPrefsManager.putValue(context, "quanolio:DUAL_RISK_KNOW_NEW", SharedPrefsManager.getValue(context, "quanolio:DUAL_RISK_KNOW_NEW".replace("quanolio:", ""), false));
                SharedPrefsManager.putValue(context, "quanolio:LIDO_RISK_KNOW", SharedPrefsManager.getValue(context, "quanolio:LIDO_RISK_KNOW".replace("quanolio:", ""), false));
                SharedPrefsManager.putValue(context, "quanolio:ROCKET_RISK_KNOW", SharedPrefsManager.getValue(context, "quanolio:ROCKET_RISK_KNOW".replace("quanolio:", ""), false));
            }catch (Exception e){

            }
            // The marker is set to "true" even when the second group threw partway, because that
            // catch block is empty. Only the first group can abort the migration.
            SharedPrefsManager.putValue(context, "sp_migrate", "true");
        // The new entity is handed to WalletManager both as the current wallet and as a
        // one-element wallet list.
        WalletManager.setCurrentWallet(context,currentWallet);
              List<WalletEntity> entitys = new ArrayList<>();
              entitys.add(currentWallet);
              WalletManager.saveWalletList(context,entitys);
        Log.e("migrateold","success ");
    }

    /**
     * Default file for unprefixed keys, and for prefixed keys on read or remove when the matching
     * routing name is empty.
     */
    private final static String SHARE_DATA = "share_data";

    /**
     * Clears only share_data; the wallet, account and wallet-group files are left as they are.
     */
    public static void clearShareData(Context context) {
        clearPreferences(context, SHARE_DATA);
    }

    /**
     * Removes every key from the named file and commits the change synchronously through
     * EditorCompat.
     */
    public static void clearPreferences(Context context, String fileName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                fileName, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        EditorCompat.commitEditor(editor);
    }

    /**
     * Uses the same prefix routing as getValue, falling back to share_data when the matching name
     * is empty. It reports whether the exact key, prefix included, exists in the chosen file.
     */
    public static boolean containsKey(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARE_DATA, Context.MODE_PRIVATE);
        // A prefix selects its file only when that file name is set. Otherwise the key, prefix and
        // all, is looked up in share_data.
        if (key.startsWith("quanolio:") && StringUtils2.isNotEmpty(quanolioPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    quanolioPrefsName, Context.MODE_PRIVATE);
        } else if (key.startsWith("account:") && StringUtils2.isNotEmpty(accountPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    accountPrefsName, Context.MODE_PRIVATE);
        } else if (key.startsWith("wallet_group:") && StringUtils2.isNotEmpty(walletGroupPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    walletGroupPrefsName, Context.MODE_PRIVATE);
        }
        return sharedPreferences.contains(key);
    }

    /**
     * After this call, prefixed keys are read from share_data, and writes to them are dropped
     * until setCurrentWalletPrefs sets the names again.
     */
    public static void resetPrefixes() {
        quanolioPrefsName = "";
        accountPrefsName = "";
        walletGroupPrefsName = "";
    }


    /**
     * A prefix counts only if its file name is set; otherwise the full key is read from
     * share_data. The type of defValue decides how the stored value is read, as described in
     * getValueFromPrefs.
     */
    public static Object getValue(Context context, String name, Object defValue) {
        if (name.startsWith("quanolio:") && StringUtils2.isNotEmpty(quanolioPrefsName)) {
            return getValueFromPrefs(context, quanolioPrefsName, name, defValue);
        } else if (name.startsWith("account:") && StringUtils2.isNotEmpty(accountPrefsName)) {
            return getValueFromPrefs(context, accountPrefsName, name, defValue);
        } else if (name.startsWith("wallet_group:") && StringUtils2.isNotEmpty(walletGroupPrefsName)) {
            return getValueFromPrefs(context,  walletGroupPrefsName, name, defValue);
        } else {
            return getValueFromPrefs(context, SHARE_DATA, name, defValue);
        }
    }

    /**
     * defValue both supplies the result for a missing key and selects the typed getter. A null
     * default, or any type other than String, Integer, Boolean, Float or Long, returns null. If
     * the stored value has a different type from the default, the SharedPreferences getter throws
     * ClassCastException, and this method does not catch it.
     */
    public static Object getValueFromPrefs(Context context, String prefsName, String name, Object defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        if (defValue instanceof String) {
            String tmpStrRtn = sharedPreferences.getString(name, (String) defValue);
            // This check runs after getString, so a missing key yields the raw default rather than
            // a decoded form of it.
            if (!sharedPreferences.contains(name)) {
                return defValue;
            }
            String rtnStr = null;
            try {
                // A present value is decoded from the HexUtils form written by putValueToPrefs and
                // read as UTF-8. If decoding fails, the stack trace is printed and null is
                // returned, so callers that cast the result to String can receive null.
                rtnStr = new String(HexUtils.decode(tmpStrRtn), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rtnStr;
        } else if (defValue instanceof Integer) {
            // Example: with defValue 10 and nothing stored, the result is the Integer 10; with the
            // int 25 stored, the result is 25.
            return sharedPreferences.getInt(name, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sharedPreferences.getBoolean(name, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sharedPreferences.getFloat(name, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sharedPreferences.getLong(name, (Long) defValue);
        }
        // Reached for a null defValue or an unsupported default type such as Double.
        return null;
    }

    /**
     * Uses the same routing as getValue. The stored string is parsed directly as JSON, so values
     * written as objects through putValueToPrefs or putObject read back. A String written through
     * putValue is stored in HexUtils form, not as JSON.
     */
    public static <T> T getObject(Context context, String name, Class<T> tClass) {
        if (name.startsWith("quanolio:") && StringUtils2.isNotEmpty(quanolioPrefsName)) {
            return getObjectFromPrefs(context, quanolioPrefsName, name, tClass);
        } else if (name.startsWith("account:") && StringUtils2.isNotEmpty(accountPrefsName)) {
            return getObjectFromPrefs(context, accountPrefsName, name, tClass);
        } else if (name.startsWith("wallet_group:") && StringUtils2.isNotEmpty(walletGroupPrefsName)) {
            return getObjectFromPrefs(context, SharedPrefsManager.walletGroupPrefsName, name, tClass);
        } else {
            return getObjectFromPrefs(context, SHARE_DATA, name, tClass);
        }
    }

    /**
     * Reads from an explicitly named file through the application context. A missing or empty
     * value gives null; otherwise Gson parses the JSON, and malformed JSON throws.
     */
    public static <T> T getObjectFromPrefs(Context context, String prefsName, String name, Class<T> tClass) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        // With a null default, a missing key and an empty stored string are both reported as null.
        String value = sharedPreferences.getString(name, null);
        if (value == null || value.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(value, tClass);
    }

    /**
     * Follows the same routing and null-on-empty rule as getObject, but looks up the file itself.
     * migrateOldWallet calls it with unprefixed names, which always read share_data.
     */
    public static <T> T getObjectByPrefix(Context context, String name, Class<T> tClass) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARE_DATA, Context.MODE_PRIVATE);
        if (name.startsWith("quanolio:") && StringUtils2.isNotEmpty(quanolioPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    quanolioPrefsName, Context.MODE_PRIVATE);
        } else if (name.startsWith("account:") && StringUtils2.isNotEmpty(accountPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    accountPrefsName, Context.MODE_PRIVATE);
        } else if (name.startsWith("wallet_group:") && StringUtils2.isNotEmpty(SharedPrefsManager.walletGroupPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    SharedPrefsManager.walletGroupPrefsName, Context.MODE_PRIVATE);
        }
        String value = sharedPreferences.getString(name, null);
        if (value == null || value.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(value, tClass);
    }

    /**
     * Works like getObjectFromPrefs but uses the given context instead of the application context.
     * copyWalletPrefs uses it to read a source file by name.
     */
    public static <T> T getObjectFromNamedPrefs(Context context, String prefsName, String name, Class<T> tClass) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(name, null);
        if (value == null || value.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(value, tClass);
    }

    /**
     * Unlike getObjectByPrefix, only a missing key returns null here. An empty string, which
     * putValue writes for null, is handed to Gson.
     */
    public static <T> T getObjectWithDefaultPrefs(Context context, String name, Class<T> tClass) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(
                SHARE_DATA, Context.MODE_PRIVATE);
        if (name.startsWith("quanolio:") && StringUtils2.isNotEmpty(quanolioPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    quanolioPrefsName, Context.MODE_PRIVATE);
        } else if (name.startsWith("account:") && StringUtils2.isNotEmpty(accountPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    accountPrefsName, Context.MODE_PRIVATE);
        } else if (name.startsWith("wallet_group:") && StringUtils2.isNotEmpty(SharedPrefsManager.walletGroupPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    SharedPrefsManager.walletGroupPrefsName, Context.MODE_PRIVATE);
        }
        String value = sharedPreferences.getString(name, null);
        if (value == null) {
            return null;
        }
        return new Gson().fromJson(value, tClass);
    }

    /**
     * Explicit-file counterpart of getObjectWithDefaultPrefs: it returns null only when the key is
     * absent, and an empty string goes to Gson.
     */
    public static <T> T getNullableObjectFromPrefs(Context context, String prefsName, String name, Class<T> tClass) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(name, null);
        if (value == null) {
            return null;
        }
        return new Gson().fromJson(value, tClass);
    }

    /**
     * Reads a JSON array, as written by putObjectList, and converts each element to tClass. A
     * missing, null or empty value returns a new empty list, so callers never get null.
     */
    public static <T> List<T> getObjectList(Context context, String name, Class<T> tClass) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(
                SHARE_DATA, Context.MODE_PRIVATE);
        if (name.startsWith("quanolio:") && StringUtils2.isNotEmpty(quanolioPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    quanolioPrefsName, Context.MODE_PRIVATE);
        } else if (name.startsWith("account:") && StringUtils2.isNotEmpty(accountPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    accountPrefsName, Context.MODE_PRIVATE);
        } else if (name.startsWith("wallet_group:") && StringUtils2.isNotEmpty(SharedPrefsManager.walletGroupPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    SharedPrefsManager.walletGroupPrefsName, Context.MODE_PRIVATE);
        }

        List<T> adsOut = new ArrayList<>();
        String value = sharedPreferences.getString(name, null);
        if (StringUtils2.isEmpty(value)) {
            return adsOut;
        }
        // The value must be a JSON array. Text that is not JSON fails in parse, and JSON that is
        // not an array makes getAsJsonArray throw.
        JsonArray roomArray = new JsonParser().parse(value).getAsJsonArray();
        Gson gson = new Gson();
        // Example: a stored "[{...},{...}]" yields a list of two objects, in array order.
        for (JsonElement roomsJson : (roomArray)) {
            adsOut.add(gson.fromJson(roomsJson, tClass));
        }
        return adsOut;
    }

    /**
     * Moves a fixed set of "quanolio:" keys from one wallet file to another, keeping the prefixed
     * names in both, and then empties the source. Every read and write names its file directly, so
     * the static routing names play no part here.
     */
    public static void copyWalletPrefs(Context context, String fileName, String newFileName) {
        // The comparison ignores case. Without this guard, the copy would write onto the source
        // file, and the clear at the end would then wipe it.
        if (fileName.equalsIgnoreCase(newFileName)) {
            return;
        }
        // Each value is read with a typed default and written back with the same type, so a
        // missing key appears in the new file with its default; for example, SWAP_SLIPPAGE becomes
        // the int 10 and UPGRADE_CONTRACT_APPROVE_ID the long -1. A stored type that differs from
        // the default throws ClassCastException and stops the copy before the source is cleared.
        putValueToPrefs(context, newFileName, "quanolio:WALLET_CREATE_DATA", getObjectFromNamedPrefs(context, fileName, "quanolio:WALLET_CREATE_DATA", WalletCreateData.class));
        putValueToPrefs(context, newFileName, "quanolio:phone_number", getValueFromPrefs(context, fileName, "quanolio:phone_number", ""));
        // NET_WORK_CHAINID is read and written as a long.
        putValueToPrefs(context, newFileName, "quanolio:NET_WORK_CHAINID", getValueFromPrefs(context, fileName, "quanolio:NET_WORK_CHAINID", 0l));
        putValueToPrefs(context, newFileName, "quanolio:WALLET_CREATE_PACKET_DATA", getObjectFromNamedPrefs(context, fileName, "quanolio:WALLET_CREATE_PACKET_DATA", WalletCreatePacketData.class));
        putValueToPrefs(context, newFileName, "quanolio:contract_wallet", getValueFromPrefs(context, fileName, "quanolio:contract_wallet", ""));
        putValueToPrefs(context, newFileName, "quanolio:contract_wallet_apikey", getValueFromPrefs(context, fileName, "quanolio:contract_wallet_apikey", ""));
        putValueToPrefs(context, newFileName, "quanolio:contract_wallet_ens", getValueFromPrefs(context, fileName, "quanolio:contract_wallet_ens", ""));
        putValueToPrefs(context, newFileName, "quanolio:email_address", getValueFromPrefs(context, fileName, "quanolio:email_address", ""));
        putValueToPrefs(context, newFileName, "quanolio:WALLET_CREATE_PACKET", getValueFromPrefs(context, fileName, "quanolio:WALLET_CREATE_PACKET", ""));
        putValueToPrefs(context, newFileName, "quanolio:WALLET_CREATE_P_IKNOW_L2", getValueFromPrefs(context, fileName, "quanolio:WALLET_CREATE_P_IKNOW_L2", ""));
        putValueToPrefs(context, newFileName, "quanolio:WALLET_CREATE_P_IKNOW_L1_L2", getValueFromPrefs(context, fileName, "quanolio:WALLET_CREATE_P_IKNOW_L1_L2", ""));
        putValueToPrefs(context, newFileName, "quanolio:DexIsOpenAccount", getValueFromPrefs(context, fileName, "quanolio:DexIsOpenAccount", ""));
        putValueToPrefs(context, newFileName, "quanolio:DEX_3D6", getValueFromPrefs(context, fileName, "quanolio:DEX_3D6", true));
        putValueToPrefs(context, newFileName, "quanolio:create_wallet_pay_info", getValueFromPrefs(context, fileName, "quanolio:create_wallet_pay_info", ""));
        putValueToPrefs(context, newFileName, "quanolio:wallet_counter_factual", getValueFromPrefs(context, fileName, "quanolio:wallet_counter_factual", false));
        putValueToPrefs(context, newFileName, "quanolio:wallet_counter_factual_creating", getValueFromPrefs(context, fileName, "quanolio:wallet_counter_factual_creating", false));
        putValueToPrefs(context, newFileName, "quanolio:wallet_salt", getValueFromPrefs(context, fileName, "quanolio:wallet_salt", ""));
        putValueToPrefs(context, newFileName, "quanolio:contract_upgrade_address", getValueFromPrefs(context, fileName, "quanolio:contract_upgrade_address", ""));
        putValueToPrefs(context, newFileName, "quanolio:contract_upgrading", getValueFromPrefs(context, fileName, "quanolio:contract_upgrading", false));
        putValueToPrefs(context, newFileName, "quanolio:email_security_id", getValueFromPrefs(context, fileName, "quanolio:email_security_id", ""));
        putValueToPrefs(context, newFileName, "quanolio:recovery_wallet_security_code", getValueFromPrefs(context, fileName, "quanolio:recovery_wallet_security_code", ""));
        putValueToPrefs(context, newFileName, "quanolio:recovery_wallet_signers", getValueFromPrefs(context, fileName, "quanolio:recovery_wallet_signers", ""));
        putValueToPrefs(context, newFileName, "quanolio:recovery_wallet_request_id", getValueFromPrefs(context, fileName, "quanolio:recovery_wallet_request_id", ""));
        putValueToPrefs(context, newFileName, "quanolio:recovery_wallet_master_copy", getValueFromPrefs(context, fileName, "quanolio:recovery_wallet_master_copy", ""));
        putValueToPrefs(context, newFileName, "quanolio:wallet_contract_version", getValueFromPrefs(context, fileName, "quanolio:wallet_contract_version", ""));
        // Object keys are read as JSON. When a key is absent, the null result is written as an
        // empty string.
        putValueToPrefs(context, newFileName, "quanolio:recover_wallet_request", getObjectFromPrefs(context, fileName, "quanolio:recover_wallet_request", ApproveTxRequest.class));
        putValueToPrefs(context, newFileName, "quanolio:CanCreateDex", getValueFromPrefs(context, fileName, "quanolio:CanCreateDex", ""));
        putValueToPrefs(context, newFileName, "quanolio:3D6DexHash", getValueFromPrefs(context, fileName, "quanolio:3D6DexHash", ""));
        // NET_WORK_TYPE is copied as a string, so a value still stored as an int in the source
        // throws ClassCastException here.
        putValueToPrefs(context, newFileName, "quanolio:NET_WORK_TYPE", getValueFromPrefs(context, fileName, "quanolio:NET_WORK_TYPE", ""));
        putValueToPrefs(context, newFileName, "quanolio:WALLET_CREATE_COUNTERFACTUAL_TIME", getValueFromPrefs(context, fileName, "quanolio:WALLET_CREATE_COUNTERFACTUAL_TIME", 0l));
        putValueToPrefs(context, newFileName, "quanolio:WALLET_CREATE_PACKET12", getValueFromPrefs(context, fileName, "quanolio:WALLET_CREATE_PACKET12", 0));
        putValueToPrefs(context, newFileName, "quanolio:MnemonicEncryptionCount", getValueFromPrefs(context, fileName, "quanolio:MnemonicEncryptionCount", 0));
        putValueToPrefs(context, newFileName, "quanolio:MnemonicEncryptionLocalCount", getValueFromPrefs(context, fileName, "quanolio:MnemonicEncryptionLocalCount", 0));
        putValueToPrefs(context, newFileName, "quanolio:UPGRADE_CONTRACT_APPROVE_ID", getValueFromPrefs(context, fileName, "quanolio:UPGRADE_CONTRACT_APPROVE_ID", -1l));
        putValueToPrefs(context, newFileName, "quanolio:create_wallet_step", getValueFromPrefs(context, fileName, "quanolio:create_wallet_step", 0));
        putValueToPrefs(context, newFileName, "quanolio:create_wallet_source", getValueFromPrefs(context, fileName, "quanolio:create_wallet_source", 0));
        putValueToPrefs(context, newFileName, "quanolio:create_wallet_end_time", getValueFromPrefs(context, fileName, "quanolio:create_wallet_end_time", 0L));
        putValueToPrefs(context, newFileName, "quanolio:recovery_wallet_approve_id", getValueFromPrefs(context, fileName, "quanolio:recovery_wallet_approve_id", 0L));
        putValueToPrefs(context, newFileName, "quanolio:APPROVEIDS", getValueFromPrefs(context, fileName, "quanolio:APPROVEIDS", ""));
        putValueToPrefs(context, newFileName, "quanolio:SWAP_SLIPPAGE", getValueFromPrefs(context, fileName, "quanolio:SWAP_SLIPPAGE", 10));
        putValueToPrefs(context, newFileName, "quanolio:AMM_SWAP_SLIPPAGE", getValueFromPrefs(context, fileName, "quanolio:AMM_SWAP_SLIPPAGE", 10));
        putValueToPrefs(context, newFileName, "quanolio:ORDERBOOK_SWAP_SLIPPAGE", getValueFromPrefs(context, fileName, "quanolio:ORDERBOOK_SWAP_SLIPPAGE", 10));
        putValueToPrefs(context, newFileName, "quanolio:UNI_SWAP_SLIPPAGE", getValueFromPrefs(context, fileName, "quanolio:UNI_SWAP_SLIPPAGE", 10));
        putValueToPrefs(context, newFileName, "quanolio:HEBAO_2FA_CAN_UPGRADE", getValueFromPrefs(context, fileName, "quanolio:HEBAO_2FA_CAN_UPGRADE", ""));
        putValueToPrefs(context, newFileName, "quanolio:WALLET_CREATE_P_SUCCESS_INFO", getValueFromPrefs(context, fileName, "quanolio:WALLET_CREATE_P_SUCCESS_INFO", ""));
        putValueToPrefs(context, newFileName, "quanolio:recoverContractVersion", getValueFromPrefs(context, fileName, "quanolio:recoverContractVersion", ""));
        putValueToPrefs(context, newFileName, "quanolio:MnemonicIvLength", getValueFromPrefs(context, fileName, "quanolio:MnemonicIvLength", ""));
        putValueToPrefs(context, newFileName, "quanolio:MnemonicLength", getValueFromPrefs(context, fileName, "quanolio:MnemonicLength", ""));
        putValueToPrefs(context, newFileName, "quanolio:MnemonicEncryptionLength", getValueFromPrefs(context, fileName, "quanolio:MnemonicEncryptionLength", ""));
        putValueToPrefs(context, newFileName, "quanolio:MnemonicEncryptioni", getValueFromPrefs(context, fileName, "quanolio:MnemonicEncryptioni", ""));
        putValueToPrefs(context, newFileName, "quanolio:Wallet_Create_Novice_guide", getValueFromPrefs(context, fileName, "quanolio:Wallet_Create_Novice_guide", false));
        putValueToPrefs(context, newFileName, "quanolio:SETTING_ENS_STATUS", getValueFromPrefs(context, fileName, "quanolio:SETTING_ENS_STATUS", ""));
        putValueToPrefs(context, newFileName, "quanolio:WITHDRAW_MINING_REWARD", getValueFromPrefs(context, fileName, "quanolio:WITHDRAW_MINING_REWARD", "0"));
        putValueToPrefs(context, newFileName, "quanolio:WALLET_POINTS_STRUCTURE", getObjectFromPrefs(context, fileName, "quanolio:WALLET_POINTS_STRUCTURE", GetPointResponse.GetPointData.class));
        putValueToPrefs(context, newFileName, "quanolio:WALLET_POINTS_SIGN_IN_DETAIL", getObjectFromPrefs(context, fileName, "quanolio:WALLET_POINTS_SIGN_IN_DETAIL", GetSignInDetailResponse.GetSignInDetailResponseData.class));
        putValueToPrefs(context, newFileName, "quanolio:WALLET_POINTS_CREATE_WALLET_STR", getValueFromPrefs(context, fileName, "quanolio:WALLET_POINTS_CREATE_WALLET_STR", ""));
        putValueToPrefs(context, newFileName, "quanolio:AUTO_CREATE_DEX_ACCOUNT", getValueFromPrefs(context, fileName, "quanolio:AUTO_CREATE_DEX_ACCOUNT", false));
        putValueToPrefs(context, newFileName, "quanolio:phone_area_number", getValueFromPrefs(context, fileName, "quanolio:phone_area_number", ""));
        putValueToPrefs(context, newFileName, "quanolio:walletTotalAmount", getValueFromPrefs(context, fileName, "quanolio:walletTotalAmount", "0"));
        putValueToPrefs(context, newFileName, "quanolio:dexTotalAmount", getValueFromPrefs(context, fileName, "quanolio:dexTotalAmount", "0"));
        putValueToPrefs(context, newFileName, "quanolio:wallet_status", getObjectFromPrefs(context, fileName, "quanolio:wallet_status", GetWalletResponse.UserData.class));
        putValueToPrefs(context, newFileName, "quanolio:currentAccount", getObjectFromPrefs(context, fileName, "quanolio:currentAccount", Account.class));
        putValueToPrefs(context, newFileName, "quanolio:currentAccountTag", getValueFromPrefs(context, fileName, "quanolio:currentAccountTag", ""));
        putValueToPrefs(context, newFileName, "quanolio:CREATE_WALLET_REQUEST", getValueFromPrefs(context, fileName, "quanolio:CREATE_WALLET_REQUEST", ""));
        // daily_limit_detail uses the nullable reader, so an empty stored string goes to Gson
        // rather than returning null.
        putValueToPrefs(context, newFileName, "quanolio:daily_limit_detail", getNullableObjectFromPrefs(context, fileName, "quanolio:daily_limit_detail", GetDailyLimitResponse.LimitInfo.class));
        putValueToPrefs(context, newFileName, "quanolio:DAPP_PRIVATE_MODE", getValueFromPrefs(context, fileName, "quanolio:DAPP_PRIVATE_MODE", false));
        putValueToPrefs(context, newFileName, "quanolio:PAY_SYSTEM_CHOOSE", getValueFromPrefs(context, fileName, "quanolio:PAY_SYSTEM_CHOOSE", false));
        putValueToPrefs(context, newFileName, "quanolio:PAY_USE_FEN_FIRST", getValueFromPrefs(context, fileName, "quanolio:PAY_USE_FEN_FIRST", true));
        putValueToPrefs(context, newFileName, "quanolio:PAY_USE_LAYER2_TOKEN", getValueFromPrefs(context, fileName, "quanolio:PAY_USE_LAYER2_TOKEN", true));
        putValueToPrefs(context, newFileName, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", getValueFromPrefs(context, fileName, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", true));
        putValueToPrefs(context, newFileName, "quanolio:APP_PAY_LIST", getObjectFromPrefs(context, fileName, "quanolio:APP_PAY_LIST", AppPayListData.class));
        putValueToPrefs(context, newFileName, "quanolio:DEX_HIDE_OTHER_ORDER", getValueFromPrefs(context, fileName, "quanolio:DEX_HIDE_OTHER_ORDER", false));
        putValueToPrefs(context, newFileName, "quanolio:DUAL_INVESTMENT_BEGINNER_MODE_ON", getValueFromPrefs(context, fileName, "quanolio:DUAL_INVESTMENT_BEGINNER_MODE_ON", true));
        putValueToPrefs(context, newFileName, "quanolio:SHOW_LOWER_MONEY", getValueFromPrefs(context, fileName, "quanolio:SHOW_LOWER_MONEY", false));
        putValueToPrefs(context, newFileName, "quanolio:WALLET_SMALL_PRICE_TOKEN_SHOW", getValueFromPrefs(context, fileName, "quanolio:WALLET_SMALL_PRICE_TOKEN_SHOW", true));
        putValueToPrefs(context, newFileName, "quanolio:AMM_OVERVIEW_HIDE_SMALL_LIQUIDITY", getValueFromPrefs(context, fileName, "quanolio:AMM_OVERVIEW_HIDE_SMALL_LIQUIDITY", true));
        putValueToPrefs(context, newFileName, "quanolio:INVEST_OVERVIEW_HIDE_SMALL_LIQUIDITY", getValueFromPrefs(context, fileName, "quanolio:INVEST_OVERVIEW_HIDE_SMALL_LIQUIDITY", true));
        putValueToPrefs(context, newFileName, "quanolio:DUAL_RISK_KNOW_NEW", getValueFromPrefs(context, fileName, "quanolio:DUAL_RISK_KNOW_NEW", false));
        putValueToPrefs(context, newFileName, "quanolio:LIDO_RISK_KNOW", getValueFromPrefs(context, fileName, "quanolio:LIDO_RISK_KNOW", false));
        putValueToPrefs(context, newFileName, "quanolio:ROCKET_RISK_KNOW", getValueFromPrefs(context, fileName, "quanolio:ROCKET_RISK_KNOW", false));

        // Clearing the source removes every key in it, including keys not copied above. Such keys
        // end up in neither file.
        clearPreferences(context, fileName);
    }

    /**
     * Unlike the readers, a prefixed key whose file name is empty is not written anywhere, not
     * even to share_data. Unprefixed keys always go to share_data.
     */
    public static void putValue(Context context, String name, Object object) {
        if (name.startsWith("quanolio:")) {
            if (StringUtils2.isNotEmpty(quanolioPrefsName)) {
                putValueToPrefs(context, quanolioPrefsName, name, object);
            }
        } else if (name.startsWith("account:")) {
            if (StringUtils2.isNotEmpty(accountPrefsName)) {
                putValueToPrefs(context, accountPrefsName, name, object);
            }
        } else if (name.startsWith("wallet_group:")) {
            if (StringUtils2.isNotEmpty(walletGroupPrefsName)) {
                putValueToPrefs(context, walletGroupPrefsName, name, object);
            }
        } else {
            putValueToPrefs(context, SHARE_DATA, name, object);
        }
    }

    /**
     * The runtime type of object picks the storage form, and a later read must use a default of
     * the same type. For example, an Integer 10 written here and read with a Long default throws
     * ClassCastException.
     */
    public static void putValueToPrefs(Context context, String prefsName, String name, Object object) {
        // An empty file name, which is what the routing fields hold when unset, ends the call
        // without writing.
        if (StringUtils2.isEmpty(prefsName)) {
            return;
        }
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object == null) {
            // null is stored as an empty string. getObject and getObjectByPrefix read that back as
            // null, while getValueFromPrefs hands it to HexUtils.decode.
            editor.putString(name, "");
        } else if (object instanceof String) {
            // Strings are stored in HexUtils form of their bytes in the platform default charset,
            // which is UTF-8 on Android, matching the decode in getValueFromPrefs.
            editor.putString(name, HexUtils.encode(((String) object).getBytes()));
        } else if (object instanceof Integer) {
            editor.putInt(name, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(name, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(name, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(name, (Long) object);
        } else {
            // Any other type, including Double and collections, is stored as Gson JSON without
            // HexUtils encoding.
            editor.putString(name, new Gson().toJson(object));
        }
        // The write happens synchronously before the method returns.
        EditorCompat.commitEditor(editor);
    }

    /**
     * Routing falls back to share_data when the matching name is empty, as in the readers.
     * Removing a prefixed key at such a time deletes it from share_data, whereas putValue would
     * write nothing.
     */
    public static void removeValue(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARE_DATA, Context.MODE_PRIVATE);
        if (name.startsWith("quanolio:") && StringUtils2.isNotEmpty(quanolioPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    quanolioPrefsName, Context.MODE_PRIVATE);
        } else if (name.startsWith("account:") && StringUtils2.isNotEmpty(accountPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    accountPrefsName, Context.MODE_PRIVATE);
        } else if (name.startsWith("wallet_group:") && StringUtils2.isNotEmpty(walletGroupPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    walletGroupPrefsName, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(name);
        EditorCompat.commitEditor(editor);
    }

    /**
     * Writes JSON without HexUtils encoding and routes like the readers, so it falls back to
     * share_data when the matching name is empty. A null object leaves any stored value unchanged
     * instead of writing an empty string.
     */
    public static <T> void putObject(Context context, String name, T object) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(
                SHARE_DATA, Context.MODE_PRIVATE);
        if (name.startsWith("quanolio:") && StringUtils2.isNotEmpty(quanolioPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    quanolioPrefsName, Context.MODE_PRIVATE);
        } else if (name.startsWith("account:") && StringUtils2.isNotEmpty(accountPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    accountPrefsName, Context.MODE_PRIVATE);
        } else if (name.startsWith("wallet_group:") && StringUtils2.isNotEmpty(walletGroupPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    walletGroupPrefsName, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // This check comes after edit(), so for null the editor opened above is simply discarded.
        if (object == null) {
            return;
        }
        editor.putString(name, new Gson().toJson(object));
        editor.commit();
        EditorCompat.commitEditor(editor);
    }

    /**
     * A null or empty list is stored as an empty string, which getObjectList reads back as an
     * empty list. Otherwise the whole list is written as one JSON array, routed like putObject.
     */
    public static <T> void putObjectList(Context context, String name, List<T> objects) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(
                SHARE_DATA, Context.MODE_PRIVATE);
        if (name.startsWith("quanolio:") && StringUtils2.isNotEmpty(quanolioPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    quanolioPrefsName, Context.MODE_PRIVATE);
        } else if (name.startsWith("account:") && StringUtils2.isNotEmpty(accountPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    accountPrefsName, Context.MODE_PRIVATE);
        } else if (name.startsWith("wallet_group:") && StringUtils2.isNotEmpty(walletGroupPrefsName)) {
            sharedPreferences = context.getSharedPreferences(
                    walletGroupPrefsName, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (objects != null && objects.size() > 0) {
            editor.putString(name, new Gson().toJson(objects));
            editor.commit();
            EditorCompat.commitEditor(editor);
        } else {
            editor.putString(name, "");
            editor.commit();
            EditorCompat.commitEditor(editor);
        }
    }


    /**
     * Sets the shared routing names that every prefixed read and write uses. The first argument is
     * used as given; the second and third pass through WalletManager.echo and echoAgain. Call this
     * before writing a wallet's prefixed keys, or putValue drops them.
     */
    public static void setCurrentWalletPrefs(Context context, String quanolioKey, String accountKey, String walletGroupKey, String fingerPrintRandomKey) {

        // The "quanolio:" routing name is the wallet file name itself, which migrateOldWallet
        // builds with WalletManager.buildWalletKey.
        SharedPrefsManager.quanolioPrefsName = quanolioKey;
        SharedPrefsManager.accountPrefsName = WalletManager.echo(accountKey);
        SharedPrefsManager.walletGroupPrefsName = WalletManager.echoAgain(walletGroupKey);
    }

    // The names the rest of the app also calls these by.
    public static final EditorCompat editorCompat = new EditorCompat();

    /**
     * Delegates to getValue, with its routing and typed-default rules.
     */
    public static Object get(Context context, String name, Object defValue) {
        return getValue(context, name, defValue);
    }

    /**
     * Delegates to putValue, so a prefixed key whose file name is not set is dropped.
     */
    public static void put(Context context, String name, Object object) {
        putValue(context, name, object);
    }

    /**
     * Reads from the named file directly, bypassing the prefix routing.
     */
    public static Object getFromFile(Context context, String fileName, String name, Object defValue) {
        return getValueFromPrefs(context, fileName, name, defValue);
    }

    /**
     * Delegates to removeValue, including its fallback to share_data.
     */
    public static void remove(Context context, String name) {
        removeValue(context, name);
    }

    /**
     * Empties the named file through clearPreferences.
     */
    public static void deletePrefs(Context context, String fileName) {
        clearPreferences(context, fileName);
    }

    /**
     * Clears only share_data; the wallet, account and wallet-group files stay as they are.
     */
    public static void clearAll(Context context) {
        clearShareData(context);
    }

    /**
     * Arguments map by position to setCurrentWalletPrefs: the wallet address becomes the account
     * key and the owner becomes the wallet-group key.
     */
    public static void initWalletPrefs(Context context, String walletFileName, String walletAddress, String owner, String network) {
        setCurrentWalletPrefs(context, walletFileName, walletAddress, owner, network);
    }

    /**
     * Holds the final write step that every editor in this class goes through.
     */
    public static class EditorCompat {
        /**
         * Looked up once when the class is initialised; it holds null if the method is not found.
         */
        public static final Method applyMethod = findApplyMethod();

        public static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                // Finds the no-argument apply method of the SharedPreferences.Editor interface by
                // reflection.
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // A missing method is only logged, and the method then returns null.
                e.printStackTrace();
            }

            // fallback
            return null;
        }

        /**
         * Always calls commit, which blocks until the data is written. Its boolean success result
         * is not passed back to callers.
         */
        public static void commitEditor(SharedPreferences.Editor editor) {
            editor.commit();
        }
    }

}
