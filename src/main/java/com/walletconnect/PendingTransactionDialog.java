package com.walletconnect;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.model.MixRecord;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;

/**
 * A pending UserOp of the activity list: speed it up (resend with more gas) or cancel it (replace
 * it with an empty one). Either way the op stored for the record's hash is resent through
 * UserOpGasManager.speedUp, which opens the speed-up screen on success.
 */
public class PendingTransactionDialog extends AlertDialogBuilder {

    public final BaseActivity activity;
    public final MixRecord record;

    public PendingTransactionDialog(BaseActivity activity, MixRecord record) {
        super(activity);
        this.activity = activity;
        this.record = record;
        setTitle(activity.getString(R.string.gas_speed_up_title));
        setContent(activity.getString(R.string.gas_speed_up_content));
        setLeftText(activity.getString(R.string.cancel_transaction));
        setRightText(activity.getString(R.string.speed_up));
        leftListener = v -> resend(true);
        rightListener = v -> resend(false);
    }

    /** Resends the stored op of the record; without one there is nothing to resend. */
    public final void resend(boolean isCancel) {
        // a record built from an activity (as UserOpGasManager.loadPendingRecord builds it) has its hash there
        String hash = record.txId != null ? record.txId : record.data instanceof GetActivitiesResponse.GetActivitiesResponseData
                ? ((GetActivitiesResponse.GetActivitiesResponseData) record.data).txHash : null;
        ApproveTxUserOpRequest request = hash == null ? null : UserOpManager.getInstance(activity).E(hash);
        if (request == null) {
            AppToast.showError(activity.getString(R.string.get_userop_error));
            return;
        }
        UserOpGasManager.speedUp(activity, request, isCancel, null);
    }
}
