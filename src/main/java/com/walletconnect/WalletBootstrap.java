/*
 * Drives the wallet lifecycle: importing contract wallets from a seed phrase or a cloud backup,
 * finishing a created wallet, switching, removing and reloading wallet data. Most paths end in
 * activateWallet, which checks the network config, makes a wallet current, resets many singleton
 * caches and closes sessions, then chains into loadInitialData or refreshData once the account is
 * fetched. The static MainPageNoWalletFragment.selectedWallet is shared state:
 * setupTemporaryWallet fills it, releaseCurrentWallet restores from it, the switch paths read and
 * clear it. Import paths leave 'false' flags that checkWalletStatusesInBackground later reads on a
 * worker thread.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.RoomDefaultData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.lightcone.BackUpGoogleCloudData;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NetworkConfigData;
import quanolio.defi.walletsdk.model.response.relay.GetEthBalancesResponse;

import org.greenrobot.eventbus.EventBus;
import org.web3j.crypto.Credentials;

/**
 * All members are static; state lives in the singletons and preference stores it calls.
 */
public class WalletBootstrap {

    /**
     * Entry point for a full reload: domain selection runs first, and refreshData(callback, true)
     * follows whether selection succeeds or fails.
     */
    public static void loadInitialData(DomainCallback callback) {
        selectDomainThenRefresh(callback);
    }

    /**
     * showLoading goes straight to fetchRoomData as its fullReset flag, so true also reinitializes
     * and refetches token, price and pool data.
     */
    public static void refreshData(DomainCallback callback, boolean showLoading) {
        fetchRoomData(callback, showLoading);
    }

    /**
     * Returns 0 on success, 1 when the seed phrase yields no address or a wallet entity can't be
     * created, and 2 when a local wallet already has the derived owner address. Entries in
     * walletContractInfos are changed in place when their network is empty. The first imported
     * wallet is activated at the end, so the list is expected to hold at least one entry.
     */
    public static int importSmartWallets(Context context,
                                        String normalizedSeedPhrase,
                                        List<GetWalletContractVersion.WalletContractInfo> walletContractInfos) {
        final List<WalletEntity> existingWallets = AccountUtils.getAllWallets(APP.getInstance());
        // Derives the owner key on the standard Ethereum BIP-44 path with an empty passphrase;
        // restoreFromGoogleBackup uses the same path, so both flows find the same owner for one
        // phrase.
        final Credentials derivedCredentials =
                HdWalletDeriver.deriveCredentials(normalizedSeedPhrase, "m/44'/60'/0'/0", "");

        // A null result and an empty address both count as failure and return 1.
        if (derivedCredentials == null || StringUtils2.isEmpty(derivedCredentials.getAddress())) {
            return 1;
        }

        // Owner addresses are compared case-insensitively, so the same hex address in upper, lower
        // or mixed case counts as a duplicate.
        for (int i = 0; i < existingWallets.size(); i++) {
            if (existingWallets.get(i).owner.equalsIgnoreCase(derivedCredentials.getAddress())) {
                return 2;
            }
        }

        final List<WalletEntity> importedWallets = new ArrayList<>();
        for (int i = 0; i < walletContractInfos.size(); i++) {
            // An empty network falls back to Sepolia on testnet builds and Ethereum otherwise, so
            // parseNetworkType never gets an empty name here.
            if (StringUtils2.isEmpty(walletContractInfos.get(i).network)) {
                walletContractInfos.get(i).network = ApiConfig.isTestnet()
                        ? WalletNetWorkType.Sepolia.toString()
                        : WalletNetWorkType.Ethereum.toString();
            }
            WalletInfo walletInfo = WalletInfo.builder()
                    .smartWallet(true)
                    .networkType(AccountUtils.parseNetworkType(walletContractInfos.get(i).network))
                    .build();
            WalletEntity walletEntity = createWalletEntity(
                    context,
                    walletContractInfos.get(i).wallet,
                    normalizedSeedPhrase,
                    walletContractInfos.get(i).salt,
                    walletInfo);
            // Returning 1 here stops the loop; entries handled before this one keep what
            // createWalletEntity already stored for them.
            if (walletEntity == null) {
                return 1;
            }
            AccountUtils.saveSalt(APP.getInstance(), walletContractInfos.get(i).salt);
            AccountUtils.saveWalletFactory(APP.getInstance(), walletContractInfos.get(i).walletFactory);
            // The status flag set to 'false' marks the wallet as pending;
            // checkWalletStatusesInBackground, started at the end, handles wallets whose flag
            // reads 'false'.
            SharedPrefsManager.putValue(APP.getInstance(), "quanolio:WALLET_STATUS_CHECKED", "false");
            SharedPrefsManager.putValueToPrefs(APP.getInstance(), walletEntity.getWalletFileName(),
                    "quanolio:HEBAO_2FA_CAN_UPGRADE", "true");
            SharedPrefsManager.putValueToPrefs(APP.getInstance(), AccountUtils.getOwnerGroupPrefsName(walletEntity.owner),
                    "wallet_group:SEED_PHRASE_IS_BACKUP", "true");
            importedWallets.add(walletEntity);
        }

        // The entities are added to the account list again, in input order, only after every entry
        // was created.
        for (int i = 0; i < importedWallets.size(); i++) {
            AccountUtils.addWallet(APP.getInstance(), importedWallets.get(i), false);
        }

        // Owner status flag is reset to 'false' so the owner-level contract check treats it as
        // pending again.
        SharedPrefsManager.putValue(APP.getInstance(), "wallet_group:WALLET_OWNER_STATUS_CHECKED", "false");
        SharedPrefsManager.putValue(APP.getInstance(), "CHANGE_NETWORK_GUIDE", "true");

        // Activates the first imported wallet with contract reload and the full reload path
        // (clearDexCaches true), then starts the delayed status checks; no callback is passed.
        activateWallet(importedWallets.get(0), null, true, true);
        checkWalletStatusesInBackground();
        return 0;
    }

