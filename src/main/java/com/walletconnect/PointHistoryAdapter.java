package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.guardian.GetPointRecordsResponse;

/**
 * PointRecordAdapter under the short name the points history uses: month titles and the records
 * of each month.
 */
public class PointHistoryAdapter extends PointRecordAdapter {

    public PointHistoryAdapter(Context context, List<String> groupTitles, List<List<GetPointRecordsResponse.PointRecord>> childItems) {
        super(context, groupTitles, childItems);
    }
}
