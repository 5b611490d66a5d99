/*
 * Exercises the DAOs of LrcDataBase against a Room database under Robolectric. getInstance opens
 * the database before each test, and after each test it is closed and the static INSTANCE cleared.
 * Every DAO call in a test body runs on one background thread, and the test blocks on each result.
 * The tests cover round trips of nested fields, filtering by account, wallet and network,
 * replacement on a repeated key, and targeted deletes. They also check that deleteAllData empties
 * the tables while keeping dapp favourites.
 */
package quanolio.defi.walletsdk.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quanolio.defi.walletsdk.model.DappFav;
import quanolio.defi.walletsdk.model.nft.NftCollection;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import quanolio.defi.walletsdk.model.response.relay.Token;

/** LrcDataBase opened as the app opens it (repoDatabase.db), used off the main thread as the app's io scheduler does. */
@RunWith(RobolectricTestRunner.class)
public class LrcDataBaseTest {
    /**
     * A single thread, so onIo tasks run in submission order and each later task sees the writes
     * of the earlier ones.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private LrcDataBase db;

    @Before
    public void open() {
        db = LrcDataBase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
        // INSTANCE is reset after close so the singleton does not keep pointing at this test's
        // closed database.
        LrcDataBase.INSTANCE = null;
        io.shutdown();
    }

    /**
     * Submits the work and waits for it; get() rethrows a failure inside as ExecutionException,
     * which fails the calling test.
     */
    private <T> T onIo(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    @Test
    public void nftBalancesRoundTripWithTheirMetadata() throws Exception {
        // Two NFT rows under accounts 1 and 2 on the same network; a query for one account must
        // return only that account's row.
        BalanceNft mine = nft("0xaa", 1), other = nft("0xbb", 2);
        // Only the nested metadata name is set, and reading it back after the query shows the
        // nested object is stored with the row.
        mine.metadata = new NftMetaData();
        mine.metadata.base = new NftMetaData.NftMetaDatabase();
        mine.metadata.base.name = "Cat #1";
        List<BalanceNft> read = onIo(() -> {
            db.tokenDao().insertAll(Arrays.asList(mine, other));
            return db.tokenDao().query(1, "ETHEREUM");
        });
        assertEquals(1, read.size());
        assertEquals("Cat #1", read.get(0).metadata.base.name);

        mine.preference = new BalanceNft.NftPreference();
        mine.preference.hide = true;
        // update returns the count of changed rows, so 1 means the row was found by its key; the
        // second query then shows hide stored as true.
        assertTrue(onIo(() -> db.tokenDao().update(mine)) == 1
                && onIo(() -> db.tokenDao().query(1, "ETHEREUM")).get(0).preference.hide);

        // Deleting mine empties account 1, while account 2's row is still found by the query after
        // this.
        assertTrue(onIo(() -> {
            db.tokenDao().delete(Collections.singletonList(mine));
            return db.tokenDao().query(1, "ETHEREUM");
        }).isEmpty());
        assertEquals(1, (int) onIo(() -> db.tokenDao().query(2, "ETHEREUM").size()));
    }

    @Test
    public void nftCollectionsAndWalletNftsRoundTripPerAccountAndWallet() throws Exception {
        // Ids 1 and 2 both belong to account 1, so after the first is deleted the query returns
        // only id 2.
        NftCollection first = collection(1), second = collection(2);
        BalanceWalletNft walletNft = new BalanceWalletNft();
        walletNft.walletAddress = "0xwallet";
        walletNft.tokenAddress = "0xnft";
        walletNft.tokenId = "7";
        walletNft.setNetwork("ETHEREUM");
        List<NftCollection> read = onIo(() -> {
            db.keyValueCacheDao().insertAll(Arrays.asList(first, second));
            db.keyValueCacheDao().delete(Collections.singletonList(first));
            // Wallet NFT rows are looked up by wallet address and network, so the same wallet
            // under TAIKO returns nothing below.
            db.balanceWalletDao().insertAll(Collections.singletonList(walletNft));
            return db.keyValueCacheDao().query(1, "ETHEREUM");
        });
        assertEquals(1, read.size());
        assertEquals(2, read.get(0).id);
        assertEquals("7", onIo(() -> db.balanceWalletDao().query("0xwallet", "ETHEREUM")).get(0).tokenId);
        assertTrue(onIo(() -> db.balanceWalletDao().query("0xwallet", "TAIKO")).isEmpty());
    }

    @Test
    public void tokensAndWalletBalancesAreKeptPerNetworkAndReplacedOnTheSameKey() throws Exception {
        Token lrc = new Token();
        lrc.setId(1);
        lrc.setSymbol("LRC");
        lrc.setNetwork("ETHEREUM");
        // The two balances differ only in amount, so the second insert has the same key and must
        // replace the first rather than add a row.
        BalanceWallet first = balance("1.0"), second = balance("2.5");
        List<BalanceWallet> balances = onIo(() -> {
            db.nftBalanceDao().insertAll(Collections.singletonList(lrc));
            db.balanceDexDao().insertAll(Collections.singletonList(first));
            db.balanceDexDao().insertAll(Collections.singletonList(second));
            return db.balanceDexDao().findByNetworkAndOwner("ETHEREUM", "0xowner");
        });
        // getTokensByNetwork filters on the network string: ETHEREUM finds the LRC token and TAIKO
        // finds nothing.
        assertEquals("LRC", onIo(() -> db.nftBalanceDao().getTokensByNetwork("ETHEREUM")).get(0).getSymbol());
        assertTrue(onIo(() -> db.nftBalanceDao().getTokensByNetwork("TAIKO")).isEmpty());
        assertEquals(1, balances.size());
        assertEquals("2.5", balances.get(0).getBalance());
        // A delta of 0 is fine because 2.5 is exact in binary floating point.
        assertEquals(2.5, balances.get(0).getDoubleValue(), 0);
    }

    @Test
    public void dexBalancesAreKeptPerAccountAndReplacedOnTheSameKey() throws Exception {
        String read = onIo(() -> {
            // Account 1 is inserted with 100 and then again with 250, so the second insert must
            // replace the first row for that account.
            db.nftDao().insertAll(Arrays.asList(dex(1, "100"), dex(2, "5")));
            db.nftDao().insertAll(Collections.singletonList(dex(1, "250")));
            // Reads the table with raw SQL and joins each amount with ';'; two rows for account 1
            // would give "100;250;" instead of "250;". try-with-resources closes the cursor.
            try (android.database.Cursor rows = db.query("SELECT totalamount FROM BalanceDex WHERE accountid = ? ORDER BY totalamount", new Object[]{1})) {
                StringBuilder amounts = new StringBuilder();
                while (rows.moveToNext()) {
                    amounts.append(rows.getString(0)).append(';');
                }
                return amounts.toString();
            }
        });
        assertEquals("250;", read);
        assertEquals(0, (int) onIo(() -> {
            // deleteAll must clear every row, so a count over the whole table gives 0.
            db.nftDao().deleteAll();
            try (android.database.Cursor rows = db.query("SELECT * FROM BalanceDex", null)) {
                return rows.getCount();
            }
        }));
    }

    @Test
    public void dappFavouritesKeepTheirIconAndAreCountedPerWalletAndNetwork() throws Exception {
        // A 4×3 bitmap icon; reading back width 4 shows the bitmap is stored and restored with the
        // row.
        DappFav fav = new DappFav(0, "Swap", "https://dapp.example", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        fav.wallet = "0xwallet";
        fav.network = "ETHEREUM";
        List<DappFav> read = onIo(() -> {
            db.dappFavDao().insert(fav);
            return db.dappFavDao().getFavorites("0xwallet", "ETHEREUM", 0);
        });
        assertEquals(1, read.size());
        assertEquals(4, read.get(0).icon.getWidth());
        // Only the network differs from the first count, so the TAIKO call counts 0 for the same
        // wallet and url.
        assertEquals(1, (int) onIo(() -> db.dappFavDao().countFavorites("0xwallet", "ETHEREUM", "https://dapp.example", 0, 0)));
        assertEquals(0, (int) onIo(() -> db.dappFavDao().countFavorites("0xwallet", "TAIKO", "https://dapp.example", 0, 0)));
        assertEquals(0, (int) onIo(() -> {
            db.dappFavDao().delete(fav);
            return db.dappFavDao().getFavorites("0xwallet", "ETHEREUM", 0).size();
        }));
    }

    @Test
    public void guardianCleanupRemovesOnlyRowsStoredUnderMixedCaseNetworks() throws Exception {
        // Four guardian rows for one wallet: two under upper-case network names and two under
        // mixed-case ones.
        int left = onIo(() -> {
            for (String network : new String[]{"ETHEREUM", "Ethereum", "Taiko", "TAIKO"}) {
                db.guardianDao().insert(guardian(network));
            }
            // deleteWrongData leaves one upper-case row per network, so the two counts through
            // balanceWalletNftDao.countContacts add to 2.
            db.guardianDao().deleteWrongData();
            return db.balanceWalletNftDao().countContacts("0xwallet", "ETHEREUM")
                    + db.balanceWalletNftDao().countContacts("0xwallet", "TAIKO");
        });
        assertEquals(2, left);
        // The mixed-case lookups find nothing after the cleanup.
        assertTrue(onIo(() -> db.guardianDao().getGuardians("0xwallet", "Ethereum")).isEmpty());
        assertTrue(onIo(() -> db.guardianDao().getGuardians("0xwallet", "Taiko")).isEmpty());
    }

    @Test
    public void deleteAllDataEmptiesTheTablesButKeepsDappFavourites() throws Exception {
        // This constructor takes an icon URL string in place of a Bitmap.
        DappFav fav = new DappFav(0, "Swap", "https://dapp.example", "https://dapp.example/icon.png", "desc");
        fav.wallet = "0xwallet";
        fav.network = "ETHEREUM";
        onIo(() -> {
            db.tokenDao().insertAll(Collections.singletonList(nft("0xaa", 1)));
            db.balanceDexDao().insertAll(Collections.singletonList(balance("1")));
            db.guardianDao().insert(guardian("ETHEREUM"));
            db.dappFavDao().insert(fav);
            // Runs in the same io task after all four inserts, so every one of those rows exists
            // when the tables are cleared.
            db.deleteAllData();
            return null;
        });
        assertTrue(onIo(() -> db.tokenDao().query(1, "ETHEREUM")).isEmpty());
        assertTrue(onIo(() -> db.balanceDexDao().findByNetworkAndOwner("ETHEREUM", "0xowner")).isEmpty());
        assertEquals(0, (int) onIo(() -> db.guardianDao().countContacts("0xwallet", "ETHEREUM")));
        // The favourite is still there after deleteAllData, while the three queries above show the
        // other tables empty.
        assertEquals(1, (int) onIo(() -> db.dappFavDao().getFavorites("0xwallet", "ETHEREUM", 0).size()));
    }

    /**
     * Every string field gets a value, empty where the test doesn't care; owner, name and both
     * addresses share "0xc" followed by the id.
     */
    private static NftCollection collection(int id) {
        NftCollection collection = new NftCollection();
        collection.accountId = 1;
        collection.network = "ETHEREUM";
        collection.id = id;
        collection.owner = collection.name = collection.contractAddress = collection.collectionAddress = "0xc" + id;
        collection.baseUri = collection.nftFactory = collection.description = collection.avatar = "";
        collection.banner = collection.thumbnail = collection.tileUri = collection.deployStatus = collection.nftType = "";
        return collection;
    }

    /**
     * Only nftData and accountId vary between calls; the token address, NFT id and network stay
     * the same.
     */
    private static BalanceNft nft(String nftData, int accountId) {
        BalanceNft nft = new BalanceNft();
        nft.accountId = accountId;
        nft.nftData = nftData;
        nft.tokenAddress = "0xtoken";
        nft.nftId = "0x01";
        nft.network = "ETHEREUM";
        return nft;
    }

    private static BalanceDex dex(int accountId, String amount) {
        BalanceDex dex = new BalanceDex();
        dex.setAccountId(accountId);
        dex.setSymbol("LRC");
        dex.setTokenAddress("0xlrc");
        dex.setNetwork("ETHEREUM");
        dex.balance = amount;
        return dex;
    }

    /**
     * The stored double mirrors the string amount, so "2.5" gives 2.5 for getDoubleValue.
     */
    private static BalanceWallet balance(String amount) {
        BalanceWallet balance = new BalanceWallet();
        balance.walletAddress = "0xowner";
        balance.symbol = "LRC";
        balance.tokenAddress = "0xlrc";
        balance.setNetwork("ETHEREUM");
        balance.setBalance(amount);
        balance.setDoubleValue(Double.parseDouble(amount));
        return balance;
    }

    /**
     * The rows differ only in network, which lets the cleanup test tell the cases apart.
     */
    private static Guardian guardian(String network) {
        Guardian guardian = new Guardian();
        guardian.wallet = "0xwallet";
        guardian.guardian = "0xguardian";
        guardian.network = network;
        guardian.contact = true;
        guardian.guardianType = 0;
        return guardian;
    }
}
