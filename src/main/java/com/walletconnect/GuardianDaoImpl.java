/*
 * Stores Guardian rows in a Room SQLite table and reads them back for one wallet on one network.
 * The constructor builds an insert-or-replace adapter, a delete adapter and an update adapter,
 * each binding a Guardian field by field, plus three shared delete statements with fixed SQL; the
 * public methods then borrow these objects. Each write method first checks that no suspending
 * transaction is active, then runs its work inside its own database transaction. Each borrowed
 * shared statement or pooled query is returned in a finally block. Reads build a new Guardian for
 * each cursor row, turning stored 0/1 integers back into booleans and SQL NULL back into null for
 * the nullable fields.
 */
package com.walletconnect;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quanolio.defi.walletsdk.model.response.guardian.Guardian;

/**
 * Every adapter and statement is bound to the database passed to the constructor, so an instance
 * only ever works on that one database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class GuardianDaoImpl implements BalanceWalletNftDao2 {
  // The database each method uses for transactions and queries, and the owner the adapters and
  // shared statements were built against.
  public final RoomDatabase __db;

  // Writes one Guardian or a list with INSERT OR REPLACE, binding 37 columns in table order.
  public final EntityInsertionAdapter<Guardian> __insertionAdapterOfGuardian;

  // Deletes the row matched on guardian, wallet and network, with all three values read from the
  // Guardian passed in.
  public final EntityDeletionOrUpdateAdapter<Guardian> __deletionAdapterOfGuardian;

  // Rewrites all 37 columns of the row whose guardian, wallet and network equal the object's own
  // current values.
  public final EntityDeletionOrUpdateAdapter<Guardian> __updateAdapterOfGuardian;

  // Fixed-SQL delete of every row for one guardian value, across all wallets and networks;
  // argument 1 has to be bound after acquire.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByGuardian;

  // Parameterless statement that empties the whole table.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Parameterless statement that removes rows whose network is exactly the text 'Ethereum' or
  // 'Taiko'; under SQLite's default binary collation the match is case-sensitive, so other
  // spellings stay.
  public final SharedSQLiteStatement __preparedStmtOfDeleteEthereumAndTaiko;

  // Builds all six adapters and statements once; a shared statement's createQuery is only called
  // when that statement is first acquired, so building the DAO does not touch the database.
  public GuardianDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuardian = new EntityInsertionAdapter<Guardian>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order must match the bind indexes below: 37 columns and 37 question
        // marks. With REPLACE, a new row whose key collides with an existing one removes the old
        // row and takes its place instead of failing.
        return "INSERT OR REPLACE INTO `Guardian` (`wallet`,`name`,`ens`,`guardian`,`tag`,`note`,`groupIndex`,`groupName`,`guardianStatus`,`protectStatus`,`trustStatus`,`lockStatus`,`guardianUpdateTime`,`guardianAddedTime`,`guardianEffectTime`,`protectUpdateTime`,`protectAddedTime`,`protectEffectTime`,`lockUpdateTime`,`lockEffectTime`,`trustUpdateTime`,`trustEffectTime`,`lastActiveTime`,`contact`,`canBeGuardian`,`guardianType`,`officialType`,`confirmAfter`,`level`,`lastLogin`,`approved`,`isSelected`,`isApproveSigner`,`notEdit`,`addressType`,`network`,`isInterdependent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Guardian value) {
        // Each nullable field gets its own null check so a null becomes SQL NULL. For boxed
        // numbers this check also avoids the NullPointerException that unboxing null into bindLong
        // would throw.
        if (value.wallet == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.wallet);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.ens == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ens);
        }
        if (value.guardian == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.guardian);
        }
        if (value.tag == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tag);
        }
        if (value.note == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.note);
        }
        if (value.groupIndex == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.groupIndex);
        }
        if (value.groupName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.groupName);
        }
        if (value.guardianStatus == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.guardianStatus);
        }
        if (value.protectStatus == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.protectStatus);
        }
        if (value.trustStatus == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.trustStatus);
        }
        if (value.lockStatus == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.lockStatus);
        }
        if (value.guardianUpdateTime == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.guardianUpdateTime);
        }
        if (value.guardianAddedTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.guardianAddedTime);
        }
        // guardianEffectTime is bound with no null check, so this adapter never writes NULL here.
        // The same holds for columns 18, 20, 22, 28, 30, 31 and 35, and for the flags at 32 to 34
        // and 37.
        stmt.bindLong(15, value.guardianEffectTime);
        if (value.protectUpdateTime == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.protectUpdateTime);
        }
        if (value.protectAddedTime == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.protectAddedTime);
        }
        stmt.bindLong(18, value.protectEffectTime);
        if (value.lockUpdateTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.lockUpdateTime);
        }
        stmt.bindLong(20, value.lockEffectTime);
        if (value.trustUpdateTime == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.trustUpdateTime);
        }
        stmt.bindLong(22, value.trustEffectTime);
        if (value.lastActiveTime == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.lastActiveTime);
        }
        // contact is tri-state: true binds 1, false binds 0 and null binds SQL NULL, so the three
        // cases stay distinct on disk. countContacts filters on contact = 1, which matches only
        // the true case.
        final Integer _tmp;
        if (value.contact == null) {
          _tmp = null;
        } else {
          _tmp = value.contact ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp);
        }
        final Integer _tmp_1;
        if (value.canBeGuardian == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.canBeGuardian ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_1);
        }
        if (value.guardianType == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.guardianType);
        }
        if (value.officialType == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.officialType);
        }
        stmt.bindLong(28, value.confirmAfter);
        if (value.level == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.level);
        }
        stmt.bindLong(30, value.lastLogin);
        stmt.bindLong(31, value.approved);
        // Unlike contact and canBeGuardian, isSelected has no null branch: true stores 1 and false
        // stores 0.
        final int _tmp_2;
        _tmp_2 = value.isSelected ? 1 : 0;
        stmt.bindLong(32, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isApproveSigner ? 1 : 0;
        stmt.bindLong(33, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.notEdit ? 1 : 0;
        stmt.bindLong(34, _tmp_4);
        stmt.bindLong(35, value.addressType);
        // network is the third part of the key used by the delete and update adapters, but it is
        // bound here at 36, following column order rather than key order.
        if (value.network == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.network);
        }
        final int _tmp_5;
        _tmp_5 = value.isInterdependent ? 1 : 0;
        stmt.bindLong(37, _tmp_5);
      }
    };
    this.__deletionAdapterOfGuardian = new EntityDeletionOrUpdateAdapter<Guardian>(__db) {
      @Override
      public String createQuery() {
        // The WHERE columns identify the row. If any of them is null, NULL is bound, and because
        // NULL = NULL is not true in SQL, that comparison matches no row.
        return "DELETE FROM `Guardian` WHERE `guardian` = ? AND `wallet` = ? AND `network` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Guardian value) {
        // The bind order here is guardian, wallet, network, following the WHERE clause rather than
        // the insert column order.
        if (value.guardian == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.guardian);
        }
        if (value.wallet == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.wallet);
        }
        if (value.network == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.network);
        }
      }
    };
    this.__updateAdapterOfGuardian = new EntityDeletionOrUpdateAdapter<Guardian>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation aborts the statement and the error reaches
        // the caller. The 37 SET placeholders come first, then 3 WHERE placeholders, for 40 in
        // total.
        return "UPDATE OR ABORT `Guardian` SET `wallet` = ?,`name` = ?,`ens` = ?,`guardian` = ?,`tag` = ?,`note` = ?,`groupIndex` = ?,`groupName` = ?,`guardianStatus` = ?,`protectStatus` = ?,`trustStatus` = ?,`lockStatus` = ?,`guardianUpdateTime` = ?,`guardianAddedTime` = ?,`guardianEffectTime` = ?,`protectUpdateTime` = ?,`protectAddedTime` = ?,`protectEffectTime` = ?,`lockUpdateTime` = ?,`lockEffectTime` = ?,`trustUpdateTime` = ?,`trustEffectTime` = ?,`lastActiveTime` = ?,`contact` = ?,`canBeGuardian` = ?,`guardianType` = ?,`officialType` = ?,`confirmAfter` = ?,`level` = ?,`lastLogin` = ?,`approved` = ?,`isSelected` = ?,`isApproveSigner` = ?,`notEdit` = ?,`addressType` = ?,`network` = ?,`isInterdependent` = ? WHERE `guardian` = ? AND `wallet` = ? AND `network` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Guardian value) {
        if (value.wallet == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.wallet);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.ens == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ens);
        }
        if (value.guardian == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.guardian);
        }
        if (value.tag == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tag);
        }
        if (value.note == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.note);
        }
        if (value.groupIndex == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.groupIndex);
        }
        if (value.groupName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.groupName);
        }
        if (value.guardianStatus == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.guardianStatus);
        }
        if (value.protectStatus == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.protectStatus);
        }
        if (value.trustStatus == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.trustStatus);
        }
        if (value.lockStatus == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.lockStatus);
        }
        if (value.guardianUpdateTime == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.guardianUpdateTime);
        }
        if (value.guardianAddedTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.guardianAddedTime);
        }
        stmt.bindLong(15, value.guardianEffectTime);
        if (value.protectUpdateTime == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.protectUpdateTime);
        }
        if (value.protectAddedTime == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.protectAddedTime);
        }
        stmt.bindLong(18, value.protectEffectTime);
        if (value.lockUpdateTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.lockUpdateTime);
        }
        stmt.bindLong(20, value.lockEffectTime);
        if (value.trustUpdateTime == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.trustUpdateTime);
        }
        stmt.bindLong(22, value.trustEffectTime);
        if (value.lastActiveTime == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.lastActiveTime);
        }
        final Integer _tmp;
        if (value.contact == null) {
          _tmp = null;
        } else {
          _tmp = value.contact ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp);
        }
        final Integer _tmp_1;
        if (value.canBeGuardian == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.canBeGuardian ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_1);
        }
        if (value.guardianType == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.guardianType);
        }
        if (value.officialType == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.officialType);
        }
        stmt.bindLong(28, value.confirmAfter);
        if (value.level == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.level);
        }
        stmt.bindLong(30, value.lastLogin);
        stmt.bindLong(31, value.approved);
        final int _tmp_2;
        _tmp_2 = value.isSelected ? 1 : 0;
        stmt.bindLong(32, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isApproveSigner ? 1 : 0;
        stmt.bindLong(33, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.notEdit ? 1 : 0;
        stmt.bindLong(34, _tmp_4);
        stmt.bindLong(35, value.addressType);
        if (value.network == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.network);
        }
        final int _tmp_5;
        _tmp_5 = value.isInterdependent ? 1 : 0;
        stmt.bindLong(37, _tmp_5);
        // Indexes 38 to 40 fill the WHERE clause from the same object that supplied the SET
        // values, so the row targeted is the one keyed by the object's current guardian, wallet
        // and network. For example, if guardian is changed from A to B before updating, the update
        // looks for a row keyed B and leaves the row keyed A untouched.
        if (value.guardian == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.guardian);
        }
        if (value.wallet == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.wallet);
        }
        if (value.network == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.network);
        }
      }
    };
    this.__preparedStmtOfDeleteByGuardian = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on guardian alone, so one execution removes that guardian from every wallet and
        // network. The single placeholder must be bound before the statement runs.
        final String _query = "delete FROM Guardian where guardian = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every Guardian row is removed regardless of wallet or network.
        final String _query = "DELETE FROM Guardian";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEthereumAndTaiko = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The network values are SQL literals rather than parameters, so nothing needs binding and
        // the statement can run right after acquire.
        final String _query = "DELETE FROM Guardian where network = 'Ethereum' or network = 'Taiko'";
        return _query;
      }
    };
  }

  // Empties the Guardian table in one transaction and returns nothing; a failed delete leaves the
  // table as it was.
  @Override
  public void deleteAll() {
    // Room's check that this blocking call is not made inside a suspending coroutine transaction;
    // it throws if it is.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement, which must be released in the finally below so the
    // next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful ran. The release comes after it
      // so the statement is returned even on failure.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Inserts the whole list in a single transaction, so either every row is written or, if one
  // insert throws, none are. An empty list commits an empty transaction.
  @Override
  public void insertAll(final List<Guardian> newGuardians) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the list holds two Guardians with the same key, the later one wins, because its REPLACE
      // overwrites the row the earlier one just wrote.
      __insertionAdapterOfGuardian.insert(newGuardians);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Guardian> getGuardians(String wallet, String network) {
    // Filters on network first and wallet second. The method receives them in the opposite order,
    // so the binding below swaps them to match placeholder positions 1 and 2.
    final String _sql = "SELECT * FROM Guardian where network = ? and wallet = ?";
    // Borrows a pooled query object sized for two arguments; it is released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and network = NULL is never true in SQL, so a null network or
    // wallet gives an empty list rather than the rows whose column is null.
    if (network == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, network);
    }
    _argIndex = 2;
    if (wallet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wallet);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT with no cancellation signal; false means the cursor is used as returned
    // rather than copied first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // here, before any Guardian is built.
      final int _cursorIndexOfWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEns = CursorUtil.getColumnIndexOrThrow(_cursor, "ens");
      final int _cursorIndexOfGuardian = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfGuardianStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianStatus");
      final int _cursorIndexOfProtectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "protectStatus");
      final int _cursorIndexOfTrustStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trustStatus");
      final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lockStatus");
      final int _cursorIndexOfGuardianUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianUpdateTime");
      final int _cursorIndexOfGuardianAddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianAddedTime");
      final int _cursorIndexOfGuardianEffectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianEffectTime");
      final int _cursorIndexOfProtectUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "protectUpdateTime");
      final int _cursorIndexOfProtectAddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "protectAddedTime");
      final int _cursorIndexOfProtectEffectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "protectEffectTime");
      final int _cursorIndexOfLockUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lockUpdateTime");
      final int _cursorIndexOfLockEffectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lockEffectTime");
      final int _cursorIndexOfTrustUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trustUpdateTime");
      final int _cursorIndexOfTrustEffectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trustEffectTime");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfCanBeGuardian = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeGuardian");
      final int _cursorIndexOfGuardianType = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianType");
      final int _cursorIndexOfOfficialType = CursorUtil.getColumnIndexOrThrow(_cursor, "officialType");
      final int _cursorIndexOfConfirmAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmAfter");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLogin");
      final int _cursorIndexOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfIsApproveSigner = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproveSigner");
      final int _cursorIndexOfNotEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "notEdit");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfIsInterdependent = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterdependent");
      // Pre-sized to the cursor's row count. No matching rows gives an empty list, never null.
      final List<Guardian> _result = new ArrayList<Guardian>(_cursor.getCount());
      // Builds one new Guardian per row in cursor order. The query has no ORDER BY, so the order
      // is whatever SQLite returns.
      while(_cursor.moveToNext()) {
        final Guardian _item;
        _item = new Guardian();
        if (_cursor.isNull(_cursorIndexOfWallet)) {
          _item.wallet = null;
        } else {
          _item.wallet = _cursor.getString(_cursorIndexOfWallet);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfEns)) {
          _item.ens = null;
        } else {
          _item.ens = _cursor.getString(_cursorIndexOfEns);
        }
        if (_cursor.isNull(_cursorIndexOfGuardian)) {
          _item.guardian = null;
        } else {
          _item.guardian = _cursor.getString(_cursorIndexOfGuardian);
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfTag);
        }
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _item.note = null;
        } else {
          _item.note = _cursor.getString(_cursorIndexOfNote);
        }
        if (_cursor.isNull(_cursorIndexOfGroupIndex)) {
          _item.groupIndex = null;
        } else {
          _item.groupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
        }
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.groupName = null;
        } else {
          _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfGuardianStatus)) {
          _item.guardianStatus = null;
        } else {
          _item.guardianStatus = _cursor.getInt(_cursorIndexOfGuardianStatus);
        }
        if (_cursor.isNull(_cursorIndexOfProtectStatus)) {
          _item.protectStatus = null;
        } else {
          _item.protectStatus = _cursor.getInt(_cursorIndexOfProtectStatus);
        }
        if (_cursor.isNull(_cursorIndexOfTrustStatus)) {
          _item.trustStatus = null;
        } else {
          _item.trustStatus = _cursor.getInt(_cursorIndexOfTrustStatus);
        }
        if (_cursor.isNull(_cursorIndexOfLockStatus)) {
          _item.lockStatus = null;
        } else {
          _item.lockStatus = _cursor.getInt(_cursorIndexOfLockStatus);
        }
        if (_cursor.isNull(_cursorIndexOfGuardianUpdateTime)) {
          _item.guardianUpdateTime = null;
        } else {
          _item.guardianUpdateTime = _cursor.getLong(_cursorIndexOfGuardianUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfGuardianAddedTime)) {
          _item.guardianAddedTime = null;
        } else {
          _item.guardianAddedTime = _cursor.getLong(_cursorIndexOfGuardianAddedTime);
        }
        // Columns that are written without a null check are also read without an isNull check, so
        // guardianEffectTime is taken straight from getLong.
        _item.guardianEffectTime = _cursor.getLong(_cursorIndexOfGuardianEffectTime);
        if (_cursor.isNull(_cursorIndexOfProtectUpdateTime)) {
          _item.protectUpdateTime = null;
        } else {
          _item.protectUpdateTime = _cursor.getLong(_cursorIndexOfProtectUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfProtectAddedTime)) {
          _item.protectAddedTime = null;
        } else {
          _item.protectAddedTime = _cursor.getLong(_cursorIndexOfProtectAddedTime);
        }
        _item.protectEffectTime = _cursor.getLong(_cursorIndexOfProtectEffectTime);
        if (_cursor.isNull(_cursorIndexOfLockUpdateTime)) {
          _item.lockUpdateTime = null;
        } else {
          _item.lockUpdateTime = _cursor.getLong(_cursorIndexOfLockUpdateTime);
        }
        _item.lockEffectTime = _cursor.getLong(_cursorIndexOfLockEffectTime);
        if (_cursor.isNull(_cursorIndexOfTrustUpdateTime)) {
          _item.trustUpdateTime = null;
        } else {
          _item.trustUpdateTime = _cursor.getLong(_cursorIndexOfTrustUpdateTime);
        }
        _item.trustEffectTime = _cursor.getLong(_cursorIndexOfTrustEffectTime);
        if (_cursor.isNull(_cursorIndexOfLastActiveTime)) {
          _item.lastActiveTime = null;
        } else {
          _item.lastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        }
        // contact is read in two steps, first as a nullable int and then as a Boolean. For
        // example, a stored 1 gives true, 0 gives false, NULL gives null, and any other nonzero
        // value such as 2 also gives true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfContact)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfContact);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.contact = _tmp_1;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCanBeGuardian)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCanBeGuardian);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _item.canBeGuardian = _tmp_3;
        if (_cursor.isNull(_cursorIndexOfGuardianType)) {
          _item.guardianType = null;
        } else {
          _item.guardianType = _cursor.getInt(_cursorIndexOfGuardianType);
        }
        if (_cursor.isNull(_cursorIndexOfOfficialType)) {
          _item.officialType = null;
        } else {
          _item.officialType = _cursor.getInt(_cursorIndexOfOfficialType);
        }
        _item.confirmAfter = _cursor.getLong(_cursorIndexOfConfirmAfter);
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _item.level = null;
        } else {
          _item.level = _cursor.getString(_cursorIndexOfLevel);
        }
        _item.lastLogin = _cursor.getLong(_cursorIndexOfLastLogin);
        // approved keeps its stored number as is and is not turned into a boolean.
        _item.approved = _cursor.getInt(_cursorIndexOfApproved);
        final boolean _tmp_4;
        final int _tmp_5;
        // isSelected and the other plain flags map any nonzero value to true and 0 to false, with
        // no null case.
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmp_4 = _tmp_5 != 0;
        _item.isSelected = _tmp_4;
        final boolean _tmp_6;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsApproveSigner);
        _tmp_6 = _tmp_7 != 0;
        _item.isApproveSigner = _tmp_6;
        final boolean _tmp_8;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNotEdit);
        _tmp_8 = _tmp_9 != 0;
        _item.notEdit = _tmp_8;
        _item.addressType = _cursor.getInt(_cursorIndexOfAddressType);
        if (_cursor.isNull(_cursorIndexOfNetwork)) {
          _item.network = null;
        } else {
          _item.network = _cursor.getString(_cursorIndexOfNetwork);
        }
        final boolean _tmp_10;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsInterdependent);
        _tmp_10 = _tmp_11 != 0;
        _item.isInterdependent = _tmp_10;
        _result.add(_item);
      }
      // The finally below runs after this return value is computed, so every Guardian is fully
      // built before the cursor closes.
      return _result;
    } finally {
      // Closes the cursor first, then returns the query to the pool, on both success and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Removes the rows whose network is 'Ethereum' or 'Taiko' in one transaction. Rows on any other
  // network, or with a null network, are kept.
  @Override
  public void deleteEthereumAndTaiko() {
    __db.assertNotSuspendingTransaction();
    // Uses the same borrow, transaction and release order as deleteAll.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEthereumAndTaiko.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEthereumAndTaiko.release(_stmt);
    }
  }

  // Writes one Guardian in its own transaction. An existing row with the same key is replaced, so
  // calling insert again with changed fields overwrites the stored row.
  @Override
  public void insert(Guardian newGuardian) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the transaction is not marked successful and endTransaction rolls it
      // back.
      __insertionAdapterOfGuardian.insert(newGuardian);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows for one network and wallet have contact stored as 1 and guardianType
  // other than 1.
  @Override
  public int countContacts(String wallet, String network) {
    // A row with guardianType NULL is not counted, because NULL != 1 is not true in SQL, and
    // neither is a row with contact NULL or 0. For example, rows (contact 1, type 0), (contact 1,
    // type 1) and (contact 1, type NULL) give a count of 1.
    final String _sql = "SELECT COUNT(*) FROM Guardian where network = ? and wallet = ? and contact = 1 and guardianType != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Uses the same network-then-wallet binding as getGuardians, although the parameters arrive as
    // wallet, network. A null argument makes the count 0.
    if (network == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, network);
    }
    _argIndex = 2;
    if (wallet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wallet);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so moveToFirst succeeds. The 0 fallback only
      // applies if the cursor comes back empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool in the finally, as in getGuardians.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is bound and read directly as a String, a number or a 0/1 integer,
  // so this DAO needs no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
