package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.RoomDefaultData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.room.LrcDataBase;

/** LocalDataStore's stored data under the name the wallet screens use; the work is LocalDataStore's. */
public class GuardianStore {

    private static GuardianStore instance;

    public Context context;

    public GuardianStore(Context context) {
        this.context = context;
    }

    public static synchronized GuardianStore getInstance(Context context) {
        if (instance == null) {
            instance = new GuardianStore(context);
        }
        return instance;
    }

    /** Empties every stored table. */
    public static void clear(Context context) {
        LocalDataStore.clearAll(context);
    }

    /** Stores the current wallet's guardians. */
    public static void saveGuardians(Context context, List<Guardian> guardians) {
        LocalDataStore.saveGuardians(context, guardians);
    }

    /** Forgets the stored guardians. */
    public static void clearWalletCache(Context context) {
        LocalDataStore.clearGuardians(context);
    }

    /** Reads the current wallet's stored data and hands it to onData on the main thread. */
    public RunningSubscription loadDefaultData(Action1<? super RoomDefaultData> onData, Action1<Throwable> onError) {
        return LocalDataStore.loadDefaultData(context).E(onData, onError);
    }

    /** Forgets the stored guardians of a removed wallet (its contract address on its network). */
    public static void removeWallet(Context context, WalletEntity wallet) {
        if (wallet == null || wallet.getNetworkType() == null) {
            return;
        }
        String address = wallet.getContractAddress();
        String network = wallet.getNetworkType().toString().toUpperCase(java.util.Locale.ENGLISH);
        new Thread(() -> LrcDataBase.getInstance(context).getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM Guardian WHERE wallet = ? AND network = ?", new Object[]{address, network})).start();
    }
}
