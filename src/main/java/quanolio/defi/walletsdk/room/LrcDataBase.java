/*
 * Defines the wallet's Room database at schema version 19. It lists the entity classes that become
 * tables, exposes the DAOs through abstract getters that Room implements, and holds the upgrade
 * migrations. getInstance lazily builds one shared instance through buildDatabase, which registers
 * every migration so Room can chain them from the installed version up to 19. Versions 1 and 6 to
 * 17 reach 18 in a single Room step, because each of those migrations runs its own SQL and then
 * calls the next one's migrate directly. deleteAllData clears stored data by calling deleteAll on
 * fourteen of the DAOs in a fixed order.
 */
package quanolio.defi.walletsdk.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.walletconnect.BalanceDexDao;
import com.walletconnect.BalanceNftDao;
import com.walletconnect.BalanceWalletDao;
import com.walletconnect.BalanceWalletNftDao;
import com.walletconnect.BalanceWalletNftDao2;
import com.walletconnect.DappFavDao;
import com.walletconnect.DustDao;
import com.walletconnect.GuardianDao;
import com.walletconnect.IpfsResponseDao;
import com.walletconnect.KeyValueCacheDao;
import com.walletconnect.LuckyTokenDao;
import com.walletconnect.NftBalanceDao2;
import com.walletconnect.PriceDao;
import com.walletconnect.RoomTypeConverters;
import com.walletconnect.SettingsDao;
import com.walletconnect.TokenCustomDao;
import com.walletconnect.TokenUniSwapDao;
import com.walletconnect.WalletAccountEntity;

import quanolio.defi.walletsdk.model.DappFav;
import quanolio.defi.walletsdk.model.TokenCustom;
import quanolio.defi.walletsdk.model.nft.NftCollection;
import quanolio.defi.walletsdk.model.response.IpfsResponse;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;
import quanolio.defi.walletsdk.model.response.relay.KeyValueCache;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.response.relay.TokenUniSwap;
import quanolio.defi.walletsdk.model.response.relay.TransactionW;
import quanolio.defi.walletsdk.model.roomdata.Price;

/**
 * On a fresh install Room creates tables for these sixteen entities directly at version 19 and
 * runs no migration. On an upgrade, after migrating, Room checks the resulting schema against
 * these entities and throws if it does not match. Any entity change therefore needs a higher
 * version here and a matching migration registered in buildDatabase.
 */
@Database(entities = {
        WalletAccountEntity.class,
        Token.class,
        TokenWallet.class,
        BalanceWallet.class,
        Price.class,
        TransactionW.class,
        TokenCustom.class,
        BalanceDex.class,
        TokenUniSwap.class,
        BalanceNft.class,
        IpfsResponse.class,
        BalanceWalletNft.class,
        Guardian.class,
        NftCollection.class,
        DappFav.class,
        KeyValueCache.class,
}, version = 19)
@TypeConverters({RoomTypeConverters.class})
public abstract class LrcDataBase extends RoomDatabase {
    // volatile makes a fully built instance visible to threads that read the field outside the
    // lock in getInstance.
    public volatile static LrcDataBase INSTANCE;


    // Room generates each getter's body, and the return type, not the method name, decides which
    // DAO comes back: tokenDao gives BalanceNftDao, nftDao gives BalanceDexDao and balanceDexDao
    // gives BalanceWalletDao.
    public abstract LuckyTokenDao luckyTokenDao();

    public abstract TokenCustomDao collectionDao();

    public abstract DappFavDao dappFavDao();


    public abstract SettingsDao settingsDao();

    public abstract BalanceNftDao tokenDao();

    public abstract PriceDao priceDao();

    public abstract NftBalanceDao2 nftBalanceDao();

    public abstract BalanceWalletNftDao balanceWalletDao();

    public abstract DustDao dustDao();

    public abstract TokenUniSwapDao tokenUniSwapDao();

    public abstract BalanceDexDao nftDao();

    public abstract BalanceWalletNftDao2 balanceWalletNftDao();

    public abstract IpfsResponseDao ipfsResponseDao();

