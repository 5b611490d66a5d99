package com.walletconnect;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * A table of the app's database: creates and upgrades itself and answers queries.
 */
public interface GuardianTable {
    Cursor query(SQLiteDatabase db, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    boolean onCreate(SQLiteDatabase db) throws SQLException;
}
