/*
 * Defines the SQLite schema behind LrcDataBase and hands out the DAO objects that work on it.
 * createOpenHelper gives RoomOpenHelper a delegate that creates, drops and validates sixteen
 * entity tables plus room_master_table at schema version 19, and the resulting helper drives the
 * create, upgrade and open sequence. createInvalidationTracker names the same sixteen tables for
 * change observers, and clearAllTables empties them in one transaction. Each of the sixteen DAO
 * accessors builds its implementation once, caches it in a volatile field and locks on this
 * database instance while doing so. Table names, column text and key positions must agree across
 * createAllTables, dropAllTables, onValidateSchema, the tracker and clearAllTables.
 */
package quanolio.defi.walletsdk.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.walletconnect.LrcDappFavDao;
import com.walletconnect.LrcBalanceWalletNftDao;
import com.walletconnect.LrcDappFavDaoImpl;
import com.walletconnect.LrcGuardianDao;
import com.walletconnect.LrcBalanceWalletNftDaoImpl;
import com.walletconnect.LrcGuardianDaoImpl;
import com.walletconnect.LrcBalanceDexDao;
import com.walletconnect.LrcBalanceWalletDao;
import com.walletconnect.LrcIpfsResponseDao;
import com.walletconnect.LrcBalanceDexDaoImpl;
import com.walletconnect.LrcBalanceWalletDaoImpl;
import com.walletconnect.LrcIpfsResponseDaoImpl;
import com.walletconnect.LrcTokenUniSwapDao;
import com.walletconnect.LrcBalanceNftDao;
import com.walletconnect.LrcBalanceWalletNftDao2;
import com.walletconnect.LrcTokenUniSwapDaoImpl;
import com.walletconnect.LrcBalanceNftDaoImpl;
import com.walletconnect.LrcBalanceWalletNftDao2Impl;
import com.walletconnect.LrcTokenCustomDao;
import com.walletconnect.LrcTokenCustomDaoImpl;
import com.walletconnect.LrcPriceDao;
import com.walletconnect.LrcNftBalanceDao;
import com.walletconnect.LrcPriceDaoImpl;
import com.walletconnect.LrcNftBalanceDaoImpl;
import com.walletconnect.LrcDustDao;
import com.walletconnect.LrcKeyValueCacheDao;
import com.walletconnect.LrcDustDaoImpl;
import com.walletconnect.LrcKeyValueCacheDaoImpl;
import com.walletconnect.LrcLuckyTokenDao;
import com.walletconnect.LrcSettingsDao;
import com.walletconnect.LrcLuckyTokenDaoImpl;
import com.walletconnect.LrcSettingsDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.walletconnect.BalanceWalletNftDaoImpl;
import com.walletconnect.ClearTableDao;
import com.walletconnect.DappFavDaoImpl;
import com.walletconnect.GuardianDaoImpl;
import com.walletconnect.NftCollectionDaoImpl;
import com.walletconnect.PriceDaoImpl;
import com.walletconnect.RoomTokenDao;
import com.walletconnect.TokenCustomDaoImpl;
import com.walletconnect.TokenUniSwapDaoImpl;
import com.walletconnect.TransactionDao;

/**
 * Concrete database that overrides the DAO accessors declared by LrcDataBase and supplies the open
 * helper, invalidation tracker and converter requirements that the base database calls during
 * setup. The DAO fields are public, so other code can read them directly, but only the accessors
 * fill them; reading a field before its accessor has run gives null.
 */
public final class LrcDataBase_Impl extends LrcDataBase {
    /**
     * Set only by balanceWalletDao(), which stores an LrcBalanceWalletNftDaoImpl here. volatile so
     * that the unlocked null check in the accessor never sees a half-built object stored by
     * another thread.
     */
    public volatile LrcBalanceWalletNftDao balanceWalletDao;

    /**
     * Filled by priceDao() with an LrcPriceDaoImpl; null until that first call, then never
     * replaced.
     */
    public volatile LrcPriceDao priceDao;

    /**
     * Filled by settingsDao() with an LrcSettingsDaoImpl; null until that first call.
     */
    public volatile LrcSettingsDao settingsDao;

    /**
     * Filled by collectionDao() with an LrcTokenCustomDaoImpl, despite the field name; null until
     * that first call.
     */
    public volatile LrcTokenCustomDao collectionDao;

    /**
     * Filled by nftDao() with an LrcBalanceDexDaoImpl; null until that first call.
     */
    public volatile LrcBalanceDexDao nftDao;

    /**
     * Filled by tokenDao(), not by a method of the same name, with an LrcBalanceNftDaoImpl.
     */
    public volatile LrcBalanceNftDao balanceNftDao;

    /**
     * Filled by ipfsResponseDao() with an LrcIpfsResponseDaoImpl; null until that first call.
     */
    public volatile LrcIpfsResponseDao ipfsResponseDao;

    /**
     * Filled by nftBalanceDao() with an LrcNftBalanceDaoImpl; null until that first call.
     */
    public volatile LrcNftBalanceDao nftBalanceDao;

    /**
     * Filled by balanceDexDao(), not by a method of the same name, with an
     * LrcBalanceWalletDaoImpl.
     */
    public volatile LrcBalanceWalletDao tokenWalletDao;

    /**
     * Filled by balanceWalletNftDao() with an LrcBalanceWalletNftDao2Impl; null until that first
     * call.
     */
    public volatile LrcBalanceWalletNftDao2 balanceWalletNftDao;

    /**
     * Filled by guardianDao() with an LrcGuardianDaoImpl; null until that first call.
     */
    public volatile LrcGuardianDao guardianDao;

    /**
     * Filled by keyValueCacheDao() with an LrcKeyValueCacheDaoImpl; null until that first call.
     */
    public volatile LrcKeyValueCacheDao keyValueCacheDao;

    /**
     * Filled by dappFavDao() with an LrcDappFavDaoImpl; null until that first call.
     */
    public volatile LrcDappFavDao dappFavDao;

    /**
     * Filled by tokenUniSwapDao() with an LrcTokenUniSwapDaoImpl; null until that first call.
     */
    public volatile LrcTokenUniSwapDao tokenUniSwapDao;

    /**
     * Filled by luckyTokenDao() with an LrcLuckyTokenDaoImpl; null until that first call.
     */
    public volatile LrcLuckyTokenDao luckyTokenDao;

    /**
     * Filled by dustDao() with an LrcDustDaoImpl; null until that first call.
     */
    public volatile LrcDustDao dustDao;

