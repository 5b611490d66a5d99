package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.view.APP;

/**
 * The saved names of addresses (contacts and guardians) as the activity and guardian screens
 * read them. The names live in GuardianManager; reading and saving go through ContactNames.
 */
public class SettingsCache {

    /** The saved name of address; when there is none, the address if fallback, else "". */
    public static String getString(Context context, String address, boolean fallback) {
        return ContactNames.savedName(context, address, fallback);
    }

    /** Saves address under name for the current wallet. */
    public static void saveGuardian(Context context, String address, int addressType, String name, String network, String ens) {
        ContactNames.saveContact(context, address, addressType, name, network, ens);
    }

    /** Reloads the saved names from the stored guardians of the current wallet. */
    public static void refresh() {
        LocalDataStore.loadDefaultData(APP.getInstance()).E(SettingsCache::onLoaded, SettingsCache::onLoadError);
    }

    /** Forgets the names held in memory (a wallet switch). */
    public static void clear() {
        GuardianManager.getInstance(APP.getInstance()).reset(APP.getInstance());
    }

    private static void onLoaded(quanolio.defi.walletsdk.model.RoomDefaultData data) {
        GuardianManager.getInstance(APP.getInstance()).updateFromDb(data.guardians);
    }

    private static void onLoadError(Throwable error) {
    }
}
