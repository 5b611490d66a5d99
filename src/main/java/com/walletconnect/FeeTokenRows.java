package com.walletconnect;

import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

/** The fee-token rows of the gas setting card. */
public class FeeTokenRows {

    /** The tag a fee row carries: its position and the gas setting it offers. */
    public static class b {
        public final int a;
        public final GetGasSettingResponse.GasSetting b;

        public b(int a, GetGasSettingResponse.GasSetting b) {
            this.a = a;
            this.b = b;
        }
    }
}
