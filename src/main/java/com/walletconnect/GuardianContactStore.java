package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.guardian.Guardian;

/**
 * The guardian and contact store under its short name. It is the same object
 * GuardianManager.getInstance hands out.
 */
public class GuardianContactStore extends GuardianManager {

    public GuardianContactStore(Context context) {
        super(context);
    }

    public static GuardianContactStore get(Context context) {
        synchronized (GuardianManager.class) {
            if (!(instance instanceof GuardianContactStore)) {
                GuardianContactStore store = new GuardianContactStore(context.getApplicationContext());
                // GuardianManager.getInstance may have made the store first: its records carry over.
                if (instance != null) {
                    store.guardians = instance.guardians;
                }
                instance = store;
            }
            return (GuardianContactStore) instance;
        }
    }

    public Guardian j(String address) {
        return getGuardianByAddress(address);
    }

    /** Stores a new or changed record, in memory and in the database. */
    public void s(Guardian guardian) {
        updateGuardian(guardian);
    }

    /** Replaces the records with the ones loaded from the database. */
    public void t(List<Guardian> guardians) {
        updateFromDb(guardians);
    }

    /** The saved contacts. */
    public List<Guardian> i() {
        return getContacts();
    }

    /**
     * Every stored record (guardians, contacts, wallets guarded); each caller picks its own: the
     * guardian chooser the confirmed guardians, the trusted-address check the trusted ones.
     */
    public List<Guardian> f() {
        return guardians == null ? null : new java.util.ArrayList<>(guardians);
    }
}
