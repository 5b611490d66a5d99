package com.walletconnect;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

/**
 * Whether a red packet response's result info is a success; ResponseUtils holds the rule.
 */
public class wl9 {
    public static boolean a(ResultInfo resultInfo) {
        return ResponseUtils.isSuccess(resultInfo);
    }
}