    /**
     * Called by the base database during setup with the builder's configuration. It wraps the
     * schema delegate below in a RoomOpenHelper, which serves as the SQLite open callback, and
     * then asks the configuration's factory for the helper that actually opens the file. The
     * delegate methods only run later, when that helper opens the database and reports a create,
     * an upgrade or an open.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(19) fixes the schema version this code expects. On a new file RoomOpenHelper
        // calls createAllTables then onCreate; on an older version it runs a matching migration
        // path between onPreMigrate and onPostMigrate and checks it with onValidateSchema, or,
        // when no path exists and destructive fallback is allowed, calls dropAllTables then
        // createAllTables. The first string after the delegate is the identity stored in
        // room_master_table; the second is an alternate identity the open-time check also accepts.
        // A file whose stored identity matches neither makes the open throw, so changing a table
        // needs a new identity, a higher version and a migration.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
            // Builds the schema in a new or just-dropped database. Every statement uses IF NOT
            // EXISTS, so running it over tables that already exist leaves them and their rows
            // untouched; it never alters an existing table to fit. Column names, types, NOT NULL
            // flags and primary key order here must match the expected TableInfo built in
            // onValidateSchema, because migrations and prepackaged files are checked against that
            // copy, not against this SQL.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The only AUTOINCREMENT key in the schema: SQLite remembers the highest uid ever
                // handed out, so uids are not reused after deletes. If the largest uid was 57 and
                // the table is emptied, the next inserted row still gets 58.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DexTransactionData` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `start_time` INTEGER NOT NULL, `symbol` TEXT, `amount` TEXT, `type` TEXT)");
                // Two-part key: one uid may appear once per network, so rows with uid 7 on two
                // different networks coexist, while a second row with uid 7 on the same network
                // conflicts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Token` (`uid` INTEGER NOT NULL, `address` TEXT, `symbol` TEXT, `name` TEXT, `type` TEXT, `unit` TEXT, `decimals` INTEGER, `precision` INTEGER, `precisionForOrder` INTEGER, `minOrderAmount` TEXT, `maxOrderAmount` TEXT, `maxLuckyTokenAmount` TEXT, `minLuckyTokenAmount` TEXT, `dustOrderAmount` TEXT, `enabled` INTEGER, `network` TEXT NOT NULL, `imageResId` INTEGER NOT NULL, PRIMARY KEY(`uid`, `network`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TokenWallet` (`symbol` TEXT NOT NULL, `decimals` INTEGER, `logo` TEXT, `address` TEXT NOT NULL, `imageResId` INTEGER NOT NULL, PRIMARY KEY(`symbol`, `address`))");
                // Four-part key in the order symbol, tokenAddress, network, owner; this order, not
                // the column order, is what the key positions 1 to 4 in the matching validation
                // entries encode.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceWallet` (`owner` TEXT NOT NULL, `symbol` TEXT NOT NULL, `network` TEXT NOT NULL, `tokenConfig` TEXT, `decimals` INTEGER NOT NULL, `tokenAddress` TEXT NOT NULL, `valueString` TEXT, `updateAtHeight` INTEGER NOT NULL, `balance` TEXT, `allowance` TEXT, `doubleValue` REAL NOT NULL, `valueShown` TEXT, `legalValue` REAL NOT NULL, `legalShown` TEXT, `precision` INTEGER NOT NULL, PRIMARY KEY(`symbol`, `tokenAddress`, `network`, `owner`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Price` (`symbol` TEXT NOT NULL, `price` TEXT, `tokenaddress` TEXT NOT NULL, `timestamp` INTEGER, `priceValue` REAL, `refresh` INTEGER NOT NULL, `network` TEXT NOT NULL, PRIMARY KEY(`tokenaddress`, `network`))");
                // `from` and `to` are SQL keywords, so the backquotes around these column names
                // are required for the statement to parse.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionW` (`from` TEXT, `to` TEXT, `owner` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `txHash` TEXT NOT NULL, `symbol` TEXT, `blockNumber` INTEGER NOT NULL, `value` TEXT, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `gas_price` TEXT, `gas_limit` TEXT, `gas_used` TEXT, PRIMARY KEY(`txHash`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TokenCustom` (`symbol` TEXT NOT NULL, `decimals` INTEGER, `address` TEXT NOT NULL, PRIMARY KEY(`symbol`, `address`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceDex` (`accountid` INTEGER NOT NULL, `tokenid` INTEGER, `totalamount` TEXT, `amountlocked` TEXT, `tokenAddress` TEXT NOT NULL, `feozenamountshown` REAL NOT NULL, `symbol` TEXT NOT NULL, `value` REAL NOT NULL, `valueShown` TEXT, `legal` REAL NOT NULL, `legalShown` TEXT, `precision` INTEGER, `network` TEXT NOT NULL, PRIMARY KEY(`symbol`, `tokenAddress`, `network`, `accountid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TokenUniSwap` (`address` TEXT NOT NULL, `name` TEXT, `symbol` TEXT, `decomals` INTEGER NOT NULL, `logoURI` TEXT, `chainId` INTEGER NOT NULL, `balance` TEXT, `isMainfest` INTEGER NOT NULL, PRIMARY KEY(`address`))");
                // nftData leads the key, so a row is unique per nftData, accountId and network;
                // tokenId, tokenAddress, nftId and id are NOT NULL but play no part in uniqueness.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceNft` (`accountId` INTEGER NOT NULL, `tokenId` INTEGER NOT NULL, `nftData` TEXT NOT NULL, `tokenAddress` TEXT NOT NULL, `nftId` TEXT NOT NULL, `total` TEXT, `locked` TEXT, `nftType` TEXT, `isCounterFactualNFT` INTEGER NOT NULL, `deploymentStatus` TEXT, `minter` TEXT, `royaltyPercentage` INTEGER, `network` TEXT NOT NULL, `metadata` TEXT, `updatedAt` INTEGER NOT NULL, `id` INTEGER NOT NULL, `collectionContractAddress` TEXT, `balanceUpdatedAt` INTEGER NOT NULL, `pending_withdraw` TEXT, `pending_deposit` TEXT, `preference_favourite` INTEGER, `preference_hide` INTEGER, PRIMARY KEY(`nftData`, `accountId`, `network`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `IpfsResponse` (`nftId` TEXT NOT NULL, `nftTokenAddress` TEXT NOT NULL, `description` TEXT, `external_url` TEXT, `image` TEXT, `name` TEXT, PRIMARY KEY(`nftId`, `nftTokenAddress`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceWalletNft` (`walletAddress` TEXT NOT NULL, `tokenAddress` TEXT NOT NULL, `tokenId` TEXT NOT NULL, `tokenValue` TEXT, `tokenUri` TEXT, `nftType` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `metadataJson` TEXT, `network` TEXT NOT NULL, PRIMARY KEY(`tokenId`, `tokenAddress`, `walletAddress`, `network`))");
                // Thirty-seven columns. Each of the four EffectTime columns is NOT NULL, while the
                // matching update and added times may be null; the validation entries mirror that
                // split, so changing one flag here means changing it there too.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Guardian` (`wallet` TEXT NOT NULL, `name` TEXT, `ens` TEXT, `guardian` TEXT NOT NULL, `tag` TEXT, `note` TEXT, `groupIndex` INTEGER, `groupName` TEXT, `guardianStatus` INTEGER, `protectStatus` INTEGER, `trustStatus` INTEGER, `lockStatus` INTEGER, `guardianUpdateTime` INTEGER, `guardianAddedTime` INTEGER, `guardianEffectTime` INTEGER NOT NULL, `protectUpdateTime` INTEGER, `protectAddedTime` INTEGER, `protectEffectTime` INTEGER NOT NULL, `lockUpdateTime` INTEGER, `lockEffectTime` INTEGER NOT NULL, `trustUpdateTime` INTEGER, `trustEffectTime` INTEGER NOT NULL, `lastActiveTime` INTEGER, `contact` INTEGER, `canBeGuardian` INTEGER, `guardianType` INTEGER, `officialType` INTEGER, `confirmAfter` INTEGER NOT NULL, `level` TEXT, `lastLogin` INTEGER NOT NULL, `approved` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isApproveSigner` INTEGER NOT NULL, `notEdit` INTEGER NOT NULL, `addressType` INTEGER NOT NULL, `network` TEXT NOT NULL, `isInterdependent` INTEGER NOT NULL, PRIMARY KEY(`guardian`, `wallet`, `network`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `NftCollection` (`accountId` INTEGER NOT NULL, `network` TEXT NOT NULL, `id` INTEGER NOT NULL, `owner` TEXT NOT NULL, `name` TEXT NOT NULL, `contractAddress` TEXT NOT NULL, `collectionAddress` TEXT NOT NULL, `baseUri` TEXT NOT NULL, `nftFactory` TEXT NOT NULL, `description` TEXT NOT NULL, `avatar` TEXT NOT NULL, `banner` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `tileUri` TEXT NOT NULL, `deployStatus` TEXT NOT NULL, `nftType` TEXT NOT NULL, `nameShow` TEXT, `descriptionShow` TEXT, `cached_avatar` TEXT, `cached_banner` TEXT, `cached_tileUri` TEXT, `cached_thumbnail` TEXT, `times_createdAt` INTEGER, `times_updatedAt` INTEGER, PRIMARY KEY(`id`, `contractAddress`, `accountId`, `network`))");
                // icon is the schema's only BLOB column. The key includes type, so the same url
                // can be stored several times for one wallet and network under different type
                // values.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DappFav` (`wallet` TEXT NOT NULL, `network` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `url` TEXT NOT NULL, `icon` BLOB, `iconUrl` TEXT, `desc` TEXT, `dappType` INTEGER NOT NULL, PRIMARY KEY(`url`, `wallet`, `network`, `type`))");
                // Keys are scoped by type: the same cacheKey can hold separate values under
                // different type numbers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `KeyValueCache` (`type` INTEGER NOT NULL, `cacheKey` TEXT NOT NULL, `cacheValue` TEXT, PRIMARY KEY(`type`, `cacheKey`))");
                // Bookkeeping table outside the entity set; dropAllTables leaves it in place, and
                // neither the tracker nor clearAllTables lists it.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores this schema's identity in the fixed row 42 that the open-time identity
                // check reads back. OR REPLACE lets a rerun of createAllTables after dropAllTables
                // overwrite that row instead of failing on the existing id. The literal must equal
                // the first string passed after the delegate.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28197cb62363459d7b73c0d5941ed111')");
            }

            // Used only on the destructive path, directly before createAllTables. It drops the
            // sixteen entity tables and all their rows; room_master_table survives, and its row is
            // rewritten when the tables are recreated.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `DexTransactionData`");
                db.execSQL("DROP TABLE IF EXISTS `Token`");
                db.execSQL("DROP TABLE IF EXISTS `TokenWallet`");
                db.execSQL("DROP TABLE IF EXISTS `BalanceWallet`");
                db.execSQL("DROP TABLE IF EXISTS `Price`");
                db.execSQL("DROP TABLE IF EXISTS `TransactionW`");
                db.execSQL("DROP TABLE IF EXISTS `TokenCustom`");
                db.execSQL("DROP TABLE IF EXISTS `BalanceDex`");
                db.execSQL("DROP TABLE IF EXISTS `TokenUniSwap`");
                db.execSQL("DROP TABLE IF EXISTS `BalanceNft`");
                db.execSQL("DROP TABLE IF EXISTS `IpfsResponse`");
                db.execSQL("DROP TABLE IF EXISTS `BalanceWalletNft`");
                db.execSQL("DROP TABLE IF EXISTS `Guardian`");
                db.execSQL("DROP TABLE IF EXISTS `NftCollection`");
                db.execSQL("DROP TABLE IF EXISTS `DappFav`");
                db.execSQL("DROP TABLE IF EXISTS `KeyValueCache`");
                // Callbacks added on the builder are told after the tables are gone, in the order
                // they were added. mCallbacks is null when none were added, which is why each loop
                // in this delegate is guarded.
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables on a new database, so callbacks see the complete schema
            // and can write initial rows into it.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // Runs on every open once RoomOpenHelper's identity check has passed.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stored before anything else so the tracker setup and the callbacks that follow
                // work on this connection.
                mDatabase = db;
                // Sets up change tracking on this connection before callbacks run, so a callback
                // that queries or writes finds the tracker already in place.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Called just before migration steps run; it removes full-text sync triggers so
            // migration SQL can change the tables those triggers watch.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing needs rebuilding after migrations; RoomOpenHelper still calls this once a
            // migration path has passed validation.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Compares the live schema with the expected one, table by table, in the same order as
            // createAllTables. For each table it builds an expected TableInfo, reads the actual
            // one and returns at the first difference, so a failure names only the first
            // mismatching table. RoomOpenHelper calls this after migrations, for a prepackaged
            // file that is not empty, and on open when room_master_table is absent; a false result
            // makes it throw with the Expected and Found text.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity equals the column count, six here. The map is keyed by column name, so
                // the order of the puts does not matter, but each name must be spelled exactly as
                // in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsDexTransactionData = new HashMap<String, TableInfo.Column>(6);
                // Arguments are name, declared type, NOT NULL flag, primary key position counting
                // from 1 with 0 for non-key columns, default value and origin. uid reads true and
                // 1 because it is the sole key column and declared NOT NULL; the default is null
                // because no column in this schema declares a DEFAULT.
                _columnsDexTransactionData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDexTransactionData.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDexTransactionData.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDexTransactionData.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDexTransactionData.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDexTransactionData.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets: no table in this schema declares foreign keys or indices, so none
                // are expected.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDexTransactionData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDexTransactionData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDexTransactionData = new TableInfo("DexTransactionData", _columnsDexTransactionData, _foreignKeysDexTransactionData, _indicesDexTransactionData);
                final TableInfo _existingDexTransactionData = TableInfo.read(db, "DexTransactionData");
                // Columns are compared by name, type affinity, NOT NULL flag and key position, so
                // INT on one side and INTEGER on the other still match, while a changed key order
                // does not.
                if (!_infoDexTransactionData.equals(_existingDexTransactionData)) {
                    // The message pairs the table with its entity class and prints both TableInfo
                    // values; this is the text that ends up in the exception RoomOpenHelper
                    // throws.
                    return new RoomOpenHelper.ValidationResult(false, "DexTransactionData(quanolio.defi.walletsdk.room.DexTransactionData).\n"
                            + " Expected:\n" + _infoDexTransactionData + "\n"
                            + " Found:\n" + _existingDexTransactionData);
                }
                // Seventeen columns, most of them nullable; uid at position 1 and network at 2
                // mirror PRIMARY KEY(uid, network).
                final HashMap<String, TableInfo.Column> _columnsToken = new HashMap<String, TableInfo.Column>(17);
                _columnsToken.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("decimals", new TableInfo.Column("decimals", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("precision", new TableInfo.Column("precision", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("precisionForOrder", new TableInfo.Column("precisionForOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("minOrderAmount", new TableInfo.Column("minOrderAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("maxOrderAmount", new TableInfo.Column("maxOrderAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("maxLuckyTokenAmount", new TableInfo.Column("maxLuckyTokenAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("minLuckyTokenAmount", new TableInfo.Column("minLuckyTokenAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("dustOrderAmount", new TableInfo.Column("dustOrderAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("network", new TableInfo.Column("network", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsToken.put("imageResId", new TableInfo.Column("imageResId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysToken = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesToken = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoToken = new TableInfo("Token", _columnsToken, _foreignKeysToken, _indicesToken);
                final TableInfo _existingToken = TableInfo.read(db, "Token");
                if (!_infoToken.equals(_existingToken)) {
                    return new RoomOpenHelper.ValidationResult(false, "Token(quanolio.defi.walletsdk.model.response.relay.Token).\n"
                            + " Expected:\n" + _infoToken + "\n"
                            + " Found:\n" + _existingToken);
                }
                // symbol 1 and address 2 match PRIMARY KEY(symbol, address); imageResId is NOT
                // NULL without being part of the key.
                final HashMap<String, TableInfo.Column> _columnsTokenWallet = new HashMap<String, TableInfo.Column>(5);
                _columnsTokenWallet.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenWallet.put("decimals", new TableInfo.Column("decimals", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenWallet.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenWallet.put("address", new TableInfo.Column("address", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenWallet.put("imageResId", new TableInfo.Column("imageResId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTokenWallet = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTokenWallet = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTokenWallet = new TableInfo("TokenWallet", _columnsTokenWallet, _foreignKeysTokenWallet, _indicesTokenWallet);
                final TableInfo _existingTokenWallet = TableInfo.read(db, "TokenWallet");
                if (!_infoTokenWallet.equals(_existingTokenWallet)) {
                    return new RoomOpenHelper.ValidationResult(false, "TokenWallet(quanolio.defi.walletsdk.model.response.TokenWallet).\n"
                            + " Expected:\n" + _infoTokenWallet + "\n"
                            + " Found:\n" + _existingTokenWallet);
                }
                // Key positions follow the PRIMARY KEY list, not the column order. owner is the
                // first column but the fourth key part, so it reads 4, while symbol, tokenAddress
                // and network read 1, 2 and 3. Swapping two of these numbers makes the comparison
                // fail even though the column set is unchanged.
                final HashMap<String, TableInfo.Column> _columnsBalanceWallet = new HashMap<String, TableInfo.Column>(15);
                _columnsBalanceWallet.put("owner", new TableInfo.Column("owner", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("network", new TableInfo.Column("network", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("tokenConfig", new TableInfo.Column("tokenConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("decimals", new TableInfo.Column("decimals", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("tokenAddress", new TableInfo.Column("tokenAddress", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("valueString", new TableInfo.Column("valueString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("updateAtHeight", new TableInfo.Column("updateAtHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("allowance", new TableInfo.Column("allowance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("doubleValue", new TableInfo.Column("doubleValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("valueShown", new TableInfo.Column("valueShown", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("legalValue", new TableInfo.Column("legalValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("legalShown", new TableInfo.Column("legalShown", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWallet.put("precision", new TableInfo.Column("precision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceWallet = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBalanceWallet = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBalanceWallet = new TableInfo("BalanceWallet", _columnsBalanceWallet, _foreignKeysBalanceWallet, _indicesBalanceWallet);
                final TableInfo _existingBalanceWallet = TableInfo.read(db, "BalanceWallet");
                if (!_infoBalanceWallet.equals(_existingBalanceWallet)) {
                    return new RoomOpenHelper.ValidationResult(false, "BalanceWallet(quanolio.defi.walletsdk.model.response.relay.BalanceWallet).\n"
                            + " Expected:\n" + _infoBalanceWallet + "\n"
                            + " Found:\n" + _existingBalanceWallet);
                }
                // Only tokenaddress and network form the key, at positions 1 and 2; symbol reads
                // true for NOT NULL but 0 because it sits outside the key.
                final HashMap<String, TableInfo.Column> _columnsPrice = new HashMap<String, TableInfo.Column>(7);
                _columnsPrice.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrice.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrice.put("tokenaddress", new TableInfo.Column("tokenaddress", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrice.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrice.put("priceValue", new TableInfo.Column("priceValue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrice.put("refresh", new TableInfo.Column("refresh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrice.put("network", new TableInfo.Column("network", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrice = new TableInfo("Price", _columnsPrice, _foreignKeysPrice, _indicesPrice);
                final TableInfo _existingPrice = TableInfo.read(db, "Price");
                if (!_infoPrice.equals(_existingPrice)) {
                    return new RoomOpenHelper.ValidationResult(false, "Price(quanolio.defi.walletsdk.model.roomdata.Price).\n"
                            + " Expected:\n" + _infoPrice + "\n"
                            + " Found:\n" + _existingPrice);
                }
                // Fourteen columns with txHash as the whole key. `from` and `to` need no quoting
                // here because they are only map keys and column names, not SQL text.
                final HashMap<String, TableInfo.Column> _columnsTransactionW = new HashMap<String, TableInfo.Column>(14);
                _columnsTransactionW.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("to", new TableInfo.Column("to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("txHash", new TableInfo.Column("txHash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("blockNumber", new TableInfo.Column("blockNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("gas_price", new TableInfo.Column("gas_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("gas_limit", new TableInfo.Column("gas_limit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactionW.put("gas_used", new TableInfo.Column("gas_used", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionW = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTransactionW = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTransactionW = new TableInfo("TransactionW", _columnsTransactionW, _foreignKeysTransactionW, _indicesTransactionW);
                final TableInfo _existingTransactionW = TableInfo.read(db, "TransactionW");
                if (!_infoTransactionW.equals(_existingTransactionW)) {
                    return new RoomOpenHelper.ValidationResult(false, "TransactionW(quanolio.defi.walletsdk.model.response.relay.TransactionW).\n"
                            + " Expected:\n" + _infoTransactionW + "\n"
                            + " Found:\n" + _existingTransactionW);
                }
                // Smallest entity table: symbol 1 and address 2 form the key, and decimals alone
                // may be null.
                final HashMap<String, TableInfo.Column> _columnsTokenCustom = new HashMap<String, TableInfo.Column>(3);
                _columnsTokenCustom.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenCustom.put("decimals", new TableInfo.Column("decimals", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenCustom.put("address", new TableInfo.Column("address", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTokenCustom = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTokenCustom = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTokenCustom = new TableInfo("TokenCustom", _columnsTokenCustom, _foreignKeysTokenCustom, _indicesTokenCustom);
                final TableInfo _existingTokenCustom = TableInfo.read(db, "TokenCustom");
                if (!_infoTokenCustom.equals(_existingTokenCustom)) {
                    return new RoomOpenHelper.ValidationResult(false, "TokenCustom(quanolio.defi.walletsdk.model.TokenCustom).\n"
                            + " Expected:\n" + _infoTokenCustom + "\n"
                            + " Found:\n" + _existingTokenCustom);
                }
                // accountid is first in the column list but last in PRIMARY KEY(symbol,
                // tokenAddress, network, accountid), hence 4. precision is nullable here, whereas
                // the column of the same name in BalanceWallet is NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsBalanceDex = new HashMap<String, TableInfo.Column>(13);
                _columnsBalanceDex.put("accountid", new TableInfo.Column("accountid", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceDex.put("tokenid", new TableInfo.Column("tokenid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceDex.put("totalamount", new TableInfo.Column("totalamount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceDex.put("amountlocked", new TableInfo.Column("amountlocked", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceDex.put("tokenAddress", new TableInfo.Column("tokenAddress", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceDex.put("feozenamountshown", new TableInfo.Column("feozenamountshown", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceDex.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceDex.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceDex.put("valueShown", new TableInfo.Column("valueShown", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceDex.put("legal", new TableInfo.Column("legal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceDex.put("legalShown", new TableInfo.Column("legalShown", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceDex.put("precision", new TableInfo.Column("precision", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceDex.put("network", new TableInfo.Column("network", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceDex = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBalanceDex = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBalanceDex = new TableInfo("BalanceDex", _columnsBalanceDex, _foreignKeysBalanceDex, _indicesBalanceDex);
                final TableInfo _existingBalanceDex = TableInfo.read(db, "BalanceDex");
                if (!_infoBalanceDex.equals(_existingBalanceDex)) {
                    return new RoomOpenHelper.ValidationResult(false, "BalanceDex(quanolio.defi.walletsdk.model.response.relay.BalanceDex).\n"
                            + " Expected:\n" + _infoBalanceDex + "\n"
                            + " Found:\n" + _existingBalanceDex);
                }
                // A one-column key on address, so two rows with the same address but different
                // chainId values cannot coexist. The column names decomals and isMainfest are
                // compared as text and must stay as written in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsTokenUniSwap = new HashMap<String, TableInfo.Column>(8);
                _columnsTokenUniSwap.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenUniSwap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenUniSwap.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenUniSwap.put("decomals", new TableInfo.Column("decomals", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenUniSwap.put("logoURI", new TableInfo.Column("logoURI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenUniSwap.put("chainId", new TableInfo.Column("chainId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenUniSwap.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTokenUniSwap.put("isMainfest", new TableInfo.Column("isMainfest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTokenUniSwap = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTokenUniSwap = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTokenUniSwap = new TableInfo("TokenUniSwap", _columnsTokenUniSwap, _foreignKeysTokenUniSwap, _indicesTokenUniSwap);
                final TableInfo _existingTokenUniSwap = TableInfo.read(db, "TokenUniSwap");
                if (!_infoTokenUniSwap.equals(_existingTokenUniSwap)) {
                    return new RoomOpenHelper.ValidationResult(false, "TokenUniSwap(quanolio.defi.walletsdk.model.response.relay.TokenUniSwap).\n"
                            + " Expected:\n" + _infoTokenUniSwap + "\n"
                            + " Found:\n" + _existingTokenUniSwap);
                }
                // Twenty-two columns with a three-part key: nftData 1, accountId 2, network 3. id,
                // tokenId and the other NOT NULL columns read true with position 0.
                final HashMap<String, TableInfo.Column> _columnsBalanceNft = new HashMap<String, TableInfo.Column>(22);
                _columnsBalanceNft.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("tokenId", new TableInfo.Column("tokenId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("nftData", new TableInfo.Column("nftData", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("tokenAddress", new TableInfo.Column("tokenAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("nftId", new TableInfo.Column("nftId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("total", new TableInfo.Column("total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("locked", new TableInfo.Column("locked", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("nftType", new TableInfo.Column("nftType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("isCounterFactualNFT", new TableInfo.Column("isCounterFactualNFT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("deploymentStatus", new TableInfo.Column("deploymentStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("minter", new TableInfo.Column("minter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("royaltyPercentage", new TableInfo.Column("royaltyPercentage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("network", new TableInfo.Column("network", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("collectionContractAddress", new TableInfo.Column("collectionContractAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("balanceUpdatedAt", new TableInfo.Column("balanceUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("pending_withdraw", new TableInfo.Column("pending_withdraw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("pending_deposit", new TableInfo.Column("pending_deposit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("preference_favourite", new TableInfo.Column("preference_favourite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceNft.put("preference_hide", new TableInfo.Column("preference_hide", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceNft = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBalanceNft = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBalanceNft = new TableInfo("BalanceNft", _columnsBalanceNft, _foreignKeysBalanceNft, _indicesBalanceNft);
                final TableInfo _existingBalanceNft = TableInfo.read(db, "BalanceNft");
                if (!_infoBalanceNft.equals(_existingBalanceNft)) {
                    return new RoomOpenHelper.ValidationResult(false, "BalanceNft(quanolio.defi.walletsdk.model.response.relay.BalanceNft).\n"
                            + " Expected:\n" + _infoBalanceNft + "\n"
                            + " Found:\n" + _existingBalanceNft);
                }
                // nftId 1 and nftTokenAddress 2 form the key; the four descriptive columns may all
                // be null.
                final HashMap<String, TableInfo.Column> _columnsIpfsResponse = new HashMap<String, TableInfo.Column>(6);
                _columnsIpfsResponse.put("nftId", new TableInfo.Column("nftId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIpfsResponse.put("nftTokenAddress", new TableInfo.Column("nftTokenAddress", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIpfsResponse.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIpfsResponse.put("external_url", new TableInfo.Column("external_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIpfsResponse.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIpfsResponse.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIpfsResponse = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIpfsResponse = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIpfsResponse = new TableInfo("IpfsResponse", _columnsIpfsResponse, _foreignKeysIpfsResponse, _indicesIpfsResponse);
                final TableInfo _existingIpfsResponse = TableInfo.read(db, "IpfsResponse");
                if (!_infoIpfsResponse.equals(_existingIpfsResponse)) {
                    return new RoomOpenHelper.ValidationResult(false, "IpfsResponse(quanolio.defi.walletsdk.model.response.IpfsResponse).\n"
                            + " Expected:\n" + _infoIpfsResponse + "\n"
                            + " Found:\n" + _existingIpfsResponse);
                }
                // Key order tokenId, tokenAddress, walletAddress, network gives positions 1 to 4,
                // the reverse of the order in which the first three columns are declared.
                final HashMap<String, TableInfo.Column> _columnsBalanceWalletNft = new HashMap<String, TableInfo.Column>(10);
                _columnsBalanceWalletNft.put("walletAddress", new TableInfo.Column("walletAddress", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWalletNft.put("tokenAddress", new TableInfo.Column("tokenAddress", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWalletNft.put("tokenId", new TableInfo.Column("tokenId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWalletNft.put("tokenValue", new TableInfo.Column("tokenValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWalletNft.put("tokenUri", new TableInfo.Column("tokenUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWalletNft.put("nftType", new TableInfo.Column("nftType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWalletNft.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWalletNft.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWalletNft.put("metadataJson", new TableInfo.Column("metadataJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBalanceWalletNft.put("network", new TableInfo.Column("network", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceWalletNft = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBalanceWalletNft = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBalanceWalletNft = new TableInfo("BalanceWalletNft", _columnsBalanceWalletNft, _foreignKeysBalanceWalletNft, _indicesBalanceWalletNft);
                final TableInfo _existingBalanceWalletNft = TableInfo.read(db, "BalanceWalletNft");
                if (!_infoBalanceWalletNft.equals(_existingBalanceWalletNft)) {
                    return new RoomOpenHelper.ValidationResult(false, "BalanceWalletNft(quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft).\n"
                            + " Expected:\n" + _infoBalanceWalletNft + "\n"
                            + " Found:\n" + _existingBalanceWalletNft);
                }
                // Capacity 37 matches the column count. The key is guardian 1, wallet 2, network
                // 3, so one guardian address may appear once for each wallet and network pair.
                final HashMap<String, TableInfo.Column> _columnsGuardian = new HashMap<String, TableInfo.Column>(37);
                _columnsGuardian.put("wallet", new TableInfo.Column("wallet", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("ens", new TableInfo.Column("ens", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("guardian", new TableInfo.Column("guardian", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("groupIndex", new TableInfo.Column("groupIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("guardianStatus", new TableInfo.Column("guardianStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("protectStatus", new TableInfo.Column("protectStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("trustStatus", new TableInfo.Column("trustStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("lockStatus", new TableInfo.Column("lockStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("guardianUpdateTime", new TableInfo.Column("guardianUpdateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("guardianAddedTime", new TableInfo.Column("guardianAddedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("guardianEffectTime", new TableInfo.Column("guardianEffectTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("protectUpdateTime", new TableInfo.Column("protectUpdateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("protectAddedTime", new TableInfo.Column("protectAddedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("protectEffectTime", new TableInfo.Column("protectEffectTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("lockUpdateTime", new TableInfo.Column("lockUpdateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("lockEffectTime", new TableInfo.Column("lockEffectTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("trustUpdateTime", new TableInfo.Column("trustUpdateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("trustEffectTime", new TableInfo.Column("trustEffectTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("lastActiveTime", new TableInfo.Column("lastActiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("contact", new TableInfo.Column("contact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("canBeGuardian", new TableInfo.Column("canBeGuardian", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("guardianType", new TableInfo.Column("guardianType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("officialType", new TableInfo.Column("officialType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("confirmAfter", new TableInfo.Column("confirmAfter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("lastLogin", new TableInfo.Column("lastLogin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("approved", new TableInfo.Column("approved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("isApproveSigner", new TableInfo.Column("isApproveSigner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("notEdit", new TableInfo.Column("notEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("addressType", new TableInfo.Column("addressType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("network", new TableInfo.Column("network", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuardian.put("isInterdependent", new TableInfo.Column("isInterdependent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGuardian = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGuardian = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGuardian = new TableInfo("Guardian", _columnsGuardian, _foreignKeysGuardian, _indicesGuardian);
                final TableInfo _existingGuardian = TableInfo.read(db, "Guardian");
                if (!_infoGuardian.equals(_existingGuardian)) {
                    return new RoomOpenHelper.ValidationResult(false, "Guardian(quanolio.defi.walletsdk.model.response.guardian.Guardian).\n"
                            + " Expected:\n" + _infoGuardian + "\n"
                            + " Found:\n" + _existingGuardian);
                }
                // Twenty-four columns, sixteen of them NOT NULL and the eight display, cached and
                // times columns nullable; the key is id 1, contractAddress 2, accountId 3, network
                // 4.
                final HashMap<String, TableInfo.Column> _columnsNftCollection = new HashMap<String, TableInfo.Column>(24);
                _columnsNftCollection.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("network", new TableInfo.Column("network", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("owner", new TableInfo.Column("owner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("contractAddress", new TableInfo.Column("contractAddress", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("collectionAddress", new TableInfo.Column("collectionAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("baseUri", new TableInfo.Column("baseUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("nftFactory", new TableInfo.Column("nftFactory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("banner", new TableInfo.Column("banner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("tileUri", new TableInfo.Column("tileUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("deployStatus", new TableInfo.Column("deployStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("nftType", new TableInfo.Column("nftType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("nameShow", new TableInfo.Column("nameShow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("descriptionShow", new TableInfo.Column("descriptionShow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("cached_avatar", new TableInfo.Column("cached_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("cached_banner", new TableInfo.Column("cached_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("cached_tileUri", new TableInfo.Column("cached_tileUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("cached_thumbnail", new TableInfo.Column("cached_thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("times_createdAt", new TableInfo.Column("times_createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNftCollection.put("times_updatedAt", new TableInfo.Column("times_updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNftCollection = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNftCollection = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNftCollection = new TableInfo("NftCollection", _columnsNftCollection, _foreignKeysNftCollection, _indicesNftCollection);
                final TableInfo _existingNftCollection = TableInfo.read(db, "NftCollection");
                if (!_infoNftCollection.equals(_existingNftCollection)) {
                    return new RoomOpenHelper.ValidationResult(false, "NftCollection(quanolio.defi.walletsdk.model.nft.NftCollection).\n"
                            + " Expected:\n" + _infoNftCollection + "\n"
                            + " Found:\n" + _existingNftCollection);
                }
                // url 1, wallet 2, network 3, type 4; icon is expected with BLOB type, the only
                // such column in the schema.
                final HashMap<String, TableInfo.Column> _columnsDappFav = new HashMap<String, TableInfo.Column>(9);
                _columnsDappFav.put("wallet", new TableInfo.Column("wallet", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDappFav.put("network", new TableInfo.Column("network", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDappFav.put("type", new TableInfo.Column("type", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDappFav.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDappFav.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDappFav.put("icon", new TableInfo.Column("icon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDappFav.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDappFav.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDappFav.put("dappType", new TableInfo.Column("dappType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDappFav = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDappFav = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDappFav = new TableInfo("DappFav", _columnsDappFav, _foreignKeysDappFav, _indicesDappFav);
                final TableInfo _existingDappFav = TableInfo.read(db, "DappFav");
                if (!_infoDappFav.equals(_existingDappFav)) {
                    return new RoomOpenHelper.ValidationResult(false, "DappFav(quanolio.defi.walletsdk.model.DappFav).\n"
                            + " Expected:\n" + _infoDappFav + "\n"
                            + " Found:\n" + _existingDappFav);
                }
                // type 1 and cacheKey 2 form the key; cacheValue is the only nullable column.
                final HashMap<String, TableInfo.Column> _columnsKeyValueCache = new HashMap<String, TableInfo.Column>(3);
                _columnsKeyValueCache.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKeyValueCache.put("cacheKey", new TableInfo.Column("cacheKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKeyValueCache.put("cacheValue", new TableInfo.Column("cacheValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValueCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesKeyValueCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoKeyValueCache = new TableInfo("KeyValueCache", _columnsKeyValueCache, _foreignKeysKeyValueCache, _indicesKeyValueCache);
                final TableInfo _existingKeyValueCache = TableInfo.read(db, "KeyValueCache");
                if (!_infoKeyValueCache.equals(_existingKeyValueCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "KeyValueCache(quanolio.defi.walletsdk.model.response.relay.KeyValueCache).\n"
                            + " Expected:\n" + _infoKeyValueCache + "\n"
                            + " Found:\n" + _existingKeyValueCache);
                }
                // Reached only when all sixteen tables matched, so a valid result carries no
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "28197cb62363459d7b73c0d5941ed111", "189502ac4d0573cb929efc80d95b23c3");
        // Takes the context and file name from the builder configuration and installs
        // RoomOpenHelper as the callback; this is how the create, upgrade and open steps above get
        // invoked.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder configuration; the helper it returns is what the base
        // database keeps and opens connections through.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the tables whose writes are reported to observers; a table left out here would never
     * cause an invalidation even though it exists.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables, since none of the sixteen tables is backed by a full-text table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // No database views, so no view has to be mapped onto the tables it reads.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The same sixteen names as createAllTables; room_master_table is left out because nothing
        // observes it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DexTransactionData","Token","TokenWallet","BalanceWallet","Price","TransactionW","TokenCustom","BalanceDex","TokenUniSwap","BalanceNft","IpfsResponse","BalanceWalletNft","Guardian","NftCollection","DappFav","KeyValueCache");
    }

    /**
     * Deletes every row from the sixteen tables while keeping the tables themselves. The deletes
     * share one transaction, so either all tables are emptied or, on an exception, none are.
     * Afterwards it checkpoints the write-ahead log and compacts the file. DexTransactionData's
     * AUTOINCREMENT counter is not reset, so uids keep rising after a clear.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // since the deletes and VACUUM can take a while.
        super.assertNotMainThread();
        // Getting the writable database can itself trigger the create, upgrade and open callbacks
        // if no connection exists yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The database's own transaction methods are used rather than _db's, so the
            // invalidation tracker syncs before the writes and refreshes observers after
            // endTransaction.
            super.beginTransaction();
            // No table has foreign keys, so the order of these deletes does not matter.
            _db.execSQL("DELETE FROM `DexTransactionData`");
            _db.execSQL("DELETE FROM `Token`");
            _db.execSQL("DELETE FROM `TokenWallet`");
            _db.execSQL("DELETE FROM `BalanceWallet`");
            _db.execSQL("DELETE FROM `Price`");
            _db.execSQL("DELETE FROM `TransactionW`");
            _db.execSQL("DELETE FROM `TokenCustom`");
            _db.execSQL("DELETE FROM `BalanceDex`");
            _db.execSQL("DELETE FROM `TokenUniSwap`");
            _db.execSQL("DELETE FROM `BalanceNft`");
            _db.execSQL("DELETE FROM `IpfsResponse`");
            _db.execSQL("DELETE FROM `BalanceWalletNft`");
            _db.execSQL("DELETE FROM `Guardian`");
            _db.execSQL("DELETE FROM `NftCollection`");
            _db.execSQL("DELETE FROM `DappFav`");
            _db.execSQL("DELETE FROM `KeyValueCache`");
            // Marks success only after all sixteen deletes; an exception skips this line, and
            // endTransaction then rolls every delete back.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction on success and failure alike; when the caller was already
            // inside a transaction, this closes only the nested level.
            super.endTransaction();
            // A FULL checkpoint copies every logged frame into the main file, so the following
            // VACUUM works on the whole content; the returned cursor is closed at once to release
            // it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when clearAllTables was
            // called from within an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No automatic migrations exist, so an upgrade from an older version depends on migrations
     * added to the builder or on the destructive path in the delegate.
     */
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    /**
     * Matching empty set: no auto-migration spec class has to be supplied to the builder.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys are the DAO types returned by the accessors below. Each value is the list from a
        // static method on the class the matching accessor builds; for example, LrcTokenUniSwapDao pairs with
        // LrcTokenUniSwapDaoImpl, as in tokenUniSwapDao(). This map is used to check that the required converter
        // instances were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each of the sixteen DAO interfaces returned by the accessors appears once as a key, but
        // several keys share one source: ClearTableDao supplies the list for LrcLuckyTokenDao,
        // LrcBalanceDexDao, LrcIpfsResponseDao and LrcDustDao, and GuardianDaoImpl supplies it for
        // LrcBalanceWalletNftDao2 and LrcGuardianDao.
        _typeConvertersMap.put(LrcTokenUniSwapDao.class, TokenUniSwapDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LrcNftBalanceDao.class, RoomTokenDao.getRequiredConverters());
        _typeConvertersMap.put(LrcLuckyTokenDao.class, ClearTableDao.getRequiredConverters());
        _typeConvertersMap.put(LrcBalanceWalletNftDao.class, BalanceWalletNftDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LrcBalanceDexDao.class, ClearTableDao.getRequiredConverters());
        _typeConvertersMap.put(LrcIpfsResponseDao.class, ClearTableDao.getRequiredConverters());
        _typeConvertersMap.put(LrcSettingsDao.class, TransactionDao.getRequiredConverters());
        _typeConvertersMap.put(LrcTokenCustomDao.class, TokenCustomDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LrcDustDao.class, ClearTableDao.getRequiredConverters());
        _typeConvertersMap.put(LrcBalanceNftDao.class, LrcBalanceNftDaoImpl.g());
        _typeConvertersMap.put(LrcBalanceWalletDao.class, LrcBalanceWalletDaoImpl.d());
        _typeConvertersMap.put(LrcPriceDao.class, PriceDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LrcBalanceWalletNftDao2.class, GuardianDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LrcKeyValueCacheDao.class, NftCollectionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LrcDappFavDao.class, DappFavDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LrcGuardianDao.class, GuardianDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Double-checked creation. The unlocked read serves later calls without locking, and the
     * re-check inside synchronized(this) stops two racing threads from each building a LrcTokenCustomDaoImpl. All
     * accessors share this one monitor.
     */
    @Override
    public LrcTokenCustomDao collectionDao() {
        if (collectionDao != null) {
            return collectionDao;
        } else {
            synchronized(this) {
                if(collectionDao == null) {
                    collectionDao = new LrcTokenCustomDaoImpl(this);
                }
                return collectionDao;
            }
        }
    }

