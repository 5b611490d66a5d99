package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;

/**
 * RedPacketDialog under its short name: C the activity, H the packet hash, I its serial number,
 * G the referrer.
 */
public class RedPacketOpenDialog extends RedPacketDialog {

    public RedPacketOpenDialog(Context context) {
        super(context);
    }

    public RedPacketOpenDialog C(BaseActivity activity) {
        setActivity(activity);
        return this;
    }

    public RedPacketOpenDialog H(String hash) {
        setHash(hash);
        return this;
    }

    public RedPacketOpenDialog I(long serialNo) {
        setSerialNo(serialNo);
        return this;
    }

    public RedPacketOpenDialog G(String referrer) {
        setReferrer(referrer);
        return this;
    }
}
