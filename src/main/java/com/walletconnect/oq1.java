package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;

/**
 * RedPacketDialog under its short name: C the activity, H the packet hash, I its serial number,
 * G the referrer.
 */
public class oq1 extends RedPacketDialog {

    public oq1(Context context) {
        super(context);
    }

    public oq1 C(BaseActivity activity) {
        setActivity(activity);
        return this;
    }

    public oq1 H(String hash) {
        setHash(hash);
        return this;
    }

    public oq1 I(long serialNo) {
        setSerialNo(serialNo);
        return this;
    }

    public oq1 G(String referrer) {
        setReferrer(referrer);
        return this;
    }
}
