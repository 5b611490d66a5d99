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
public final class eg7 {

    private eg7() {
    }

    /** The network key of the stored rows: "Ethereum" is kept as "ETHEREUM". */
    private static String network(Context context) {
        String name = lia.Z(context);
        return name == null ? "" : name.toUpperCase(Locale.ENGLISH);
    }

    /** Empties every table. */
    public static void o(Context context) {
        write(() -> LrcDataBase.getInstance(context).deleteAllData());
    }

    /** Forgets the stored guardians (a new wallet, or a contract upgrade, brings its own). */
    public static void q(Context context) {
        write(() -> LrcDataBase.getInstance(context).guardianDao().deleteAll());
    }

    /** Drops one stored transaction (settled, or older than the pending window). */
    public static void r(Context context, TransactionW transaction) {
        write(() -> LrcDataBase.getInstance(context).settingsDao().delete(transaction));
    }

    /** The stored transactions of the token, oldest first. */
    public static yu5<List<TransactionW>> s(Context context, String tokenAddress) {
        return read(() -> LrcDataBase.getInstance(context).settingsDao().get(tokenAddress));
    }

    /** Stores the current wallet's guardians. */
    public static void L(Context context, List<Guardian> guardians) {
        String network = network(context);
        String wallet = lia.S(context);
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
    public static void v(Context context, List<BalanceWallet> balances) {
        String network = network(context);
        String owner = lia.S(context);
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
    public static void w(Context context, List<Price> prices) {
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
    public static yu5<RoomDefaultData> u(Context context) {
        return read(() -> {
            String network = network(context);
            LrcDataBase db = LrcDataBase.getInstance(context);
            RoomDefaultData data = new RoomDefaultData();
            data.tokens = new ArrayList<>();
            data.tokenWallets = new ArrayList<>();
            data.prices = db.priceDao().getPricesByNetwork(network);
            data.balanceWallets = db.balanceDexDao().findByNetworkAndOwner(network, lia.S(context));
            data.guardians = db.guardianDao().getGuardians(lia.S(context), network);
            return data;
        });
    }

    private interface Query<T> {
        T run();
    }

    private static <T> yu5<T> read(Query<T> query) {
        return yu5.f(new yu5.a<T>() {
            @Override
            public void call(yg8<? super T> subscriber) {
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
        }).I(kn7.c()).v(wb.b());
    }

    private static void write(Runnable job) {
        yu5.f(new yu5.a<Boolean>() {
            @Override
            public void call(yg8<? super Boolean> subscriber) {
                job.run();
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).I(kn7.c()).E(eg7::onWritten, eg7::onWriteError);
    }

    private static void onWritten(Boolean done) {
    }

    private static void onWriteError(Throwable error) {
        Log.e("eg7", "database write failed", error);
    }
}