    /**
     * Same flow as importSmartWallets, but it reports through the callback and a boolean:
     * onError(null) when derivation or creation fails, onError with a message when the owner
     * already exists locally, and true once the first restored wallet is handed to activateWallet.
     * It saves no wallet factory and stores a backup time per restored account.
     */
    public static boolean restoreFromGoogleBackup(Context context,
                                                  String normalizedSeedPhrase,
                                                  List<BackUpGoogleCloudData.BackUpGoogleCloudWallet> walletBackups,
                                                  DomainCallback callback) {
        final List<WalletEntity> existingWallets = AccountUtils.getAllWallets(APP.getInstance());
        final Credentials derivedCredentials =
                HdWalletDeriver.deriveCredentials(normalizedSeedPhrase, "m/44'/60'/0'/0", "");

        if (derivedCredentials == null || StringUtils2.isEmpty(derivedCredentials.getAddress())) {
            if (callback != null) {
                callback.onError(null);
            }
            return false;
        }

        for (int i = 0; i < existingWallets.size(); i++) {
            if (existingWallets.get(i).owner.equalsIgnoreCase(derivedCredentials.getAddress())) {
                if (callback != null) {
                    callback.onError(new Exception("Local have the same owner"));
                }
                return false;
            }
        }

        final List<WalletEntity> restoredWallets = new ArrayList<>();
        for (int i = 0; i < walletBackups.size(); i++) {
            // Entries with an empty c1 get the default network name for the current build before
            // parsing, which changes the caller's backup list.
            if (StringUtils2.isEmpty(walletBackups.get(i).c1)) {
                walletBackups.get(i).c1 = ApiConfig.isTestnet()
                        ? WalletNetWorkType.Sepolia.toString()
                        : WalletNetWorkType.Ethereum.toString();
            }
            WalletInfo walletInfo = WalletInfo.builder()
                    .smartWallet(true)
                    .networkType(AccountUtils.parseNetworkType(walletBackups.get(i).c1))
                    .build();
            WalletEntity walletEntity = createWalletEntity(
                    context,
                    walletBackups.get(i).w1,
                    normalizedSeedPhrase,
                    walletBackups.get(i).s1,
                    walletInfo);
            if (walletEntity == null) {
                if (callback != null) {
                    callback.onError(null);
                }
                return false;
            }
            AccountUtils.saveSalt(APP.getInstance(), walletBackups.get(i).s1);
            SharedPrefsManager.putValue(APP.getInstance(), "quanolio:WALLET_STATUS_CHECKED", "false");
            SharedPrefsManager.putValueToPrefs(APP.getInstance(), walletEntity.getWalletFileName(),
                    "quanolio:HEBAO_2FA_CAN_UPGRADE", "true");
            // The backup time is the value of TimeUtils.c(), stored in the account preferences
            // keyed by the wallet address rather than the owner group.
            SharedPrefsManager.putValueToPrefs(APP.getInstance(), AccountUtils.getAccountPrefsName(walletEntity.walletAddress),
                    "account:GOOGLE_BACKUP_TIME", TimeUtils.c());
            restoredWallets.add(walletEntity);
        }

        for (int i = 0; i < restoredWallets.size(); i++) {
            AccountUtils.addWallet(APP.getInstance(), restoredWallets.get(i), false);
        }

        SharedPrefsManager.putValue(APP.getInstance(), "wallet_group:WALLET_OWNER_STATUS_CHECKED", "false");
        SharedPrefsManager.putValue(APP.getInstance(), "CHANGE_NETWORK_GUIDE", "true");

        // Unlike importSmartWallets, the callback is passed to activateWallet, so the caller is
        // notified from the later data reload.
        activateWallet(restoredWallets.get(0), callback, true, true);
        checkWalletStatusesInBackground();
        return true;
    }