    /**
     * Same once-only creation as collectionDao(); it builds an LrcBalanceWalletNftDaoImpl and
     * caches it in the balanceWalletDao field, typed as LrcBalanceWalletNftDao.
     */
    @Override
    public LrcBalanceWalletNftDao balanceWalletDao() {
        if (balanceWalletDao != null) {
            return balanceWalletDao;
        } else {
            synchronized(this) {
                if(balanceWalletDao == null) {
                    balanceWalletDao = new LrcBalanceWalletNftDaoImpl(this);
                }
                return balanceWalletDao;
            }
        }
    }

    /**
     * Same once-only creation; it builds a LrcPriceDaoImpl.
     */
    @Override
    public LrcPriceDao priceDao() {
        if (priceDao != null) {
            return priceDao;
        } else {
            synchronized(this) {
                if(priceDao == null) {
                    priceDao = new LrcPriceDaoImpl(this);
                }
                return priceDao;
            }
        }
    }

    /**
     * Same once-only creation; it builds a LrcSettingsDaoImpl.
     */
    @Override
    public LrcSettingsDao settingsDao() {
        if (settingsDao != null) {
            return settingsDao;
        } else {
            synchronized(this) {
                if(settingsDao == null) {
                    settingsDao = new LrcSettingsDaoImpl(this);
                }
                return settingsDao;
            }
        }
    }

