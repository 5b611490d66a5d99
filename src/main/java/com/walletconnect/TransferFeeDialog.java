package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

/**
 * BottomFeeDialog under the short names the transfer screens use (w the host, y what picking a
 * fee does), over the fee options they prepare in WalletScreenHelper (c_3, with the selection in d_3).
 */
public class TransferFeeDialog extends BottomFeeDialog {

    public abstract static class e implements FeeDialogActionListener {
        public abstract void a();

        @Override
        public void onFeeChanged() {
            a();
        }
    }

    public TransferFeeDialog(Context context) {
        super(context);
    }

    @Override
    protected GetGasSettingResponse gasResponse() {
        return WalletScreenHelper.c_3;
    }

    @Override
    protected void setSelected(GetGasSettingResponse.GasSetting setting) {
        WalletScreenHelper.d_3 = setting;
    }

    public TransferFeeDialog w(BaseActivity activity) {
        setActivity(activity);
        return this;
    }

    public TransferFeeDialog y(e listener) {
        setFeeDialogActionListener(listener);
        return this;
    }
}
