package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.GetUserBillsResponse;

/**
 * The L2 balance page's bills by month (BillsExpandableAdapter) under its short name.
 */
public class MonthlyBillsAdapter extends BillsExpandableAdapter {

    public MonthlyBillsAdapter(Context context, List<String> monthKeys, List<List<GetUserBillsResponse.Transaction>> monthGroups) {
        super(context, monthKeys, monthGroups);
    }
}