    /**
     * Same once-only creation; it builds a LrcDustDaoImpl.
     */
    @Override
    public LrcDustDao dustDao() {
        if (dustDao != null) {
            return dustDao;
        } else {
            synchronized(this) {
                if(dustDao == null) {
                    dustDao = new LrcDustDaoImpl(this);
                }
                return dustDao;
            }
        }
    }

    /**
     * Same once-only creation; it builds an LrcTokenUniSwapDaoImpl.
     */
    @Override
    public LrcTokenUniSwapDao tokenUniSwapDao() {
        if (tokenUniSwapDao != null) {
            return tokenUniSwapDao;
        } else {
            synchronized(this) {
                if(tokenUniSwapDao == null) {
                    tokenUniSwapDao = new LrcTokenUniSwapDaoImpl(this);
                }
                return tokenUniSwapDao;
            }
        }
    }

    /**
     * Same once-only creation; it builds an LrcBalanceDexDaoImpl and caches it in the nftDao
     * field, typed as LrcBalanceDexDao.
     */
    @Override
    public LrcBalanceDexDao nftDao() {
        if (nftDao != null) {
            return nftDao;
        } else {
            synchronized(this) {
                if(nftDao == null) {
                    nftDao = new LrcBalanceDexDaoImpl(this);
                }
                return nftDao;
            }
        }
    }

