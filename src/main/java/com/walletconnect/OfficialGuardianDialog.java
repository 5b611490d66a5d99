package com.walletconnect;

import quanolio.defi.wallet.activity.BaseActivity;

/** GuardianActionDialog (the official guardian) under its short name: n sets the source, m the host. */
public class OfficialGuardianDialog extends GuardianActionDialog {

    /** The sources, in GuardianActionDialog.GuardianSource's order. */
    public enum a {
        FromMain,
        FromContact
    }

    public OfficialGuardianDialog(BaseActivity activity) {
        super(activity);
    }

    public OfficialGuardianDialog n(int source) {
        setSource(source);
        return this;
    }

    public OfficialGuardianDialog m(BaseActivity host) {
        setHost(host);
        return this;
    }
}
