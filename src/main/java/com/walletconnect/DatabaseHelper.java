/*
 * Keeps one SQLiteOpenHelper for the process and hands table work to the GuardianTable objects
 * listed in Table. Creation and upgrade walk every Table constant in declaration order, and query
 * opens the readable database before passing it to the chosen table.
 */
package com.walletconnect;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database, one per process: each Table creates and upgrades its own table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static DatabaseHelper instance;

    public enum Table {
        T_GUARDIAN_NEW(new GuardianTableHelper());

        public final GuardianTable table;

        Table(GuardianTable table) {
            this.table = table;
        }
    }

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper calls onCreate only when the database file is first made, so a table
        // added to an existing database needs this version raised before onUpgrade reaches it.
        super(context, "quanolio.db", null, 1);
    }

    /** The first caller's context opens the database; later contexts are ignored. */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the shared helper from holding on to an activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public GuardianTable getTable(Table table) {
        return table.table;
    }

    public Cursor query(GuardianTable table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return table.query(getReadableDatabase(), columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Table t : Table.values()) {
            t.table.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Table t : Table.values()) {
            t.table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