    /**
     * Same once-only creation; it builds a LrcLuckyTokenDaoImpl.
     */
    @Override
    public LrcLuckyTokenDao luckyTokenDao() {
        if (luckyTokenDao != null) {
            return luckyTokenDao;
        } else {
            synchronized(this) {
                if(luckyTokenDao == null) {
                    luckyTokenDao = new LrcLuckyTokenDaoImpl(this);
                }
                return luckyTokenDao;
            }
        }
    }

    /**
     * Same once-only creation, but the cache field is balanceNftDao rather than one named after
     * this method; it builds an LrcBalanceNftDaoImpl.
     */
    @Override
    public LrcBalanceNftDao tokenDao() {
        if (balanceNftDao != null) {
            return balanceNftDao;
        } else {
            synchronized(this) {
                if(balanceNftDao == null) {
                    balanceNftDao = new LrcBalanceNftDaoImpl(this);
                }
                return balanceNftDao;
            }
        }
    }

    /**
     * Same once-only creation; it builds an LrcIpfsResponseDaoImpl.
     */
    @Override
    public LrcIpfsResponseDao ipfsResponseDao() {
        if (ipfsResponseDao != null) {
            return ipfsResponseDao;
        } else {
            synchronized(this) {
                if(ipfsResponseDao == null) {
                    ipfsResponseDao = new LrcIpfsResponseDaoImpl(this);
                }
                return ipfsResponseDao;
            }
        }
    }

