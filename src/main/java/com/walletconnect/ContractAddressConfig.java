package com.walletconnect;

import android.content.Context;

/** The layer-2 exchange's addresses under the name the trade panel and activity rows use: ContractAddressUtil's instance. */
public final class ContractAddressConfig {

    private ContractAddressConfig() {
    }

    public static ContractAddressUtil getInstance(Context context) {
        return ContractAddressUtil.getInstance(context);
    }
}
