package com.walletconnect;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

/**
 * Whether a backend reply's resultInfo reports success (code 0); a missing resultInfo or code is
 * a failure.
 */
public class ResponseUtils {

    public static boolean isSuccess(ResultInfo resultInfo) {
        return resultInfo != null && resultInfo.code != null && resultInfo.isSuccessful();
    }

    public static boolean isSuccessful(ResultInfo resultInfo) {
        return isSuccess(resultInfo);
    }
}