    public abstract GuardianDao guardianDao();

    public abstract KeyValueCacheDao keyValueCacheDao();


    public abstract BalanceWalletDao balanceDexDao();

    // The two cache tables a balance reset empties beside the balances: the values cached by type
    // and key (KeyValueCache) and the wallet's token list (TokenWallet).
    public DustDao accountCacheDao() {
        // Delegates to dustDao, so both names reach the same DAO.
        return dustDao();
    }

    // Delegates to luckyTokenDao, so both names reach the same DAO.
    public LuckyTokenDao assetCacheDao() {
        return luckyTokenDao();
    }

    // Builds a new database each time it is called; getInstance is the path that keeps a single
    // shared instance.
    public static LrcDataBase buildDatabase(Context appContext) {
        // Registers every migration so Room can find a path from any stored version from 1 to 18.
        // When upgrading, Room takes the migration from the current version that reaches the
        // highest target. Example: a version 5 file runs 5To6, then 6To18, which itself chains
        // through 7To18 and 11To18 to 17To18, and finally 18To19. No destructive fallback is set,
        // so a stored version with no path makes Room throw when the database opens.
        return Room.databaseBuilder(appContext, LrcDataBase.class, "repoDatabase.db")
                .addMigrations(migration1To15, migration2To3, migration3To4, migration4To5, migration5To6, migration6To18,
                        migration7To18, migration8To18, migration9To18, migration10To18, migration11To18, migration12To18,
                        migration13To18, migration14To18, migration15To18, migration16To18, migration17To18, migration18To19)
                .build();
    }


