package com.walletconnect;

import android.content.Context;

/** The guardian and contact store under the name the gas and guardian code uses: GuardianManager's instance. */
public final class GuardianDatabase {

    private GuardianDatabase() {
    }

    public static GuardianManager getInstance(Context context) {
        return GuardianManager.getInstance(context);
    }
}
