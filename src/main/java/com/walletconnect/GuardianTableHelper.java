/*
 * Manages the SQLite table of guardian records. onCreate defines its 24 columns, query reads from
 * it, and GuardianRowMapper turns the current row of a resulting Cursor into a Guardian. Each
 * column in the schema has a matching read in the mapper, so adding a column means editing both
 * places. Both query and onCreate take the table name from getTableName. onUpgrade performs no
 * migration of its own and only repeats onCreate.
 */
package com.walletconnect;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;

public class GuardianTableHelper implements GuardianTable {

    /**
     * This name reaches both table creation and queries through getTableName.
     */
    public final String tableName = "guardianT";

    @Override
    public Cursor query(SQLiteDatabase db, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        // A null database yields a null Cursor, so callers must check the result before reading
        // it.
        if (db == null) {
            return null;
        }
        return db.query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-running CREATE TABLE against a table that already exists makes execSQL throw
        // SQLException. It is caught and printed here, so on any version change the existing table
        // and its rows stay as they were.
        try {
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreate(SQLiteDatabase db) throws SQLException {
        // Returns false without doing anything when db is null; true means the CREATE statement
        // ran.
        if (db == null) return false;
        // No primary key or unique constraint is declared, so SQLite accepts several rows with the
        // same guardian value. contact and canbe_guardian are declared BOOLEAN, which SQLite gives
        // NUMERIC affinity; text such as "true" is stored unchanged, and that text is what the
        // mapper tests for.
        db.execSQL("CREATE TABLE " + getTableName() + "(" +
                "contact BOOLEAN," +
                "canbe_guardian BOOLEAN," +
                "name TEXT," +
                "ens TEXT," +
                "guardian TEXT," +
                "tag TEXT," +
                "note TEXT," +
                "guardian_status INTEGER, " +
                "protect_status INTEGER, " +
                "lock_status INTEGER, " +
                "trust_status INTEGER, " +
                "guardian_update_time INTEGER, " +
                "guardian_added_time INTEGER, " +
                "guardian_effect_time INTEGER, " +
                "protect_update_time INTEGER, " +
                "protect_added_time INTEGER, " +
                "protect_effect_time INTEGER, " +
                "lock_update_time INTEGER, " +
                "lock_effect_time INTEGER, " +
                "trust_update_time INTEGER, " +
                "trust_effect_time INTEGER, " +
                "last_active_time INTEGER, " +
                "guardian_type INTEGER, " +
                "official_type INTEGER" +
                ")"
        );
        return true;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Builds a Guardian from the row the Cursor currently points at. It never moves the cursor, so
     * the caller must position it first, for example with moveToNext.
     */
    public static class GuardianRowMapper {
        /**
         * Stays null when the cursor is null or has no guardian column, so callers must check it.
         */
        public Guardian guardian = null;

        public GuardianRowMapper(Cursor cursor) {
            if (cursor == null) return;
            int guardianIndex = cursor.getColumnIndex("guardian");
            if (guardianIndex == -1) return;
            // For every mapped row, wallet is fixed to "1" and network to the string form of
            // Ethereum; only the guardian column feeds the builder.
            guardian = Guardian.builder()
                    .guardian(cursor.getString(guardianIndex))
                    .wallet("1")
                    .network(WalletNetWorkType.Ethereum.toString())
                    .build();

            // Each remaining column is optional. getColumnIndex returns -1 for a column that is
            // absent from the query's projection, and the field then keeps whatever the builder
            // left in it. For example, a query with columns {"guardian", "name"} fills only
            // guardian and name.
            int contactIndex = cursor.getColumnIndex("contact");
            if (contactIndex != -1) {
                // True only when the stored text is exactly "true"; "1", "TRUE" or any other value
                // gives false.
                guardian.contact = cursor.getString(contactIndex).equals("true");
            }

            int canbeGuardianIndex = cursor.getColumnIndex("canbe_guardian");
            if (canbeGuardianIndex != -1) {
                guardian.canBeGuardian = cursor.getString(canbeGuardianIndex).equals("true");
            }

            int nameIndex = cursor.getColumnIndex("name");
            if (nameIndex != -1) {
                guardian.name = cursor.getString(nameIndex);
            }

            int ensIndex = cursor.getColumnIndex("ens");
            if (ensIndex != -1) {
                guardian.ens = cursor.getString(ensIndex);
            }

            int tagIndex = cursor.getColumnIndex("tag");
            if (tagIndex != -1) {
                guardian.tag = cursor.getString(tagIndex);
            }

            int noteIndex = cursor.getColumnIndex("note");
            if (noteIndex != -1) {
                guardian.note = cursor.getString(noteIndex);
            }

            // Status and type columns are read as int, and every time column below is read as
            // long.
            int statusIndex = cursor.getColumnIndex("guardian_status");
            if (statusIndex != -1) {
                guardian.guardianStatus = cursor.getInt(statusIndex);
            }
            int pStatusIndex = cursor.getColumnIndex("protect_status");
            if (pStatusIndex != -1) {
                guardian.protectStatus = cursor.getInt(pStatusIndex);
            }
            int lockStatusIndex = cursor.getColumnIndex("lock_status");
            if (lockStatusIndex != -1) {
                guardian.lockStatus = cursor.getInt(lockStatusIndex);
            }
            int tStatusIndex = cursor.getColumnIndex("trust_status");
            if (tStatusIndex != -1) {
                guardian.trustStatus = cursor.getInt(tStatusIndex);
            }

            int guardianUpdateTimeIndex = cursor.getColumnIndex("guardian_update_time");
            if (guardianUpdateTimeIndex != -1) {
                guardian.guardianUpdateTime = cursor.getLong(guardianUpdateTimeIndex);
            }
            int guardianAddedTimeIndex = cursor.getColumnIndex("guardian_added_time");
            if (guardianAddedTimeIndex != -1) {
                guardian.guardianAddedTime = cursor.getLong(guardianAddedTimeIndex);
            }
            int guardianEffectTimeIndex = cursor.getColumnIndex("guardian_effect_time");
            if (guardianEffectTimeIndex != -1) {
                guardian.guardianEffectTime = cursor.getLong(guardianEffectTimeIndex);
            }
            int protectUpdateTimeIndex = cursor.getColumnIndex("protect_update_time");
            if (protectUpdateTimeIndex != -1) {
                guardian.protectUpdateTime = cursor.getLong(protectUpdateTimeIndex);
            }
            int protectAddedTimeIndex = cursor.getColumnIndex("protect_added_time");
            if (protectAddedTimeIndex != -1) {
                guardian.protectAddedTime = cursor.getLong(protectAddedTimeIndex);
            }
            int protectEffectTimeIndex = cursor.getColumnIndex("protect_effect_time");
            if (protectEffectTimeIndex != -1) {
                guardian.protectEffectTime = cursor.getLong(protectEffectTimeIndex);
            }

            int lockUpdateTimeIndex = cursor.getColumnIndex("lock_update_time");
            if (lockUpdateTimeIndex != -1) {
                guardian.lockUpdateTime = cursor.getLong(lockUpdateTimeIndex);
            }
            int lockEffectTimeIndex = cursor.getColumnIndex("lock_effect_time");
            if (lockEffectTimeIndex != -1) {
                guardian.lockEffectTime = cursor.getLong(lockEffectTimeIndex);
            }
            int trustUpdateTimeIndex = cursor.getColumnIndex("trust_update_time");
            if (trustUpdateTimeIndex != -1) {
                guardian.trustUpdateTime = cursor.getLong(trustUpdateTimeIndex);
            }
            int trustEffectTimeIndex = cursor.getColumnIndex("trust_effect_time");
            if (trustEffectTimeIndex != -1) {
                guardian.trustEffectTime = cursor.getLong(trustEffectTimeIndex);
            }
            int lastActiveTimeIndex = cursor.getColumnIndex("last_active_time");
            if (lastActiveTimeIndex != -1) {
                guardian.lastActiveTime = cursor.getLong(lastActiveTimeIndex);
            }

            int guardianTypeIndex = cursor.getColumnIndex("guardian_type");
            if (guardianTypeIndex != -1) {
                guardian.guardianType = cursor.getInt(guardianTypeIndex);
            }

            int officialTypeIndex = cursor.getColumnIndex("official_type");
            if (officialTypeIndex != -1) {
                guardian.officialType = cursor.getInt(officialTypeIndex);
            }
        }
    }

}
