package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

/**
 * BottomFeeDialog under the short names the transfer screens use (w the host, y what picking a
 * fee does), over the fee options they prepare in gh3 (c_3, with the selection in d_3).
 */
public class qk1 extends BottomFeeDialog {

    public abstract static class e implements FeeDialogActionListener {
        public abstract void a();

        @Override
        public void onFeeChanged() {
            a();
        }
    }

    public qk1(Context context) {
        super(context);
    }

    @Override
    protected GetGasSettingResponse gasResponse() {
        return gh3.c_3;
    }

    @Override
    protected void setSelected(GetGasSettingResponse.GasSetting setting) {
        gh3.d_3 = setting;
    }

    public qk1 w(BaseActivity activity) {
        setActivity(activity);
        return this;
    }

    public qk1 y(e listener) {
        setFeeDialogActionListener(listener);
        return this;
    }
}
