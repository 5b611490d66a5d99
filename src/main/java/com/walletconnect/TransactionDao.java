/*
 * Maps TransactionW rows in a Room database. The constructor prepares an insert statement, a
 * delete-by-txHash statement and a delete-everything statement once; the methods run deletes
 * inside transactions and read the rows for one symbol value, oldest first. Statements bind or
 * read the fourteen columns by position and name, turning nullable strings into SQL NULL and back,
 * and the symbol column is written from and read into the entity's tokenAddress field. Statements
 * and cursors are taken per call and released in finally blocks, so they return to Room even when
 * a query throws.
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

import quanolio.defi.walletsdk.model.response.relay.TransactionW;

public class TransactionDao implements SettingsDao {
    /**
     * Shared by every adapter and query; each method first asserts it is not inside a suspending
     * transaction.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<TransactionW> __insertionAdapterOfTransactionW;
    public final EntityDeletionOrUpdateAdapter<TransactionW> __deletionAdapterOfTransactionW;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TransactionDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTransactionW = new EntityInsertionAdapter<TransactionW>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the insert instead of replacing the
                // row; the fourteen placeholders map in order to the bind indexes below.
                return "INSERT OR ABORT INTO `TransactionW` (`from`,`to`,`owner`,`createTime`,`updateTime`,`txHash`,`symbol`,`blockNumber`,`value`,`type`,`status`,`gas_price`,`gas_limit`,`gas_used`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, TransactionW __value) {
                // Nullable string fields bind SQL NULL, while the numeric fields at indexes 4, 5,
                // 8, 10 and 11 are bound with no null check.
                if (__value.from == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindString(1, __value.from);
                }
                if (__value.to == null) {
                    __stmt.bindNull(2);
                } else {
                    __stmt.bindString(2, __value.to);
                }
                if (__value.owner == null) {
                    __stmt.bindNull(3);
                } else {
                    __stmt.bindString(3, __value.owner);
                }
                __stmt.bindLong(4, __value.createTime);
                __stmt.bindLong(5, __value.updateTime);
                if (__value.txHash == null) {
                    __stmt.bindNull(6);
                } else {
                    __stmt.bindString(6, __value.txHash);
                }
                if (__value.tokenAddress == null) {
                    __stmt.bindNull(7);
                } else {
                    // Column 7 is symbol, yet the value written is tokenAddress; get reads it back
                    // into the same field.
                    __stmt.bindString(7, __value.tokenAddress);
                }
                __stmt.bindLong(8, __value.blockNumber);
                if (__value.value == null) {
                    __stmt.bindNull(9);
                } else {
                    __stmt.bindString(9, __value.value);
                }
                __stmt.bindLong(10, __value.type);
                __stmt.bindLong(11, __value.status);
                if (__value.gasPrice == null) {
                    __stmt.bindNull(12);
                } else {
                    __stmt.bindString(12, __value.gasPrice);
                }
                if (__value.gasLimit == null) {
                    __stmt.bindNull(13);
                } else {
                    __stmt.bindString(13, __value.gasLimit);
                }
                if (__value.gasUsed == null) {
                    __stmt.bindNull(14);
                } else {
                    __stmt.bindString(14, __value.gasUsed);
                }
            }
        };
        this.__deletionAdapterOfTransactionW = new EntityDeletionOrUpdateAdapter<TransactionW>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched only by txHash, so the entity's other fields play no part in
                // the delete.
                return "DELETE FROM `TransactionW` WHERE `txHash` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, TransactionW __value) {
                // A null txHash binds NULL, and in SQL `txHash = NULL` is never true, so no row is
                // deleted.
                if (__value.txHash == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindString(1, __value.txHash);
                }
            }
        };
        // Room reuses this statement across deleteAll calls while it is not already checked out.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TransactionW";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every column is bound as a string or a number.
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released only after it ends, so the statement stays
        // checked out for the whole delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; an exception in the
            // update skips that call and rolls the delete back.
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void delete(final TransactionW transactionW) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity through the deletion adapter and runs its DELETE within the
            // open transaction.
            __deletionAdapterOfTransactionW.handle(transactionW);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TransactionW> get(final String symbol) {
        final String _sql = "select * from TransactionW where symbol= ? order by createTime asc";
        // Takes a pooled query object sized for one argument; the finally block hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null symbol binds NULL, and `symbol = NULL` matches no row, so the method then returns
        // an empty list.
        if (symbol == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, symbol);
        }
        __db.assertNotSuspendingTransaction();
        // Runs without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop; a missing column throws
            // instead of reading the wrong data.
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "txHash");
            final int _cursorIndexOfTokenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfBlockNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "blockNumber");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gas_price");
            final int _cursorIndexOfGasLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "gas_limit");
            final int _cursorIndexOfGasUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "gas_used");
            // Sized to the row count; rows arrive ordered by createTime ascending, e.g. times 5, 2
            // and 9 come back as 2, 5, 9.
            final List<TransactionW> _result = new ArrayList<TransactionW>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TransactionW _item;
                _item = new TransactionW();
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _item.from = null;
                } else {
                    _item.from = _cursor.getString(_cursorIndexOfFrom);
                }
                if (_cursor.isNull(_cursorIndexOfTo)) {
                    _item.to = null;
                } else {
                    _item.to = _cursor.getString(_cursorIndexOfTo);
                }
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                    _item.owner = null;
                } else {
                    _item.owner = _cursor.getString(_cursorIndexOfOwner);
                }
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                if (_cursor.isNull(_cursorIndexOfTxHash)) {
                    _item.txHash = null;
                } else {
                    _item.txHash = _cursor.getString(_cursorIndexOfTxHash);
                }
                if (_cursor.isNull(_cursorIndexOfTokenAddress)) {
                    _item.tokenAddress = null;
                } else {
                    _item.tokenAddress = _cursor.getString(_cursorIndexOfTokenAddress);
                }
                _item.blockNumber = _cursor.getLong(_cursorIndexOfBlockNumber);
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _item.value = null;
                } else {
                    _item.value = _cursor.getString(_cursorIndexOfValue);
                }
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfGasPrice)) {
                    _item.gasPrice = null;
                } else {
                    _item.gasPrice = _cursor.getString(_cursorIndexOfGasPrice);
                }
                if (_cursor.isNull(_cursorIndexOfGasLimit)) {
                    _item.gasLimit = null;
                } else {
                    _item.gasLimit = _cursor.getString(_cursorIndexOfGasLimit);
                }
                if (_cursor.isNull(_cursorIndexOfGasUsed)) {
                    _item.gasUsed = null;
                } else {
                    _item.gasUsed = _cursor.getString(_cursorIndexOfGasUsed);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed and released whether the loop finishes or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
