package com.walletconnect;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quanolio.defi.walletsdk.model.RoomDefaultData;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.TransactionW;
import quanolio.defi.walletsdk.model.roomdata.Price;
import quanolio.defi.walletsdk.room.LrcDataBase;

/**
 * The app's stored data in LrcDataBase as the screens reach it: the current wallet's prices,
 * balances and guardians, its pending transactions, and clearing. Room refuses the main thread,
 * so writes run on the io scheduler and reads come back on the main thread.
 *
 * Prices, balances and guardians are kept under the current network's name in upper case (the
 * key the Guardian table documents), the owner being the current wallet.
 */
public final class LocalDataStore {

    private LocalDataStore() {
    }

    /** The network key of the stored rows: "Ethereum" is kept as "ETHEREUM". */
    private static String network(Context context) {
        String name = AccountUtils.getNetworkTypeName(context);
        return name == null ? "" : name.toUpperCase(Locale.ENGLISH);
    }

    /** Empties every table. */
    public static void clearAll(Context context) {
        write(() -> LrcDataBase.getInstance(context).deleteAllData());
    }

    /** Forgets the stored guardians (a new wallet, or a contract upgrade, brings its own). */
    public static void clearGuardians(Context context) {
        write(() -> LrcDataBase.getInstance(context).guardianDao().deleteAll());
    }

    /** Drops one stored transaction (settled, or older than the pending window). */
    public static void deleteTransaction(Context context, TransactionW transaction) {
        write(() -> LrcDataBase.getInstance(context).settingsDao().delete(transaction));
    }

    /** The stored transactions of the token, oldest first. */
    public static BaseObservable<List<TransactionW>> getTransactions(Context context, String tokenAddress) {
        return read(() -> LrcDataBase.getInstance(context).settingsDao().get(tokenAddress));
    }

    /** Stores the current wallet's guardians. */
    public static void saveGuardians(Context context, List<Guardian> guardians) {
        String network = network(context);
        String wallet = CurrentWalletState.getCurrentWalletAddress(context);
        List<Guardian> rows = new ArrayList<>();
        for (Guardian guardian : guardians) {
            if (guardian.wallet == null || guardian.wallet.isEmpty()) {
                guardian.wallet = wallet;
            }
            guardian.network = network;
            rows.add(guardian);
        }
        write(() -> LrcDataBase.getInstance(context).guardianDao().insertAll(rows));
    }

    /** Stores the current wallet's balances, each replacing its stored row. */
    public static void saveBalances(Context context, List<BalanceWallet> balances) {
        String network = network(context);
        String owner = CurrentWalletState.getCurrentWalletAddress(context);
        List<BalanceWallet> rows = new ArrayList<>();
        for (BalanceWallet balance : balances) {
            if (balance.walletAddress == null || balance.walletAddress.isEmpty()) {
                balance.walletAddress = owner;
            }
            balance.setNetwork(network);
            rows.add(balance);
        }
        write(() -> LrcDataBase.getInstance(context).balanceDexDao().insertAll(rows));
    }

    /** Stores token prices for the current network, each replacing its stored row. */
    public static void savePrices(Context context, List<Price> prices) {
        String network = network(context);
        List<Price> rows = new ArrayList<>();
        for (Price price : prices) {
            price.network = network;
            rows.add(price);
        }
        write(() -> LrcDataBase.getInstance(context).priceDao().insertPrices(rows));
    }

    /**
     * What the app shows before the network answers: the current wallet's stored prices,
     * balances and guardians. Tokens, token wallets and DEX balances have no stored reader, so
     * they come back empty and are filled from the network.
     */
    public static BaseObservable<RoomDefaultData> loadDefaultData(Context context) {
        return read(() -> {
            String network = network(context);
            LrcDataBase db = LrcDataBase.getInstance(context);
            RoomDefaultData data = new RoomDefaultData();
            data.tokens = new ArrayList<>();
            data.tokenWallets = new ArrayList<>();
            data.prices = db.priceDao().getPricesByNetwork(network);
            data.balanceWallets = db.balanceDexDao().findByNetworkAndOwner(network, CurrentWalletState.getCurrentWalletAddress(context));
            data.guardians = db.guardianDao().getGuardians(CurrentWalletState.getCurrentWalletAddress(context), network);
            return data;
        });
    }

    private interface Query<T> {
        T run();
    }

    private static <T> BaseObservable<T> read(Query<T> query) {
        return BaseObservable.create(new BaseObservable.a<T>() {
            @Override
            public void call(RxSubscriber<? super T> subscriber) {
                T result;
                try {
                    result = query.run();
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).I(IoScheduler.io()).v(SchedulerProvider.getScheduler());
    }

    private static void write(Runnable job) {
        BaseObservable.create(new BaseObservable.a<Boolean>() {
            @Override
            public void call(RxSubscriber<? super Boolean> subscriber) {
                job.run();
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).I(IoScheduler.io()).E(LocalDataStore::onWritten, LocalDataStore::onWriteError);
    }

    private static void onWritten(Boolean done) {
    }

    private static void onWriteError(Throwable error) {
        Log.e("eg7", "database write failed", error);
    }
}
