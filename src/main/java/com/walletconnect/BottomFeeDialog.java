package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

/**
 * The fee chooser of wallets that are not smart wallets: one row per fee option of the
 * transaction being prepared (its token, and the fee shown with its layer). Picking a row makes
 * that option the selected one (its index, and whether the balance covers it, go on the response
 * too) and tells the listener. The options and the selection are ActivityStatusUtils'; TransferFeeDialog works
 * on WalletScreenHelper's.
 */
public class BottomFeeDialog extends ListChooserDialog {

    public interface FeeDialogActionListener {
        void onFeeChanged();
    }

    public BaseActivity activity;
    public FeeDialogActionListener feeListener;

    public BottomFeeDialog(Context context) {
        super(context);
        setTitleText(context.getString(R.string.select_token));
        GetGasSettingResponse response = gasResponse();
        if (response != null && response.gasSetting != null && response.gasSetting.gasSettings != null) {
            List<GetGasSettingResponse.GasSetting> settings = response.gasSetting.gasSettings;
            for (int i = 0; i < settings.size(); i++) {
                addItem(i, settings.get(i).symbol, settings.get(i).feeShownLayer);
            }
        }
        setOnItemClickListener(this::choose);
    }

    /** The fee options of the transaction being prepared. */
    protected GetGasSettingResponse gasResponse() {
        return ActivityStatusUtils.gasResponse;
    }

    protected void setSelected(GetGasSettingResponse.GasSetting setting) {
        ActivityStatusUtils.selectedGasSetting = setting;
    }

    public final void choose(int index) {
        GetGasSettingResponse response = gasResponse();
        GetGasSettingResponse.GasSetting setting = response.gasSetting.gasSettings.get(index);
        response.feeIndex = index;
        response.balanceEnough = setting.balanceEnough;
        setSelected(setting);
        if (feeListener != null) {
            feeListener.onFeeChanged();
        }
    }

    public BottomFeeDialog setActivity(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public BottomFeeDialog withActivity(BaseActivity activity) {
        return setActivity(activity);
    }

    public BottomFeeDialog setFeeDialogActionListener(FeeDialogActionListener listener) {
        this.feeListener = listener;
        return this;
    }

    public BottomFeeDialog setOnFeeChangedListener(FeeDialogActionListener listener) {
        return setFeeDialogActionListener(listener);
    }
}
