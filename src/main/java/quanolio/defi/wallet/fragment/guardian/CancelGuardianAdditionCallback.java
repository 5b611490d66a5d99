package quanolio.defi.wallet.fragment.guardian;

import com.walletconnect.ia3;
import com.walletconnect.kg3;
import com.walletconnect.sg3;
import com.walletconnect.v17;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles cancelling a pending guardian addition shown in ProtectMeListFragment; b() hands a retry
 * to CancelGuardianRetryCallback.
 */
public class CancelGuardianAdditionCallback extends kg3.j {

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
        // Any type other than 7 or 8 leaves storage, the list and listeners untouched.
        if (type == 7 
        || type == 8) {
            // Type 8 marks the addition as rejected, type 7 as retry after a nonce error
            int guardianAdditionStatus = v17.f.GUARDIAN_ADDITION_NONCE_ERROR_RETRY.ordinal();
            if (type == 8) {
                guardianAdditionStatus = v17.f.GUARDIAN_ADDITION_REJECTED.ordinal();
            }

            v17.h(fragment.getContext()).B(guardian.guardian,
                    guardianAdditionStatus);
            // The addition status is stored first, then the list is refreshed and the item at
            // position removed.
            ProtectMeListFragment.refreshGuardianList(fragment);
            ProtectMeListFragment.getGuardianList(fragment).remove(position);
            ProtectMeListFragment.notifyDataChanged(fragment);

            // The status is set before saving so the stored copy carries it.
            guardian.guardianStatus = GuardianStatus.cancelGuardianAdditionCommitting.ordinal();
            ia3.k(APP.getInstance()).s(guardian);
            fragment.removeGuardianItem(guardian.guardian, position);
            // GuardianNeedApprove listeners hear of it only after the list and storage have
            // changed.
            EventBus.getDefault().post(new EventBusBase(EventBusType.GuardianNeedApprove));
        }
    }

    @Override
    public void b(int type) {
        sg3.f(new WeakReference<>(fragment.getActivity()), 2,
            new CancelGuardianRetryCallback(this));

    }
}
