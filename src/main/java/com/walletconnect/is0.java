package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.guardian.Guardian;

/**
 * The guardian list under its short names. It is the same object GuardianManager.getInstance
 * hands out.
 */
public class is0 extends GuardianManager {

    public is0(Context context) {
        super(context);
    }

    public static is0 b(Context context) {
        synchronized (GuardianManager.class) {
            if (!(instance instanceof is0)) {
                is0 manager = new is0(instance != null ? instance.context : context);
                if (instance != null) {
                    manager.guardians = instance.guardians;
                }
                instance = manager;
            }
            return (is0) instance;
        }
    }

    /** Every guardian and contact held, whatever its status. */
    public List<Guardian> a() {
        return guardians;
    }
}
