package com.walletconnect;

import android.content.Context;

import androidx.annotation.NonNull;

import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

/**
 * The V3 gas chooser of a business type under the name ActionCallbacks uses; FeeTokenDialog
 * builds it, with the layer switch live for types other than 9999 and 0.
 */
public class GasSelectorProDialog extends FeeTokenDialog {

    public GasSelectorProDialog(int actionType, @NonNull Context context) {
        super(actionType, context);
    }

    /** Must be called before show(), as setGasSetting does the first render. */
    public GasSelectorProDialog setGasSettingResponse(GetGasSettingResponse response) {
        setGasSetting(response);
        return this;
    }
}