    /**
     * Applies the contract address and network of a wallet that just finished creation to the
     * current wallet, saves it, and switches to it with an explicit network-change decision.
     */
    public static void finishWalletCreation(String contractAddress,
                                            WalletNetWorkType networkType,
                                            AccountUtils.WalletState walletState,
                                            DomainCallback callback) {
        // The network counts as changed when no wallet is selected or the selected wallet's
        // network name differs case-insensitively from networkType. It is computed now because
        // selectedWallet is cleared before the switch below.
        boolean networkChanged = false;
        if (MainPageNoWalletFragment.selectedWallet != null) {
            networkChanged = !MainPageNoWalletFragment.selectedWallet.getNetworkType().toString()
                    .equalsIgnoreCase(networkType.toString());
        } else {
            networkChanged = true;
        }

        // The current wallet is used without a null check; its file name is rebuilt from the
        // contract address and network name.
        WalletEntity walletEntity = AccountUtils.getCurrentWallet(APP.getInstance());
        walletEntity.setWalletFileName(
                AccountUtils.buildWalletFileName(APP.getInstance(), contractAddress, networkType.toString()));
        walletEntity.setContractAddress(contractAddress);
        walletEntity.setNetworkType(networkType);
        AccountUtils.saveWallet(APP.getInstance(), walletEntity);
        MainPageNoWalletFragment.selectedWallet = null;
        // The new contract address is stored globally, the pending address is set to the zero
        // address, and the wallet is marked activated with recovery finished.
        AccountUtils.saveContractAddress(APP.getInstance(), contractAddress);
        AccountUtils.saveWalletState(APP.getInstance(), walletState);
        AccountUtils.savePendingAddress(APP.getInstance(), "0x0000000000000000000000000000000000000000");
        AccountUtils.setActivated(APP.getInstance(), true);
        AccountUtils.saveRecoverStep(APP.getInstance(), AccountUtils.RecoverStep.STEP_FINISHED);
        // Runs after saveContractAddress, so when a pending contract is recorded it copies this
        // new address onto the current wallet.
        syncCurrentWalletContract();
        SharedPrefsManager.putValue(APP.getInstance(), "quanolio:HEBAO_2FA_CAN_UPGRADE", "true");
        SharedPrefsManager.putValue(APP.getInstance(), "quanolio:NET_WORK_CHAINID",
                AppConfigManager.getInstance(APP.getInstance()).getChainId(networkType.toString()));
        // A non-empty 'true' or 'false' flag makes switchWalletInternal use this decision instead
        // of its own comparison; contracts are reloaded.
        switchWalletInternal(walletEntity, callback, true, networkChanged ? "true" : "false");
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
        MainPageNoWalletFragment.selectedWallet = null;
    }

    /**
     * Imports the seed phrase as a new wallet bound to walletAccountFileName under the given
     * network. Returns null when the name is empty, the import reports failure, or any exception
     * is thrown. On success the entity is already in the wallet list, and global account values
     * are written: contract address, state CREATE, zero pending address, activated flag, recovery
     * finished, salt and chain id.
     */
    public static WalletEntity createWalletEntity(Context context,
                                                  String walletAccountFileName,
                                                  String normalizedSeedPhrase,
                                                  String salt,
                                                  WalletInfo walletInfo) {
        try {
            if (!StringUtils2.isEmpty(walletAccountFileName)) {
                // Caches are cleared before the import so the reads that follow start from reset
                // account state.
                AccountUtils.resetCache();
                boolean created = AccountUtils.importWallet(context, normalizedSeedPhrase, walletInfo);
                if (!created) {
                    AccountUtils.resetCache();
                    return null;
                }

                // The entity configured from here on is whatever getCurrentWallet returns right
                // after the import.
                WalletEntity walletEntity = AccountUtils.getCurrentWallet(APP.getInstance());
                walletEntity.setWalletFileName(AccountUtils.buildWalletFileName(APP.getInstance(), walletAccountFileName, walletInfo.getNetworkType().toString()));
                // walletAccountFileName serves as both the account name and the contract address,
                // and also seeds the file name built above.
                walletEntity.walletAccountFileName = walletAccountFileName;
                walletEntity.setContractAddress(walletAccountFileName);
                // Wallet preferences are initialized with the entity's network before
                // setNetworkType on the next line replaces it.
                SharedPrefsManager.initWalletPrefs(context, walletEntity.walletFileName, walletAccountFileName, walletEntity.owner, walletEntity.network.toString());
                walletEntity.setNetworkType(walletInfo.getNetworkType());
                AccountUtils.addWallet(APP.getInstance(), walletEntity, false);
                AccountUtils.saveContractAddress(APP.getInstance(), walletAccountFileName);
                AccountUtils.saveWalletState(APP.getInstance(), AccountUtils.WalletState.CREATE);
                AccountUtils.savePendingAddress(APP.getInstance(), "0x0000000000000000000000000000000000000000");
                AccountUtils.setActivated(APP.getInstance(), true);
                AccountUtils.saveRecoverStep(APP.getInstance(), AccountUtils.RecoverStep.STEP_FINISHED);
                AccountUtils.saveSalt(APP.getInstance(), salt);
                SharedPrefsManager.putValue(APP.getInstance(), "quanolio:HEBAO_2FA_CAN_UPGRADE", "true");
                SharedPrefsManager.putValue(APP.getInstance(), "quanolio:NET_WORK_CHAINID",
                        AppConfigManager.getInstance(APP.getInstance()).getChainId(walletInfo.getNetworkType().toString()));
                return walletEntity;
            }
        } catch (Exception ex) {
        }
        // Reached for an empty name or after any exception in the block above.
        return null;
    }

    /**
     * Restores the wallet kept in selectedWallet by setupTemporaryWallet: when the shared prefs
     * name doesn't already equal its file name, its preferences are re-initialized and it becomes
     * the current wallet again. selectedWallet is cleared in every case.
     */
    public static void releaseCurrentWallet() {
        WalletEntity currentWallet = MainPageNoWalletFragment.selectedWallet;
        if (currentWallet != null &&
                !SharedPrefsManager.quanolioPrefsName.equalsIgnoreCase(currentWallet.getWalletFileName())) {
            SharedPrefsManager.initWalletPrefs(
                    APP.getInstance(),
                    currentWallet.walletFileName,
                    currentWallet.getContractAddress(),
                    currentWallet.owner,
                    currentWallet.network.toString());
            AccountUtils.resetCache();
            AccountUtils.setCurrentWallet(APP.getInstance(), currentWallet);
            // The returned user data is not used here.
            AccountManager.getInstance(APP.getInstance()).getUserData();
        }
        MainPageNoWalletFragment.selectedWallet = null;
    }

