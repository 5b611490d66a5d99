/*
 * Follow-up to CancelGuardianAdditionCallback after the SecurityCheck step, reading fragment,
 * guardian and position from that listener. a ignores its argument; c, for types 7 and 8, records
 * the addition status, refreshes the list, posts GuardianNeedApprove and leaves the row handling
 * to ProtectMeListFragment.handleCancelResult.
 */
package quanolio.defi.wallet.fragment.guardian;

import com.walletconnect.SecurityCheck;
import com.walletconnect.GuardianApprovals;

import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;

public class CancelGuardianRetryCallback extends SecurityCheck.d {
    public final CancelGuardianAdditionCallback listener;

    public CancelGuardianRetryCallback(CancelGuardianAdditionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void a(int type) {

    }

    @Override
    public void c(int type) {
        if (type == 7 
        || type == 8) {
            // Type 8 marks the addition as rejected, type 7 as retry after a nonce error
            int guardianAdditionStatus = GuardianApprovals.f.GUARDIAN_ADDITION_NONCE_ERROR_RETRY.ordinal();
            if (type == 8) {
                guardianAdditionStatus = GuardianApprovals.f.GUARDIAN_ADDITION_REJECTED.ordinal();
            }
            GuardianApprovals.getInstance(listener.fragment.getContext()).B(listener.guardian.guardian,
                    guardianAdditionStatus);
            ProtectMeListFragment.refreshGuardianList(listener.fragment);

            
            EventBus.getDefault().post(new EventBusBase(EventBusType.GuardianNeedApprove));
            // Unlike CancelGuardianAdditionCallback.a, no row is removed here; the type is passed
            // on so handleCancelResult can act on it, and this runs after the event has been
            // posted.
            ProtectMeListFragment.handleCancelResult(listener.fragment, listener.guardian, listener.position, type);
        }
    }
}
