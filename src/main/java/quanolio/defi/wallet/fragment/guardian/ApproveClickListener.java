/*
 * Holds everything needed to submit one guardian approval from a dialog. A click does nothing
 * unless the view is selected; otherwise it dismisses the dialog and opens GasTokenPicker with a
 * SubmitApproveCallback, which later reads fragment, approve, input and position back from this
 * listener.
 */
package quanolio.defi.wallet.fragment.guardian;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import java.lang.ref.WeakReference;

import quanolio.defi.wallet.views.EditCodeText;
import quanolio.defi.walletsdk.model.response.guardian.GetGuardianApproveListResponse;
import com.walletconnect.GasTokenPicker;

public class ApproveClickListener implements View.OnClickListener {
    public final MeProtectListFragment fragment;
    public final TextView view;
    public final AlertDialog dialog;
    public final GetGuardianApproveListResponse.GuardianNeedApprove approve;
    public final EditCodeText input;
    public final int position;
    /**
     * The fields are read by SubmitApproveCallback after the picker returns, so the text in input
     * is taken at that time, not at click time.
     */
    public ApproveClickListener(MeProtectListFragment fragment, 
    TextView view, 
    AlertDialog dialog,
    GetGuardianApproveListResponse.GuardianNeedApprove approve,
    EditCodeText input,
    int position) {
        this.fragment = fragment;
        this.view = view;
        this.dialog = dialog;
        this.approve = approve;
        this.input = input;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!view.isSelected()) {
            return;
        }
        dialog.dismiss();
        GasTokenPicker.show(new WeakReference<>(MeProtectListFragment.getHostActivity(fragment)),
                52, false, new SubmitApproveCallback(this));
    }
}
