/*
 * When c runs, it submits the approval held by ApproveClickListener with the code read from its
 * input at that moment and its position; a does nothing.
 */
package quanolio.defi.wallet.fragment.guardian;

import com.walletconnect.SecurityCheck;

public class SubmitApproveCallback extends SecurityCheck.d {
    public final ApproveClickListener listener;

    public SubmitApproveCallback(ApproveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(int type) {

    }

    @Override
    public void c(int type) {
        MeProtectListFragment.submitGuardianApprove(listener.fragment, listener.approve, listener.input.getInputString(), listener.position);
    }
}