    /**
     * Same once-only creation; it builds an LrcNftBalanceDaoImpl.
     */
    @Override
    public LrcNftBalanceDao nftBalanceDao() {
        if (nftBalanceDao != null) {
            return nftBalanceDao;
        } else {
            synchronized(this) {
                if(nftBalanceDao == null) {
                    nftBalanceDao = new LrcNftBalanceDaoImpl(this);
                }
                return nftBalanceDao;
            }
        }
    }

    /**
     * Same once-only creation; the LrcBalanceWalletDaoImpl it builds is cached in the
     * tokenWalletDao field, not in a field named after this method.
     */
    @Override
    public LrcBalanceWalletDao balanceDexDao() {
        if (tokenWalletDao != null) {
            return tokenWalletDao;
        } else {
            synchronized(this) {
                if(tokenWalletDao == null) {
                    tokenWalletDao = new LrcBalanceWalletDaoImpl(this);
                }
                return tokenWalletDao;
            }
        }
    }

    /**
     * Same once-only creation; it builds an LrcBalanceWalletNftDao2Impl.
     */
    @Override
    public LrcBalanceWalletNftDao2 balanceWalletNftDao() {
        if (balanceWalletNftDao != null) {
            return balanceWalletNftDao;
        } else {
            synchronized(this) {
                if(balanceWalletNftDao == null) {
                    balanceWalletNftDao = new LrcBalanceWalletNftDao2Impl(this);
                }
                return balanceWalletNftDao;
            }
        }
    }