    // Double-checked locking: the first check skips the lock once the instance exists. The second
    // check, inside the lock, stops two threads that both saw null from building two databases.
    // Only the first caller's context is used.
    public static LrcDataBase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (LrcDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase(context);
                }
            }
        }
        return INSTANCE;
    }

    // Calls deleteAll on fourteen DAOs one after another. dappFavDao and guardianDao are not
    // called here, so their data stays. The calls are not wrapped in a shared transaction, so if
    // one throws, the deletions before it remain.
    public void deleteAllData() {
        tokenUniSwapDao().deleteAll();
        nftBalanceDao().deleteAll();
        luckyTokenDao().deleteAll();
        collectionDao().deleteAll();
        balanceDexDao().deleteAll();
        ipfsResponseDao().deleteAll();
        settingsDao().deleteAll();
        dustDao().deleteAll();
        tokenDao().deleteAll();
        balanceWalletDao().deleteAll();
        priceDao().deleteAll();
        balanceWalletNftDao().deleteAll();
        nftDao().deleteAll();
        keyValueCacheDao().deleteAll();
    }

    // The chained migrations below already bring the schema to version 18
    public static final Migration migration1To15 = new Migration(1, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Used only from version 1, because Room prefers this jump to 18. It repeats inline
            // the statements of 2To3 through 10To18 and then hands off to 11To18. The refresh
            // column it adds to price is dropped again when 14To18 rebuilds Price.
            database.execSQL("ALTER TABLE price  ADD COLUMN refresh Integer NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE price  ADD COLUMN tokenaddress TEXT");
            // IF NOT EXISTS lets this run even if BalanceDex is already present. The plain ALTER
            // TABLE lines around it have no such guard and fail if their column already exists.
            database.execSQL("CREATE TABLE IF NOT EXISTS `BalanceDex` (`accountid` INTEGER, `tokenid` INTEGER, `totalamount` TEXT, `amountlocked` TEXT, `tokenAddress` TEXT NOT NULL, `feozenamountshown` REAL NOT NULL, `symbol` TEXT NOT NULL, `value` REAL NOT NULL, `valueShown` TEXT, `legal` REAL NOT NULL, `legalShown` TEXT, `precision` INTEGER, PRIMARY KEY(`symbol`, `tokenAddress`))");
            database.execSQL("ALTER TABLE token  ADD COLUMN precision INTEGER DEFAULT 4");
            database.execSQL("ALTER TABLE BalanceWallet  ADD COLUMN tokenConfig TEXT");
            database.execSQL("ALTER TABLE BalanceWallet  ADD COLUMN decimals INTEGER NOT NULL DEFAULT 18");
            database.execSQL("ALTER TABLE token  ADD COLUMN maxLuckyTokenAmount TEXT DEFAULT \"0\"");
            database.execSQL("ALTER TABLE token  ADD COLUMN minLuckyTokenAmount TEXT DEFAULT \"0\"");
            database.execSQL("CREATE TABLE IF NOT EXISTS `TokenUniSwap` (`address` TEXT NOT NULL, `name` TEXT, `symbol` TEXT, `decomals` INTEGER NOT NULL, `logoURI` TEXT, `chainId` INTEGER NOT NULL, `balance` TEXT, `isMainfest` INTEGER NOT NULL, PRIMARY KEY(`address`))");
            database.execSQL("ALTER TABLE Token  ADD COLUMN precisionForOrder INTEGER DEFAULT 3");
            database.execSQL("CREATE TABLE IF NOT EXISTS `IpfsResponse` (`nftId` TEXT NOT NULL, `nftTokenAddress` TEXT NOT NULL, `description` TEXT, `external_url` TEXT, `image` TEXT, `name` TEXT, PRIMARY KEY(`nftId`, `nftTokenAddress`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `BalanceWalletNft` (`walletAddress` TEXT, `tokenAddress` TEXT NOT NULL, `tokenId` TEXT NOT NULL, `tokenValue` TEXT, `tokenUri` TEXT, `nftType` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `metadataJson` TEXT, PRIMARY KEY(`tokenId`, `tokenAddress`))");
            // Calls 11To18 directly instead of returning, so the rest of the chain to 18 runs
            // inside this one Room step.
            migration11To18.migrate(database);
        }
    };

    // Used only when the stored version is exactly 2. Versions 2 to 5 upgrade one step at a time
    // until 6To18 takes over.
    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `BalanceDex` (`accountid` INTEGER, `tokenid` INTEGER, `totalamount` TEXT, `amountlocked` TEXT, `tokenAddress` TEXT NOT NULL, `feozenamountshown` REAL NOT NULL, `symbol` TEXT NOT NULL, `value` REAL NOT NULL, `valueShown` TEXT, `legal` REAL NOT NULL, `legalShown` TEXT, `precision` INTEGER, PRIMARY KEY(`symbol`, `tokenAddress`))");
        }
    };
    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite table names are case-insensitive, so token here and Token in later statements
            // name the same table. Existing rows read precision as 4.
            database.execSQL("ALTER TABLE token  ADD COLUMN precision INTEGER DEFAULT 4");
        }

    };
    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // NOT NULL with DEFAULT 18 gives every existing row decimals 18, which satisfies the
            // constraint.
            database.execSQL("ALTER TABLE BalanceWallet  ADD COLUMN tokenConfig TEXT");
            database.execSQL("ALTER TABLE BalanceWallet  ADD COLUMN decimals INTEGER NOT NULL DEFAULT 18");
        }

    };
    public static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // This path never adds price.refresh; 14To18 later recreates Price with that column,
            // so the gap does not matter.
            database.execSQL("ALTER TABLE price  ADD COLUMN tokenaddress TEXT");
        }
    };
    public static final Migration migration6To18 = new Migration(6, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing token rows read both amounts as the string "0".
            database.execSQL("ALTER TABLE token  ADD COLUMN maxLuckyTokenAmount TEXT DEFAULT \"0\"");
            database.execSQL("ALTER TABLE token  ADD COLUMN minLuckyTokenAmount TEXT DEFAULT \"0\"");
            // Calls 7To18 directly to continue the chain.
            migration7To18.migrate(database);
        }
    };
    public static final Migration migration7To18 = new Migration(7, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // This migration runs the SQL of the 7, 8, 9 and 10 steps itself and then jumps to
            // 11To18, so the bodies of 8To18 to 10To18 are not called on this path.
            database.execSQL("CREATE TABLE IF NOT EXISTS `TokenUniSwap` (`address` TEXT NOT NULL, `name` TEXT, `symbol` TEXT, `decomals` INTEGER NOT NULL, `logoURI` TEXT, `chainId` INTEGER NOT NULL, `balance` TEXT, `isMainfest` INTEGER NOT NULL, PRIMARY KEY(`address`))");
            database.execSQL("ALTER TABLE Token  ADD COLUMN precisionForOrder INTEGER DEFAULT 3");
            database.execSQL("CREATE TABLE IF NOT EXISTS `IpfsResponse` (`nftId` TEXT NOT NULL, `nftTokenAddress` TEXT NOT NULL, `description` TEXT, `external_url` TEXT, `image` TEXT, `name` TEXT, PRIMARY KEY(`nftId`, `nftTokenAddress`))");

            database.execSQL("CREATE TABLE IF NOT EXISTS `BalanceWalletNft` (`walletAddress` TEXT, `tokenAddress` TEXT NOT NULL, `tokenId` TEXT NOT NULL, `tokenValue` TEXT, `tokenUri` TEXT, `nftType` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `metadataJson` TEXT, PRIMARY KEY(`tokenId`, `tokenAddress`))");
            migration11To18.migrate(database);

        }
    };

    // Used only from version 8. It repeats the later part of 7To18's statements before calling
    // 11To18.
    public static final Migration migration8To18 = new Migration(8, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Token  ADD COLUMN precisionForOrder INTEGER DEFAULT 3");
            database.execSQL("CREATE TABLE IF NOT EXISTS `IpfsResponse` (`nftId` TEXT NOT NULL, `nftTokenAddress` TEXT NOT NULL, `description` TEXT, `external_url` TEXT, `image` TEXT, `name` TEXT, PRIMARY KEY(`nftId`, `nftTokenAddress`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `BalanceWalletNft` (`walletAddress` TEXT, `tokenAddress` TEXT NOT NULL, `tokenId` TEXT NOT NULL, `tokenValue` TEXT, `tokenUri` TEXT, `nftType` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `metadataJson` TEXT, PRIMARY KEY(`tokenId`, `tokenAddress`))");
            migration11To18.migrate(database);
        }
    };

    // Used only from version 9. It creates the two tables that 8To18 creates after its column
    // change.
    public static final Migration migration9To18 = new Migration(9, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL("CREATE TABLE IF NOT EXISTS `IpfsResponse` (`nftId` TEXT NOT NULL, `nftTokenAddress` TEXT NOT NULL, `description` TEXT, `external_url` TEXT, `image` TEXT, `name` TEXT, PRIMARY KEY(`nftId`, `nftTokenAddress`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `BalanceWalletNft` (`walletAddress` TEXT, `tokenAddress` TEXT NOT NULL, `tokenId` TEXT NOT NULL, `tokenValue` TEXT, `tokenUri` TEXT, `nftType` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `metadataJson` TEXT, PRIMARY KEY(`tokenId`, `tokenAddress`))");
            migration11To18.migrate(database);
        }
    };

    public static final Migration migration10To18 = new Migration(10, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Used only from version 10. It creates BalanceWalletNft and continues to 11To18.
            database.execSQL("CREATE TABLE IF NOT EXISTS `BalanceWalletNft` (`walletAddress` TEXT, `tokenAddress` TEXT NOT NULL, `tokenId` TEXT NOT NULL, `tokenValue` TEXT, `tokenUri` TEXT, `nftType` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `metadataJson` TEXT, PRIMARY KEY(`tokenId`, `tokenAddress`))");
            migration11To18.migrate(database);
        }
    };
    public static final Migration migration11To18 = new Migration(11, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //Token
            database.execSQL("CREATE TABLE IF NOT EXISTS `Token_new` (`uid` INTEGER  NOT NULL, `address` TEXT, `symbol` TEXT, `name` TEXT, `type` TEXT, `unit` TEXT, `decimals` INTEGER, `precision` INTEGER, `precisionForOrder` INTEGER, `minOrderAmount` TEXT, `maxOrderAmount` TEXT, `maxLuckyTokenAmount` TEXT, `minLuckyTokenAmount` TEXT, `dustOrderAmount` TEXT, `enabled` INTEGER, `imageResId` INTEGER NOT NULL,`network` TEXT  NOT NULL DEFAULT \"ETHEREUM\", PRIMARY KEY(`uid`,`network`))");
            // SQLite cannot change a primary key in place, so each table is rebuilt: create a _new
            // table, copy rows, drop the old table, rename. The rename must come after the drop
            // because the old name is still in use until then. Copied rows get network "ETHEREUM"
            // from the column default.
            database.execSQL("INSERT INTO Token_new (uid, address, symbol,name,type,unit,decimals,precision,precisionForOrder,minOrderAmount,maxOrderAmount,maxLuckyTokenAmount,minLuckyTokenAmount,dustOrderAmount,enabled,imageResId) SELECT uid, address, symbol,name,type,unit,decimals,precision,precisionForOrder,minOrderAmount,maxOrderAmount,maxLuckyTokenAmount,minLuckyTokenAmount,dustOrderAmount,enabled,imageResId FROM Token");
            database.execSQL("DROP TABLE Token");
            database.execSQL("ALTER TABLE Token_new RENAME TO Token");
            //BalanceWallet
            database.execSQL("CREATE TABLE IF NOT EXISTS `BalanceWallet_new` (`owner` TEXT NOT NULL  DEFAULT \"0\", `symbol` TEXT NOT NULL, `network` TEXT NOT NULL DEFAULT \"ETHEREUM\", `tokenConfig` TEXT, `decimals` INTEGER NOT NULL, `tokenAddress` TEXT NOT NULL, `valueString` TEXT, `updateAtHeight` INTEGER NOT NULL, `balance` TEXT, `allowance` TEXT, `doubleValue` REAL NOT NULL, `valueShown` TEXT, `legalValue` REAL NOT NULL, `legalShown` TEXT, `precision` INTEGER NOT NULL, PRIMARY KEY(`symbol`, `tokenAddress`, `network`, `owner`))");
            // owner is not copied, so every migrated row gets owner "0" and network "ETHEREUM".
            // The new key only adds columns holding one constant value each, so rows that were
            // unique before stay unique.
            database.execSQL("INSERT INTO BalanceWallet_new ( symbol, tokenConfig,decimals,tokenAddress,valueString,updateAtHeight,balance,allowance,doubleValue,valueShown,legalValue,legalShown,precision) SELECT  symbol, tokenConfig,decimals,tokenAddress,valueString,updateAtHeight,balance,allowance,doubleValue,valueShown,legalValue,legalShown,precision FROM BalanceWallet");
            database.execSQL("DROP TABLE BalanceWallet");
            database.execSQL("ALTER TABLE BalanceWallet_new RENAME TO BalanceWallet");
            //BalanceWalletNft
            database.execSQL("CREATE TABLE IF NOT EXISTS `BalanceWalletNft_new` (`walletAddress` TEXT NOT NULL  DEFAULT \"0\", `tokenAddress` TEXT NOT NULL, `tokenId` TEXT NOT NULL, `tokenValue` TEXT, `tokenUri` TEXT, `nftType` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `metadataJson` TEXT,`network` TEXT  NOT NULL DEFAULT \"ETHEREUM\", PRIMARY KEY(`tokenId`, `tokenAddress`,`walletAddress`,`network`))");
            // walletAddress is not copied from the old table, so each row gets "0". Example: rows
            // keyed (tokenId 7, tokenAddress A) become (7, A, "0", "ETHEREUM"), still one row per
            // old key.
            database.execSQL("INSERT INTO BalanceWalletNft_new (tokenAddress,tokenId,tokenValue,tokenUri,nftType,createAt,updateAt,metadataJson) SELECT tokenAddress,tokenId,tokenValue,tokenUri,nftType,createAt,updateAt,metadataJson FROM BalanceWalletNft");
            database.execSQL("DROP TABLE BalanceWalletNft");
            database.execSQL("ALTER TABLE BalanceWalletNft_new RENAME TO BalanceWalletNft");
            //BalanceDex
            database.execSQL("CREATE TABLE IF NOT EXISTS `BalanceDex_new` (`accountid` INTEGER NOT NULL, `tokenid` INTEGER, `totalamount` TEXT, `amountlocked` TEXT, `tokenAddress` TEXT NOT NULL, `feozenamountshown` REAL NOT NULL, `symbol` TEXT NOT NULL, `value` REAL NOT NULL, `valueShown` TEXT, `legal` REAL NOT NULL, `legalShown` TEXT, `precision` INTEGER, `network` TEXT NOT NULL  DEFAULT \"ETHEREUM\", PRIMARY KEY(`symbol`, `tokenAddress`, `network`, `accountid`))");
            // accountid is now NOT NULL with no default, so an old row whose accountid is NULL
            // violates the constraint and makes this INSERT abort the migration.
            database.execSQL("INSERT INTO BalanceDex_new (accountid, tokenid,totalamount,amountlocked,tokenAddress,feozenamountshown,symbol,value,valueShown,legal,legalShown,precision) SELECT accountid, tokenid,totalamount,amountlocked,tokenAddress,feozenamountshown,symbol,value,valueShown,legal,legalShown,precision FROM BalanceDex");
            database.execSQL("DROP TABLE BalanceDex");
            database.execSQL("ALTER TABLE BalanceDex_new RENAME TO BalanceDex");
            // Continues the chain to 12To18 within the same Room step.
            migration12To18.migrate(database);
        }
    };
    public static final Migration migration12To18 = new Migration(12, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // New table only; the primary key (guardian, wallet, network) lets one guardian
            // address appear once per wallet per network.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Guardian` (`wallet` TEXT NOT NULL, `name` TEXT, `ens` TEXT, `guardian` TEXT NOT NULL, `tag` TEXT, `note` TEXT, `groupIndex` INTEGER, `groupName` TEXT, `guardianStatus` INTEGER, `protectStatus` INTEGER, `trustStatus` INTEGER, `lockStatus` INTEGER, `guardianUpdateTime` INTEGER, `guardianAddedTime` INTEGER, `guardianEffectTime` INTEGER NOT NULL, `protectUpdateTime` INTEGER, `protectAddedTime` INTEGER, `protectEffectTime` INTEGER NOT NULL, `lockUpdateTime` INTEGER, `lockEffectTime` INTEGER NOT NULL, `trustUpdateTime` INTEGER, `trustEffectTime` INTEGER NOT NULL, `lastActiveTime` INTEGER, `contact` INTEGER, `canBeGuardian` INTEGER, `guardianType` INTEGER, `officialType` INTEGER, `confirmAfter` INTEGER NOT NULL, `level` TEXT, `lastLogin` INTEGER NOT NULL, `approved` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isApproveSigner` INTEGER NOT NULL, `notEdit` INTEGER NOT NULL, `addressType` INTEGER NOT NULL, `network` TEXT NOT NULL, PRIMARY KEY(`guardian`, `wallet`, `network`))");
            migration13To18.migrate(database);

        }
    };
    public static final Migration migration13To18 = new Migration(13, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Creates an empty NftCollection table, which 17To18 later empties again in the same
            // chain.
            database.execSQL("CREATE TABLE IF NOT EXISTS `NftCollection` (`accountId` INTEGER NOT NULL, `network` TEXT NOT NULL, `id` INTEGER NOT NULL, `owner` TEXT NOT NULL, `name` TEXT NOT NULL, `contractAddress` TEXT NOT NULL, `collectionAddress` TEXT NOT NULL, `baseUri` TEXT NOT NULL, `nftFactory` TEXT NOT NULL, `description` TEXT NOT NULL, `avatar` TEXT NOT NULL, `banner` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `tileUri` TEXT NOT NULL, `deployStatus` TEXT NOT NULL, `nftType` TEXT NOT NULL, `nameShow` TEXT, `descriptionShow` TEXT, `cached_avatar` TEXT, `cached_banner` TEXT, `cached_tileUri` TEXT, `cached_thumbnail` TEXT, `times_createdAt` INTEGER, `times_updatedAt` INTEGER, PRIMARY KEY(`id`, `contractAddress`, `accountId`, `network`))");
            migration14To18.migrate(database);


        }
    };
    public static final Migration migration14To18 = new Migration(14, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The plain DROP requires Price to exist. Recreating it drops all cached prices and
            // re-keys rows by (tokenaddress, network), which replaces every column added to price
            // in earlier steps.
            database.execSQL("DROP TABLE Price");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Price` (`symbol` TEXT NOT NULL, `price` TEXT, `tokenaddress` TEXT NOT NULL, `timestamp` INTEGER, `priceValue` REAL, `refresh` INTEGER NOT NULL, `network` TEXT NOT NULL, PRIMARY KEY(`tokenaddress`, `network`))");
            migration15To18.migrate(database);

        }
    };
    public static final Migration migration15To18 = new Migration(15, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Version 15 has no schema change of its own, so it only forwards to 16To18.
            migration16To18.migrate(database);
        }
    };
    public static final Migration migration16To18 = new Migration(16, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing guardians read isInterdependent as 0, which satisfies NOT NULL.
            database.execSQL("ALTER TABLE Guardian ADD COLUMN `isInterdependent` INTEGER NOT NULL DEFAULT 0");
            migration17To18.migrate(database);
        }
    };


    // 清空 NftCollection 并重建 BalanceNft 表
    public static final Migration migration17To18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The DELETE relies on NftCollection existing, which 13To18 guarantees earlier in the
            // chain. The plain DROP fails if BalanceNft is missing.
            database.execSQL("DELETE FROM NftCollection");
            database.execSQL("DROP TABLE BalanceNft");

            // The new key (nftData, accountId, network) replaces whatever keyed the dropped table.
            // Balances are refilled from later loads, not copied.
            database.execSQL("CREATE TABLE IF NOT EXISTS `BalanceNft` (`accountId` INTEGER NOT NULL, `tokenId` INTEGER NOT NULL, `nftData` TEXT NOT NULL, `tokenAddress` TEXT NOT NULL, `nftId` TEXT NOT NULL, `total` TEXT, `locked` TEXT, `nftType` TEXT, `isCounterFactualNFT` INTEGER NOT NULL, `deploymentStatus` TEXT, `minter` TEXT, `royaltyPercentage` INTEGER, `network` TEXT NOT NULL, `metadata` TEXT, `updatedAt` INTEGER NOT NULL, `id` INTEGER NOT NULL, `collectionContractAddress` TEXT, `balanceUpdatedAt` INTEGER NOT NULL, `pending_withdraw` TEXT, `pending_deposit` TEXT, `preference_favourite` INTEGER, `preference_hide` INTEGER, PRIMARY KEY(`nftData`, `accountId`, `network`))");
        }
    };
    // The only migration that targets 19. Every chain that ends at 18 finishes with this step.
    public static final Migration migration18To19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Both CREATE statements use IF NOT EXISTS, so they succeed even when either table is
            // already present. The KeyValueCache key (type, cacheKey) keeps one value per key
            // within each type.
            database.execSQL("CREATE TABLE IF NOT EXISTS `KeyValueCache` (`type` INTEGER NOT NULL, `cacheKey` TEXT NOT NULL, `cacheValue` TEXT, PRIMARY KEY(`type`, `cacheKey`))");
            // url, wallet, network and type together form the key, so the same url can be stored
            // once per wallet, network and type.
            database.execSQL("CREATE TABLE IF NOT EXISTS `DappFav` (`wallet` TEXT NOT NULL, `network` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `url` TEXT NOT NULL, `icon` BLOB, `iconUrl` TEXT, `desc` TEXT, `dappType` INTEGER NOT NULL, PRIMARY KEY(`url`, `wallet`, `network`, `type`))");
        }
    };
}
