package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.guardian.Guardian;

/**
 * The guardian list under its short names. It is the same object GuardianManager.getInstance
 * hands out.
 */
public class GuardianList extends GuardianManager {

    public GuardianList(Context context) {
        super(context);
    }

    public static GuardianList get(Context context) {
        synchronized (GuardianManager.class) {
            if (!(instance instanceof GuardianList)) {
                GuardianList manager = new GuardianList(instance != null ? instance.context : context);
                if (instance != null) {
                    manager.guardians = instance.guardians;
                }
                instance = manager;
            }
            return (GuardianList) instance;
        }
    }

    /** Every guardian and contact held, whatever its status. */
    public List<Guardian> a() {
        return guardians;
    }
}
