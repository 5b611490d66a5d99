package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.wallet.model.MixRecord;

/** The activity records list under its short name: records grouped under month titles. */
public class ActivityRecordsAdapter extends ActivityListAdapter {

    public ActivityRecordsAdapter(Context context, List<String> groupTitles, List<List<MixRecord>> childrenData) {
        super(context, groupTitles, childrenData);
    }
}