    /**
     * Default switch: contracts are reloaded and the network-change decision is left to
     * switchWalletInternal.
     */
    public static void switchToWallet(WalletEntity walletEntity, DomainCallback callback) {
        switchToWalletWithFlag(walletEntity, callback, true);
    }

    /**
     * The empty flag makes switchWalletInternal compute the network change itself.
     */
    public static void switchToWalletWithFlag(WalletEntity walletEntity, DomainCallback callback, boolean loadContracts) {
        switchWalletInternal(walletEntity, callback, loadContracts, "");
    }

    /**
     * Decides whether the switch counts as a network change, then hands off to activateWallet,
     * where true selects the full reload path. The base case compares the current network with the
     * target's; a selected wallet replaces that with a comparison against its network; with no
     * selection and a single wallet on Taiko the result is forced true. Example: flag '' with
     * current Ethereum and target Taiko gives true; flag 'false' gives false regardless of
     * networks.
     */
    public static void switchWalletInternal(WalletEntity walletEntity,
                                           DomainCallback callback,
                                           boolean loadContracts,
                                           String networkChangeFlag) {
        AccountUtils.resetCache();
        boolean networkChanged = AccountUtils.getCurrentNetwork(APP.getInstance())
                .equalsIgnoreCase(AccountUtils.getWalletNetwork(APP.getInstance(), walletEntity)) ? false : true;

        if (MainPageNoWalletFragment.selectedWallet != null) {
            networkChanged = !AccountUtils.getWalletNetwork(APP.getInstance(), MainPageNoWalletFragment.selectedWallet)
                    .equalsIgnoreCase(AccountUtils.getWalletNetwork(APP.getInstance(), walletEntity));
        } else if (AccountUtils.getWalletList(APP.getInstance()).size() == 1
                && AccountUtils.getWalletNetwork(APP.getInstance(), walletEntity)
                .equalsIgnoreCase(WalletNetWorkType.Taiko.toString())) {
            networkChanged = true;
        }

        // A non-empty "true"/"false" flag overrides the computed network change
        boolean shouldReset = StringUtils2.isNotEmpty(networkChangeFlag)
                ? "true".equalsIgnoreCase(networkChangeFlag)
                : networkChanged;
        activateWallet(walletEntity, callback, loadContracts, shouldReset);
    }

