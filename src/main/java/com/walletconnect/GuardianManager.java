/*
 * Keeps one shared, in-memory list of Guardian records, reached through a lazily created
 * singleton, and mirrors single edits into the LrcDataBase guardian table. Rows read from the
 * database enter through updateFromDb, while one-off edits go addContact → updateGuardian →
 * saveToDb. On each of these paths fillDefaults replaces nulls, so later code sees filled fields.
 * The getters filter the cache by contact flag or by status codes compared with enum ordinals.
 * Records are matched by their guardian address, ignoring case. Two static helpers convert between
 * numeric guardian type codes and display names.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.ProtectStatus;
import quanolio.defi.walletsdk.model.response.guardian.TrustStatus;
import quanolio.defi.walletsdk.room.LrcDataBase;

public class GuardianManager {

    /**
     * Shared mutable cache. The getters build new lists but hold the same Guardian objects, so
     * editing a returned element edits the cached one.
     */
    public List<Guardian> guardians;

    /**
     * Used to look up the current wallet address, the network name and the database. The static
     * nameToTypeCode also reads it through instance.
     */
    public Context context;

    // 双重校验锁获取一个单例
    public static GuardianManager instance = null;

    /**
     * The context only matters on the first call, because later calls return the existing manager
     * and ignore their argument.
     */
    public static GuardianManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GuardianManager.class) {
                if (instance == null) {
                    instance = new GuardianManager(context);
                }
            }
        }
        return instance;
    }

    public void reset(Context context) {
        // Clearing instance first makes getInstance build a fresh manager with an empty list and
        // the new context. Anyone still holding the old manager keeps the old list.
        instance = null;
        instance = getInstance(context);
    }

    public GuardianManager(Context context) {
        this.context = context;
        guardians = new ArrayList<>();
    }

    // 从数据库设置guardian后或更新guardian后调用该函数更新guardian list
    public void updateFromDb(List<Guardian> list) {
        // A null or empty list leaves the cache untouched, so this method cannot be used to empty
        // it.
        if (list != null && list.size() != 0) {
            Log.i("guardian_manager", "updateGuardiansFromDb   list = " + list.size());
            for (int i = 0; i < list.size(); i++) {
                fillDefaults(list.get(i));
            }

            if (guardians.size() == 0) {
                guardians.addAll(list);
            } else {
                // Each database row whose address matches a cached entry is swapped for the cached
                // object, so in-memory state wins. The caller's list is modified in place.
                // Example: cache {A}, list {a, B} gives {A, B}.
                for (int i = 0; i < guardians.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).guardian.equalsIgnoreCase(guardians.get(i).guardian)) {
                            list.set(j, guardians.get(i));
                        }
                    }
                }

                // The cache is rebuilt in the database list's order. Cached entries with no
                // matching row are dropped.
                guardians.clear();
                guardians.addAll(list);
            }
        }
    }

    // 单独更新guardian对象， 更新内存列表，同时更新数据库
    public void updateGuardian(Guardian guardian) {

        // A null argument returns before anything is cached or saved.
        if (guardian == null)
            return;

        Log.i("guardian_manager", "updateGuardian   guardian address  " + guardian.guardian);

        Boolean update = false;
        // The loop does not stop at the first match, so every entry with the same address,
        // ignoring case, is replaced by this object.
        for (int i = 0; i < guardians.size(); i++) {
            if (guardians.get(i).guardian.equalsIgnoreCase(guardian.guardian)) {
                guardians.set(i, fillDefaults(guardian));
                update = true;
            }
        }

        // An address not yet cached is appended to the end of the list.
        if (!update) {
            guardians.add(fillDefaults(guardian));
        }

        // 更新数据库
        saveToDb(guardian);
    }

    /**
     * The address must be non-null, since it is lowercased below. Unlike fillDefaults, this method
     * always overwrites wallet and network with the current account's values.
     */
    public void addContact(Guardian guardian) {
        Log.i("guardian_manager", "addContact   guardian address  " + guardian.guardian);

        // The name is derived before the address is lowercased, so a name taken from the address
        // keeps its original case. Example: ens "alice.eth" becomes "alice.", and address
        // "0xAbCd12…" becomes "0xAbCd".
        if (StringUtils2.isEmpty(guardian.name)) {
            // 两种选择： ens name 或者 address 前 6 位
            if (StringUtils2.isNotEmpty(guardian.ens)) {
                guardian.name = guardian.ens;
            } else if (StringUtils2.isNotEmpty(guardian.guardian)) {
                guardian.name = guardian.guardian;
            } else {
                guardian.name = "";
            }

            if (guardian.name.length() > 6) {
                guardian.name = guardian.name.substring(0, 6);
            }
        }

        guardian.wallet = AccountUtils.getContractWalletAddress(context);
        guardian.network = AccountUtils.getNetworkTypeName(context).toString();

        // 联系人地址转小写
        guardian.guardian = guardian.guardian.toLowerCase();

        // 写到内存
        updateGuardian(guardian);

    }

    /**
     * Mutates the argument in place and returns the same object, so callers can pass it straight
     * to set or add. Boolean flags default to true, tag, note and groupName to "", groupIndex to
     * -1, and statuses, times and types to 0.
     */
    public final Guardian fillDefaults(Guardian guardian) {
        guardian.contact = guardian.contact == null ? true : guardian.contact;
        guardian.canBeGuardian = guardian.canBeGuardian == null ? true : guardian.canBeGuardian;
        guardian.name = guardian.name == null ? guardian.name : guardian.name;
        guardian.ens = guardian.ens == null ? guardian.ens : guardian.ens;
        guardian.guardian = guardian.guardian == null ? guardian.guardian : guardian.guardian;
        guardian.tag = guardian.tag == null ? "" : guardian.tag;
        guardian.note = guardian.note == null ? "" : guardian.note;
        guardian.groupIndex = guardian.groupIndex == null ? -1 : guardian.groupIndex;
        guardian.groupName = guardian.groupName == null ? "" : guardian.groupName;
        guardian.guardianStatus = guardian.guardianStatus == null ? 0 : guardian.guardianStatus;
        guardian.protectStatus = guardian.protectStatus == null ? 0 : guardian.protectStatus;
        guardian.lockStatus = guardian.lockStatus == null ? 0 : guardian.lockStatus;
        guardian.trustStatus = guardian.trustStatus == null ? 0 : guardian.trustStatus;
        guardian.guardianUpdateTime =  guardian.guardianUpdateTime == null ? 0 : guardian.guardianUpdateTime;
        guardian.guardianAddedTime = guardian.guardianAddedTime == null ? 0 : guardian.guardianAddedTime;
        guardian.protectUpdateTime = guardian.protectUpdateTime == null ? 0 : guardian.protectUpdateTime;
        guardian.protectAddedTime = guardian.protectAddedTime == null ? 0 : guardian.protectAddedTime;
        guardian.lockUpdateTime = guardian.lockUpdateTime == null ? 0 : guardian.lockUpdateTime;
        guardian.trustUpdateTime = guardian.trustUpdateTime == null ? 0 : guardian.trustUpdateTime;
        guardian.lastActiveTime = guardian.lastActiveTime == null ? 0 : guardian.lastActiveTime;
        guardian.guardianType = guardian.guardianType == null ? 0 : guardian.guardianType;
        guardian.officialType = guardian.officialType == null ? 0 : guardian.officialType;

        // 如果钱包地址为空
        if (StringUtils2.isEmpty(guardian.wallet)) {
            guardian.wallet = AccountUtils.getContractWalletAddress(context);
        }

        // 如果网络缩写为空或者过短
        if (StringUtils2.isEmpty(guardian.network) || guardian.network.length() < 2) {
            guardian.network = AccountUtils.getNetworkTypeName(context).toString();
        }

        return guardian;
    }

    /**
     * The callback mutates the same object the cache holds, so after it runs the cached entry also
     * has a lowercase address and an uppercase network.
     */
    public void saveToDb(Guardian guardian) {
        Log.i("guardian_manager", "updataGuardianToDb   guardian address  " + guardian.guardian);

        BaseObservable.create(new BaseObservable.a<Void>() {
            @Override
            public void call(RxSubscriber<? super Void> subscriber) {
                guardian.guardian = guardian.guardian.toLowerCase();
                if (StringUtils2.isNotEmpty(guardian.network)) {
                    // Locale.ENGLISH keeps the upper-casing independent of the device locale,
                    // where a Turkish locale would change how "i" is converted.
                    guardian.network = guardian.network.toUpperCase(Locale.ENGLISH);
                }

                fillDefaults(guardian);
                LrcDataBase.getInstance(context)
                        .guardianDao()
                        .insert(guardian);

                // Void has no instance, so null is what gets emitted to the success handler.
                subscriber.onNext(null);
            }
        }).I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(v -> {
                            // Success goes to onUpdateSuccess and failure to onUpdateError. Both
                            // only log, so a failed insert leaves the cache and the database out
                            // of step without telling the caller.
                            onUpdateSuccess(v);
                        }
                        , e -> {
                            onUpdateError(e);
                        }
                );
    }

    public static void onUpdateSuccess(Void v) {
        Log.i("guardian_manager", "updataGuardianToDb  success");
    }

    public static void onUpdateError(Throwable e) {
        Log.i("guardian_manager", "updataGuardianToDb   error " + e.getMessage());
    }

    /**
     * Returns the first entry whose address matches, ignoring case, or null. A null address
     * matches nothing, because equalsIgnoreCase(null) is false.
     */
    public Guardian getGuardianByAddress(String address) {

        if (guardians == null)
            return null;

        Log.i("guardian_manager", "getguardian   list = " + guardians.size());

        for (int i = 0; i < guardians.size(); i++) {
            if (guardians.get(i).guardian.equalsIgnoreCase(address)) {
                return guardians.get(i);
            }
        }

        return null;
    }

    public List<Guardian> getTrustedGuardians() {

        if (guardians == null)
            return null;

        Log.i("guardian_manager", "getActiveTrustList   list = " + guardians.size());

        List<Guardian> list = new ArrayList<>();
        for (int i = 0; i < guardians.size(); i++) {
            // Stored ints are compared with enum ordinals, so reordering the TrustStatus constants
            // would change which stored values count as trusted.
            if (guardians.get(i).trustStatus != null && guardians.get(i).trustStatus == TrustStatus.isTrusted.ordinal())
                list.add(guardians.get(i));
        }

        Log.i("guardian_manager", "getActiveTrustList   return list = " + list.size());

        return list;
    }

    public List<Guardian> getActiveGuardians() {

        if (guardians == null)
            return null;

        Log.i("guardian_manager", "getActiveGuardiansInfo   list = " + guardians.size());

        List<Guardian> list = new ArrayList<>();
        for (int i = 0; i < guardians.size(); i++) {
            // Any status whose value is above notGuardian's ordinal counts as active, not just one
            // specific state.
            if (guardians.get(i).guardianStatus != null && guardians.get(i).guardianStatus > GuardianStatus.notGuardian.ordinal())
                list.add(guardians.get(i));
        }

        Log.i("guardian_manager", "getActiveGuardiansInfo   return list = " + list.size());

        return list;
    }

    public List<Guardian> getActiveProtects() {

        if (guardians == null)
            return null;

        Log.i("guardian_manager", "getActiveProtectsInfo   list = " + guardians.size());

        List<Guardian> list = new ArrayList<>();
        for (int i = 0; i < guardians.size(); i++) {
            // Works the same way as getActiveGuardians: any protectStatus above notProtect's
            // ordinal counts as active.
            if (guardians.get(i).protectStatus != null && guardians.get(i).protectStatus > ProtectStatus.notProtect.ordinal())
                list.add(guardians.get(i));
        }

        Log.i("guardian_manager", "activeProtectsInfo   return list = " + list.size());

        return list;

    }

    public List<Guardian> getContacts() {

        if (guardians == null)
            return null;

        Log.i("guardian_manager", "getContactsInfo   list = " + guardians.size());

        List<Guardian> list = new ArrayList<>();
        for (int i = 0; i < guardians.size(); i++) {
            // Here a null contact counts as false, although fillDefaults would set it to true.
            if (guardians.get(i).contact != null && guardians.get(i).contact)
                list.add(guardians.get(i));
        }

        Log.i("guardian_manager", "getContactsInfo   return list = " + list.size());

        return list;
    }

    /**
     * The specific exchange codes are checked before the 4000–4011 range. So 4001 gives "Exchange
     * Binance", 4002 or 4005 gives "Exchange Others", and 4012 or 0 gives "".
     */
    public static String typeCodeToName(int typeCode) {
        if (typeCode <= 0) {
            return "";
        }
        if (typeCode >= 2000 && typeCode <= 2010) {
            return "Quanolio";
        } else if (typeCode == 600) {
            return "Other Smart Wallet";
        } else if (typeCode >= 5000 && typeCode <= 5011) {
            return "Eoa Wallet";
        } else if (typeCode == 4000) {
            return "Exchange Others";
        } else if (typeCode == 4001) {
            return "Exchange Binance";
        } else if (typeCode == 4003) {
            return "Exchange Huobi";
        } else if (typeCode >= 4000 && typeCode <= 4011) {
            return "Exchange Others";
        } else {
            return "";
        }
    }

    /**
     * Matches names ignoring case. Unknown or empty names give 0, which typeCodeToName turns back
     * into "". getInstance must have run first, because the "Quanolio" branch reads
     * instance.context.
     */
    public static int nameToTypeCode(String guardianTypeName) {
        if (StringUtils2.isEmpty(guardianTypeName)) {
            return 0;
        } else if (guardianTypeName.equalsIgnoreCase("Quanolio")) {
            // The code depends on the wallet contract version: any "V1…" gives 2001, "V2_0_0"
            // gives 2002, and every other version gives 2003.
            String version = AccountUtils.getWalletContractVersion(instance.context);
            // All three codes lie in 2000–2010, so typeCodeToName maps each back to "Quanolio".
            if (version.startsWith("V1")) {
                return 2001;
            } else if (version.equalsIgnoreCase("V2_0_0")) {
                return 2002;
            } else {
                return 2003;
            }
        } else if (guardianTypeName.equalsIgnoreCase("Eoa Wallet")) {
            return 5000;
        } else if (guardianTypeName.equalsIgnoreCase("Exchange Binance")) {
            return 4001;
        } else if (guardianTypeName.equalsIgnoreCase("Exchange Huobi")) {
            return 4003;
        } else if (guardianTypeName.equalsIgnoreCase("Exchange Others")) {
            return 4000;
        } else if (guardianTypeName.equalsIgnoreCase("Other Smart Wallet")) {
            return 600;
        } else {
            return 0;
        }
    }
}
