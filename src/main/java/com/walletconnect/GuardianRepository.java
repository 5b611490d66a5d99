/*
 * Reads guardian rows from the DatabaseHelper table through a lazily created singleton. The first
 * getInstance call builds the instance, and its constructor stores the table handle in the static
 * guardianTable. loadNonGuardians queries that table and maps each row to a Guardian.
 */
package com.walletconnect;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;

public class GuardianRepository {
    public static Context appContext;
    public static volatile GuardianRepository instance;
    public static GuardianTable guardianTable;

    public GuardianRepository(Context context) {
        guardianTable = DatabaseHelper.getInstance(context).getTable(DatabaseHelper.Table.T_GUARDIAN_NEW);
    }

    /**
     * Double-checked locking on the volatile instance means only the first call builds the
     * repository, and the context passed to later calls is ignored.
     */
    public static GuardianRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (GuardianRepository.class) {
                if (instance == null) {
                    instance = new GuardianRepository(context);
                }
            }
        }
        return instance;
    }

    public List<Guardian> loadNonGuardians() {
        List<Guardian> list = new ArrayList<Guardian>();
        // Selects rows whose guardian_status is greater than the ordinal of
        // GuardianStatus.notGuardian; a null cursor or a cursor with no rows yields an empty list.
        String[] selectionArgs = {String.valueOf(GuardianStatus.notGuardian.ordinal())};
        Cursor query = DatabaseHelper.getInstance(appContext).query(guardianTable, null, "guardian_status>?", selectionArgs, null, null, null);
        if (query == null) {
            return list;
        }
        if (query.getCount() == 0) {
            query.close();
            return list;
        }
        query.moveToFirst();
        // The cursor's position only equals getCount after moveToNext passes the last row, so with
        // 3 rows positions 0, 1 and 2 are mapped and the loop stops at 3.
        while (query.getPosition() != query.getCount()) {
            GuardianTableHelper.GuardianRowMapper guardianRowMapper = new GuardianTableHelper.GuardianRowMapper(query);
            list.add(guardianRowMapper.guardian);
            query.moveToNext();
        }
        query.close();
        return list;
    }
}
