package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.wallet.model.MixRecord;

/** The activity records list under its short name: records grouped under month titles. */
public class wz5 extends ActivityListAdapter {

    public wz5(Context context, List<String> groupTitles, List<List<MixRecord>> childrenData) {
        super(context, groupTitles, childrenData);
    }
}