    /**
     * Same once-only creation; it builds an LrcGuardianDaoImpl.
     */
    @Override
    public LrcGuardianDao guardianDao() {
        if (guardianDao != null) {
            return guardianDao;
        } else {
            synchronized(this) {
                if(guardianDao == null) {
                    guardianDao = new LrcGuardianDaoImpl(this);
                }
                return guardianDao;
            }
        }
    }

    /**
     * Same once-only creation; it builds a LrcKeyValueCacheDaoImpl.
     */
    @Override
    public LrcKeyValueCacheDao keyValueCacheDao() {
        if (keyValueCacheDao != null) {
            return keyValueCacheDao;
        } else {
            synchronized(this) {
                if(keyValueCacheDao == null) {
                    keyValueCacheDao = new LrcKeyValueCacheDaoImpl(this);
                }
                return keyValueCacheDao;
            }
        }
    }

    /**
     * Same once-only creation; it builds a LrcDappFavDaoImpl.
     */
    @Override
    public LrcDappFavDao dappFavDao() {
        if (dappFavDao != null) {
            return dappFavDao;
        } else {
            synchronized(this) {
                if(dappFavDao == null) {
                    dappFavDao = new LrcDappFavDaoImpl(this);
                }
                return dappFavDao;
            }
        }
    }
}