    /**
     * Makes walletEntity the current wallet and resets everything tied to the previous one; a null
     * entity or empty file name returns without action. With reloadContracts, a missing network
     * config leads to a config sync and retry on a worker thread when no config exists at all, or
     * to onError(null) when a default config exists. After fetchWallet returns, clearDexCaches
     * true runs loadInitialData; false runs refreshData without full reset 500 ms later on the
     * main thread.
     */
    public static void activateWallet(WalletEntity walletEntity,
                                      DomainCallback callback,
                                      boolean reloadContracts,
                                      boolean clearDexCaches) {
        Log.i("ExampleApp", "1");
        if (walletEntity == null || StringUtils2.isEmpty(walletEntity.getWalletFileName())) {
            return;
        }

        if (reloadContracts) {
            NetworkConfigData networkConfigData = AppConfigManager.getInstance(APP.getInstance())
                    .getNetworkConfig(AccountUtils.getWalletNetwork(APP.getInstance(), walletEntity));
            if (networkConfigData == null && AppConfigManager.getInstance(APP.getInstance()).getDefaultConfig() == null) {
                // No config loaded yet: sync it first, then retry the switch
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // If the sync fails nothing further happens and the callback is never
                        // called. The retry goes through switchToWallet, so the network-change
                        // decision is computed anew.
                        boolean synced = AppConfigManager.getInstance(APP.getInstance()).syncConfig(true);
                        if (synced) {
                            switchToWallet(walletEntity, callback);
                        }
                    }
                }).start();
                return;
            }

            if (networkConfigData == null) {
                if (callback != null) {
                    callback.onError(null);
                }
                return;
            }
        }

        // From here the switch is committed: selection, account caches, main-activity flags and
        // the API cache are cleared before the new wallet is set current.
        MainPageNoWalletFragment.selectedWallet = null;
        AccountUtils.resetCache();
        MainActivity.resetWalletFlags();
        ApiConfig.getInstance().getCache().clear();
        AccountUtils.setCurrentWallet(APP.getInstance(), walletEntity);
        // Wallet preferences are bound to the new wallet, and its network name is also stored
        // globally under account:CURRENT_NETWORK.
        SharedPrefsManager.initWalletPrefs(APP.getInstance(), walletEntity.walletFileName, walletEntity.walletAddress, walletEntity.owner, walletEntity.network.toString());
        SharedPrefsManager.putValue(APP.getInstance(), "account:CURRENT_NETWORK", walletEntity.network.toString());
        AccountStore.clear(APP.getInstance());
        ContractHelper contractHelper = new ContractHelper(APP.getInstance());
        contractHelper.loadNetworkConfig();
        // The account manager is reset before fetchWallet, so the user data read in the callback
        // comes from this fetch.
        AccountManager.getInstance(APP.getInstance()).reset();
        AccountManager.getInstance(APP.getInstance()).fetchWallet(false, new AccountManager.ApiCallback() {
            @Override
            public void onResult(int responseCode) {
                GetWalletResponse.UserData userData = AccountManager.getInstance(APP.getInstance()).getUserData();
                if (userData != null) {
                    AccountUtils.saveEns(APP.getInstance(), userData.ens);
                    // A status below 3 sets the activated flag; other values leave it as it is.
                    if (userData.status.intValue() < 3) {
                        AccountUtils.setActivated(APP.getInstance(), true);
                    }
                }

                // The lighter refresh is posted to the main looper 500 ms after the result; the
                // full path calls loadInitialData directly on the callback's thread.
                if (!clearDexCaches) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshData(callback, false);
                        }
                    }, 500);
                } else {
                    loadInitialData(callback);
                }
            }
        });

        // These resets run right after fetchWallet is started, without waiting for its result: gas
        // state, balances, NFTs, pay tokens, user data and every service in resetServices.
        GuardianHelper.gasResponse = null;
        GuardianHelper.selectedGasSetting = null;
        GuardianHelper.busy = false;
        BalanceDataManager.getInstance(APP.getInstance()).resetInstance(APP.getInstance());
        NftCache.getInstance(APP.getInstance()).reset(APP.getInstance());
        PayTokenManager.getInstance(APP.getInstance()).reset(APP.getInstance());
        UserDataCache.getInstance(APP.getInstance()).reset(APP.getInstance());
        resetServices();
        SettingsCache.clear();
        AccountSyncManager.getInstance(APP.getInstance()).reset();
        WalletManager2.getInstance(APP.getInstance()).clearCachedDappConfigs();
        WalletManager2.getInstance(APP.getInstance()).fetchNetworkCommonConfig();
        MarketDataManager.getInstance(APP.getInstance()).reset(APP.getInstance());
        SupportTokenCache.getInstance(APP.getInstance()).onAttach(APP.getInstance());
        MainActivity.walletCreated = false;
        // A missing key reads as 'true', so the upgrade check runs unless another value was
        // stored. Both onError and onSuccess of checkUpgrade refresh the 2FA status; onCompleted
        // does nothing.
        if ("true".equalsIgnoreCase((String) SharedPrefsManager.getValue(
                APP.getInstance(),
                "quanolio:HEBAO_2FA_CAN_UPGRADE",
                "true"))) {
            TwoFactorManager.getInstance(APP.getInstance()).reset();
            TwoFactorManager.getInstance(APP.getInstance()).checkUpgrade(new DomainCallback() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    TwoFactorManager.getInstance(APP.getInstance()).refreshStatus();
                }

                @Override
                public void onSuccess() {
                    TwoFactorManager.getInstance(APP.getInstance()).refreshStatus();
                }
            });
        } else {
            TwoFactorManager.getInstance(APP.getInstance()).reset();
            TwoFactorManager.getInstance(APP.getInstance()).refreshStatus();
        }

        // WebView cookies and web storage are wiped so pages loaded later see none of the previous
        // wallet's data; any exception is swallowed so the switch still finishes.
        try {
            CookieManager.getInstance().removeAllCookies(null);
            WebStorage.getInstance().deleteAllData();
        } catch (Exception ex) {
        }

        // Closes dapp connections and both socket managers, then clears session state.
        WalletConnectHelper.getInstance().disconnectAll();
        DexWebSocketManager.getInstance(APP.getInstance()).disconnect();
        WalletSocketManager.getInstance(APP.getInstance()).disconnect();
        SessionState.clear();
    }

    /**
     * Initializes the domain and contract-address helpers before selecting a domain. Whichever way
     * selection ends, refreshData(callback, true) is posted to the main thread, so a full refresh
     * always follows; onCompleted does nothing.
     */
    public static void selectDomainThenRefresh(DomainCallback callback) {
        final DomainCallback domainCallback = callback;
        DomainManager.getInstance(APP.getInstance()).init(APP.getInstance());
        ContractAddressUtil.getInstance(APP.getInstance()).init(APP.getInstance());
        DomainManager.getInstance(APP.getInstance()).selectDomain(new DomainCallback() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        refreshData(domainCallback, true);
                    }
                });
            }

            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        refreshData(domainCallback, true);
                    }
                });
            }
        });
    }

    /**
     * Runs two passes on a new thread after a 5 s wait. The owner pass takes each owner whose
     * group flag reads 'false', fetches its contract list with a blocking call, sets the flag to
     * 'true', and marks that owner's local wallets. The wallet pass calls checkWalletStatus for
     * each wallet whose status flag reads 'false'. Each owner or wallet that gets past its checks
     * adds a 2 s pause.
     */
    public static void checkWalletStatusesInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt during the initial wait is ignored and both passes still run.
                    Thread.sleep(5000);
                } catch (InterruptedException ignored) {
                }

                List<WalletEntity> owners = AccountUtils.getOwnerWallets(APP.getInstance());
                final List<WalletEntity> walletEntities = AccountUtils.getWalletList(APP.getInstance());
                for (int i = 0; i < owners.size(); i++) {
                    // checked is true when the flag still reads 'false', meaning the owner is
                    // pending; a missing key reads '' and the owner is skipped.
                    boolean checked = "false".equalsIgnoreCase((String) SharedPrefsManager.getValueFromPrefs(
                            APP.getInstance(),
                            AccountUtils.getOwnerGroupPrefsName(owners.get(i).owner),
                            "wallet_group:WALLET_OWNER_STATUS_CHECKED",
                            ""));
                    if (!checked) {
                        continue;
                    }

                    // A blocking call, which only works because this runs on the worker thread. A
                    // failed request skips this owner only.
                    GetWalletContractVersion walletContractInfos;
                    try {
                        walletContractInfos = ApiClient
                                .getInstance(APP.getInstance())
                                .getApi()
                                .getWalletService()
                                .getWalletContractVersion(owners.get(i).owner)
                                .subscribeOn(WorkerSchedulers.io())
                                .observeOn(SchedulerProvider.getScheduler())
                                .toBlocking()
                                .first();
                    } catch (RuntimeException e) {
                        continue;
                    }

                    // A null or unsuccessful response leaves the flag at 'false', so this owner
                    // stays pending for the next run.
                    if (walletContractInfos == null || !walletContractInfos.resultInfo.isSuccessful()) {
                        continue;
                    }

                    // Set to 'true' so later runs skip this owner.
                    SharedPrefsManager.putValueToPrefs(
                            APP.getInstance(),
                            AccountUtils.getOwnerGroupPrefsName(owners.get(i).owner),
                            "wallet_group:WALLET_OWNER_STATUS_CHECKED",
                            "true");

                    // Flag each local wallet of this owner the backend does not list for it (another
                    // owner's wallets are left to their own group's check)
                    for (int walletIndex = 0; walletIndex < walletEntities.size(); walletIndex++) {
                        boolean valid = false;
                        WalletEntity walletEntity = walletEntities.get(walletIndex);
                        if (!owners.get(i).owner.equalsIgnoreCase(walletEntity.owner)) continue;
                        // A wallet is valid when some backend entry matches its address, owner and
                        // network name, all compared case-insensitively. Example: a wallet on
                        // Ethereum whose address is listed only for Sepolia gets WALLET_NO_CREATE
                        // 'true'.
                        for (int contractIndex = 0; contractIndex < walletContractInfos.data.size(); contractIndex++) {
                            if (walletContractInfos.data.get(contractIndex).wallet.equalsIgnoreCase(walletEntity.walletAddress)
                                    && walletContractInfos.data.get(contractIndex).owner.equalsIgnoreCase(walletEntity.owner)
                                    && walletContractInfos.data.get(contractIndex).network.equalsIgnoreCase(walletEntity.network.toString())) {
                                valid = true;
                            }
                        }
                        SharedPrefsManager.putValueToPrefs(
                                APP.getInstance(),
                                walletEntity.getWalletFileName(),
                                "quanolio:WALLET_NO_CREATE",
                                valid ? "false" : "true");
                    }

                    try {
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                    }
                }

                // Iterates the list read before the owner pass, so wallets added since then are
                // not checked in this run.
                for (int i = 0; i < walletEntities.size(); i++) {
                    boolean checked = "false".equalsIgnoreCase((String) SharedPrefsManager.getValueFromPrefs(
                            APP.getInstance(),
                            walletEntities.get(i).getWalletFileName(),
                            "quanolio:WALLET_STATUS_CHECKED",
                            ""));
                    if (!checked) {
                        continue;
                    }

                    try {
                        // The sleep shares the try with the check, so an interrupt during it skips
                        // that wallet's check and the loop moves on.
                        Thread.sleep(2000);
                        AccountManager.checkWalletStatus(
                                APP.getInstance(),
                                walletEntities.get(i).walletFileName,
                                walletEntities.get(i).owner,
                                walletEntities.get(i).walletAddress,
                                walletEntities.get(i).network.toString());
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }).start();
    }

    /**
     * Returns true, after showing a toast, when a listed wallet has the same contract address and
     * network name, both compared case-insensitively; an empty name returns false. Wallets whose
     * create source is RECOVER_CREATE are ignored, and in recover mode every wallet is skipped, so
     * the result is false.
     */
    public static boolean isWalletDuplicate(String walletName, String networkName) {
        if (StringUtils2.isEmpty(walletName)) {
            return false;
        }
        // Names that are neither 0x addresses nor already suffixed get .account.example appended,
        // checked case-insensitively: 'myname' becomes 'myname.account.example', while '0xAb12'
        // and 'myname.account.example' stay unchanged.
        if (!walletName.toLowerCase().startsWith("0x") && !walletName.toLowerCase().endsWith(".account.example")) {
            walletName = walletName + ".account.example";
        }

        final List<WalletEntity> walletEntities = AccountUtils.getWalletList(APP.getInstance());
        for (int i = 0; i < walletEntities.size(); i++) {
            // The create source defaults to 0 when the wallet's preferences lack the key.
            int source = (int) SharedPrefsManager.getValueFromPrefs(
                    APP.getInstance(),
                    walletEntities.get(i).getWalletFileName(),
                    "quanolio:create_wallet_source",
                    0);
            if (source == AccountUtils.WalletState.RECOVER_CREATE.ordinal()
                    || AccountUtils.isRecoverMode(APP.getInstance())) {
                continue;
            }
            if (walletName.equalsIgnoreCase(walletEntities.get(i).getContractAddress())
                    && networkName.equalsIgnoreCase(walletEntities.get(i).getNetworkType().toString())) {
                ToastHelper.show(ResourceHelper.getString(2131889042));
                return true;
            }
        }
        return false;
    }

    /**
     * Points all three shared preference names at one temporary store and empties it, keeps the
     * current wallet in selectedWallet for releaseCurrentWallet, then removes the saved current
     * wallet and clears account state.
     */
    public static void setupTemporaryWallet() {
        SharedPrefsManager.quanolioPrefsName = "quanolio_wallet_temporary";
        SharedPrefsManager.walletGroupPrefsName = "quanolio_wallet_temporary";
        SharedPrefsManager.accountPrefsName = "quanolio_wallet_temporary";
        SharedPrefsManager.deletePrefs(APP.getInstance(), "quanolio_wallet_temporary");
        MainPageNoWalletFragment.selectedWallet = AccountUtils.getCurrentWallet(APP.getInstance());
        SharedPrefsManager.remove(APP.getInstance(), "currentWallet");
        AccountUtils.resetCache();
        AccountManager.getInstance(APP.getInstance()).reset();
        AccountStore.clear(APP.getInstance());
    }

    public static void removeWallet(WalletEntity walletEntity) {
        removeWalletWithCallback(walletEntity, null);
    }

    /**
     * Returns at once for null. With exactly one wallet in the stored list, account, guardian, DEX
     * and preference data are all wiped, the callback gets onSuccess, and the app returns to the
     * main fragment. Otherwise the wallet leaves the guardian store and the account list, and the
     * first remaining wallet becomes current.
     */
    public static void removeWalletWithCallback(WalletEntity walletEntity, DomainCallback callback) {
        if (walletEntity == null) {
            return;
        }

        final List<WalletEntity> walletList = SharedPrefsManager.getObjectList(
                APP.getInstance(), "walletlist", WalletEntity.class);
        if (walletList.size() == 1) {
            AccountUtils.clearAccount(APP.getInstance());
            AccountUtils.savePendingAddress(APP.getInstance(), "");
            AccountUtils.saveRecoverStep(APP.getInstance(), AccountUtils.RecoverStep.STEP_INIT);
            AccountUtils.saveWalletState(APP.getInstance(), AccountUtils.WalletState.CREATE);
            DexAccountManager.getInstance(APP.getInstance()).clear();
            GuardianStore.clear(APP.getInstance());
            AccountUtils.resetSettings(APP.getInstance());
            AccountUtils.clearCache(APP.getInstance());
            SharedPrefsManager.deletePrefs(APP.getInstance(), walletList.get(0).getWalletFileName());
            SharedPrefsManager.clearAll(APP.getInstance());
            if (callback != null) {
                callback.onSuccess();
            }
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
            return;
        }

        GuardianStore.removeWallet(APP.getInstance(), walletEntity);
        // AccountUtils.removeWallet returns the remaining list; its first entry is switched to
        // with contract reload.
        switchToWallet(AccountUtils.removeWallet(APP.getInstance(), walletEntity).get(0), callback);
        // With a callback, the caller is notified through it by the switch; without one, the
        // change events are posted here right away.
        if (callback == null) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
        }
    }

    /**
     * Performs the same last-wallet wipe as removeWalletWithCallback but also posts
     * WalletDataclear and takes no callback. With more wallets it only removes the entry from the
     * account list, with no guardian cleanup and no switch to another wallet.
     */
    public static void clearWalletData(WalletEntity walletEntity) {
        if (walletEntity == null) {
            return;
        }

        final List<WalletEntity> walletList = SharedPrefsManager.getObjectList(
                APP.getInstance(), "walletlist", WalletEntity.class);
        if (walletList.size() == 1) {
            AccountUtils.clearAccount(APP.getInstance());
            AccountUtils.savePendingAddress(APP.getInstance(), "");
            AccountUtils.saveRecoverStep(APP.getInstance(), AccountUtils.RecoverStep.STEP_INIT);
            AccountUtils.saveWalletState(APP.getInstance(), AccountUtils.WalletState.CREATE);
            DexAccountManager.getInstance(APP.getInstance()).clear();
            GuardianStore.clear(APP.getInstance());
            AccountUtils.resetSettings(APP.getInstance());
            AccountUtils.clearCache(APP.getInstance());
            SharedPrefsManager.deletePrefs(APP.getInstance(), walletList.get(0).getWalletFileName());
            SharedPrefsManager.clearAll(APP.getInstance());
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletDataclear));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            return;
        }

        AccountUtils.removeWallet(APP.getInstance(), walletEntity);
    }

    /**
     * Maps a numeric id string to an entry of iconResIds; a null, non-numeric or out-of-range id
     * returns -1. Example: '2' returns iconResIds[2], while '7' and 'x' return -1.
     */
    public static int getIconResId(String iconId) {
        try {
            return iconResIds[Integer.parseInt(iconId)];
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Pushes stored default data into the token, price, wallet-token, balance and guardian
     * managers, then reports success. A fresh price fetch starts right after the stored prices are
     * set. Balances are saved only when their lists are non-empty, and balanceDexes may also be
     * null.
     */
    public static void applyRoomDefaults(DomainCallback callback, RoomDefaultData roomDefaultData) {
        TokenManager.getInstance(APP.getInstance()).setTokens(roomDefaultData.tokens);
        CurrencyConverter.getInstance(APP.getInstance()).setPrices(roomDefaultData.prices);
        CurrencyConverter.getInstance(APP.getInstance()).fetchPrices(null);
        TokenManager2.getInstance(APP.getInstance()).setTokenWallets(roomDefaultData.tokenWallets);

        if (roomDefaultData.balanceWallets.size() != 0) {
            BalanceDataManager.getInstance(APP.getInstance())
                    .saveWalletBalances(GetEthBalancesResponse.builder()
                            .balances(roomDefaultData.balanceWallets)
                            .build(), true);
        }
        if (roomDefaultData.balanceDexes != null && roomDefaultData.balanceDexes.size() != 0) {
            BalanceDataManager.getInstance(APP.getInstance())
                    .saveDexBalances(roomDefaultData.balanceDexes, true, true);
        }

        GuardianManager.getInstance(APP.getInstance()).updateFromDb(roomDefaultData.guardians);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The error is dropped and the callback still gets onSuccess, so a failed load of stored data
     * doesn't stop the caller's flow.
     */
    public static void onRoomDataError(DomainCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Loads stored default data for the current wallet and, with fullReset, rebuilds and refetches
     * market data. User-op and gas-tank state are cleared in both modes. The stored data arrives
     * through loadDefaultData's callbacks, which end in applyRoomDefaults or onRoomDataError; both
     * call the given callback's onSuccess.
     */
    public static void fetchRoomData(DomainCallback callback, boolean fullReset) {
        // Reinitialization happens before the stored data is applied to these managers.
        if (fullReset) {
            CurrencyConverter.getInstance(APP.getInstance()).reinitialize(APP.getInstance());
            AmmDataManager.getInstance(APP.getInstance()).reinitialize(APP.getInstance());
            TokenManager.getInstance(APP.getInstance()).reinitialize(APP.getInstance());
        }

        UserOpManager.reset(APP.getInstance());
        GasTankManager.getInstance(APP.getInstance()).clear();
        GuardianStore.getInstance(APP.getInstance()).loadDefaultData(
                data -> applyRoomDefaults(callback, data),
                throwable -> onRoomDataError(callback, throwable)
        );

        if (fullReset) {
            TokenManager.getInstance(APP.getInstance()).fetchTokens();
            AssetConfigManager.getInstance(APP.getInstance()).refresh();
            // Tickers and pool statuses load only after prices arrive; a price error ends the
            // chain without a report.
            CurrencyConverter.getInstance(APP.getInstance()).fetchPrices(new DomainCallback() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onSuccess() {
                    MarketDataManager marketDataManager = MarketDataManager.getInstance(APP.getInstance());
                    marketDataManager.loadTickers(marketDataManager.getMarketNames(), null);
                    AmmDataManager.getInstance(APP.getInstance()).loadPoolStatuses(null);
                }
            });
        }
    }

    /** Rebuilds the per-wallet services once a created wallet's data is saved. */
    public static void reload() {
        resetServices();
    }

    /**
     * Resets every per-wallet service singleton listed here; shared by activateWallet and reload.
     */
    public static void resetServices() {
        UserSettings.getInstance(APP.getInstance()).reset(APP.getInstance());
        DailyLimitDataManager.getInstance(APP.getInstance()).clear();
        GuardianManager.getInstance(APP.getInstance()).reset(APP.getInstance());
        SessionDataManager.getInstance(APP.getInstance()).reset(APP.getInstance());
        WalletCreateManager.getInstance(APP.getInstance()).reset();
        NftActivityManager.getInstance(APP.getInstance()).resetInstance(APP.getInstance());
        ActivityHistoryManager.getInstance(APP.getInstance()).reinit(APP.getInstance());
        OrderStore.getInstance(APP.getInstance()).reset(APP.getInstance());
        DualInvestCache.getInstance(APP.getInstance()).reset(APP.getInstance());
        AccountRegistry.getInstance(APP.getInstance()).reset(APP.getInstance());
        TradeFeeCache.getInstance(APP.getInstance()).reset(APP.getInstance());
        AssetConfigManager.getInstance(APP.getInstance()).reset(APP.getInstance());
        GoogleBackupManager.getInstance(APP.getInstance()).resetInstance(APP.getInstance());
        DexAccountManager.getInstance(APP.getInstance()).clear();
        NotificationBadgeManager.getInstance(APP.getInstance()).reset(APP.getInstance());
        RecordCache.getInstance(APP.getInstance()).reset(APP.getInstance());
        VaultManager.getInstance(APP.getInstance()).reset(APP.getInstance());
    }

    /**
     * Copies the saved contract address onto the current wallet and sets
     * MainActivity.walletCreated. Does nothing unless a pending contract is recorded, a saved
     * address exists and a current wallet is found. activateWallet later sets walletCreated back
     * to false.
     */
    public static void syncCurrentWalletContract() {
        if (!AccountUtils.hasPendingContract(APP.getInstance())) {
            return;
        }
        if (StringUtils2.isEmpty(AccountUtils.getSavedContractAddress(APP.getInstance()))) {
            return;
        }
        WalletEntity currentWallet = AccountUtils.getCurrentWallet(APP.getInstance());
        if (currentWallet == null) {
            return;
        }
        MainActivity.walletCreated = true;
        currentWallet.setContractAddress(AccountUtils.getSavedContractAddress(APP.getInstance()));
        AccountUtils.setCurrentWallet(APP.getInstance(), currentWallet);
    }

    /**
     * Lookup table for getIconResId; its five entries make ids 0 to 4 valid.
     */
    public static int[] iconResIds = new int[]{
            2131231657,
            2131231658,
            2131231659,
            2131231660,
            2131231661
    };
}
