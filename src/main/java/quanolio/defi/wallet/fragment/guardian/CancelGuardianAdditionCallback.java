/*
 * Handles the outcome of cancelling a pending guardian addition for one row of
 * ProtectMeListFragment. For types 7 and 8, a records the matching addition status, drops the row
 * at position, marks the guardian as cancel-committing in GuardianContactStore and posts a
 * GuardianNeedApprove event; other types change nothing. b instead opens SecurityCheck with a
 * CancelGuardianRetryCallback built on this object, which reuses its fragment, guardian and
 * position.
 */
package quanolio.defi.wallet.fragment.guardian;

import com.walletconnect.GuardianContactStore;
import com.walletconnect.FeeDialogs;
import com.walletconnect.SecurityCheck;
import com.walletconnect.GuardianApprovals;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;

import org.greenrobot.eventbus.EventBus;

public class CancelGuardianAdditionCallback extends FeeDialogs.j {

    public final ProtectMeListFragment fragment;
    public final Guardian guardian;
    public final int position;
    public CancelGuardianAdditionCallback(ProtectMeListFragment fragment, Guardian guardian, int position) {
        this.fragment = fragment;
        this.guardian = guardian;
        this.position = position;
    }

    @Override
    public void a(int type) {
        if (type == 7 
        || type == 8) {
            // Type 8 marks the addition as rejected, type 7 as retry after a nonce error
            int guardianAdditionStatus = GuardianApprovals.f.GUARDIAN_ADDITION_NONCE_ERROR_RETRY.ordinal();
            if (type == 8) {
                guardianAdditionStatus = GuardianApprovals.f.GUARDIAN_ADDITION_REJECTED.ordinal();
            }

            GuardianApprovals.getInstance(fragment.getContext()).B(guardian.guardian,
                    guardianAdditionStatus);
            ProtectMeListFragment.refreshGuardianList(fragment);
            // remove(position) expects position to still index this guardian's row, because
            // removing by index from a list that has changed drops whichever entry now sits there.
            ProtectMeListFragment.getGuardianList(fragment).remove(position);
            ProtectMeListFragment.notifyDataChanged(fragment);

            // The status is set on the guardian before the store call, so the saved record carries
            // cancelGuardianAdditionCommitting.
            guardian.guardianStatus = GuardianStatus.cancelGuardianAdditionCommitting.ordinal();
            GuardianContactStore.get(APP.getInstance()).s(guardian);
            fragment.removeGuardianItem(guardian.guardian, position);
            EventBus.getDefault().post(new EventBusBase(EventBusType.GuardianNeedApprove));
        }
    }

    @Override
    public void b(int type) {
        SecurityCheck.show(new WeakReference<>(fragment.getActivity()), 2,
            new CancelGuardianRetryCallback(this));

    }
}
