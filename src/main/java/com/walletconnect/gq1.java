package com.walletconnect;

import quanolio.defi.wallet.activity.BaseActivity;

/** GuardianActionDialog (the official guardian) under its short name: n sets the source, m the host. */
public class gq1 extends GuardianActionDialog {

    /** The sources, in GuardianActionDialog.GuardianSource's order. */
    public enum a {
        FromMain,
        FromContact
    }

    public gq1(BaseActivity activity) {
        super(activity);
    }

    public gq1 n(int source) {
        setSource(source);
        return this;
    }

    public gq1 m(BaseActivity host) {
        setHost(host);
        return this;
    }
}
