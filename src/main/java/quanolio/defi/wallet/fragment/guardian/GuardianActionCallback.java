/*
 * Routes the two choices of a FeeDialogs prompt for one guardian of MeProtectListFragment: a leads
 * to GuardianDisableCallback and b to GuardianEnableCallback, each built on this object so it can
 * read fragment, guardian and position.
 */
package quanolio.defi.wallet.fragment.guardian;

import com.walletconnect.FeeDialogs;
import com.walletconnect.SecurityCheck;

import java.lang.ref.WeakReference;

import quanolio.defi.walletsdk.model.response.guardian.Guardian;

/**
 * Each enable or disable choice passes through SecurityCheck.show before a follow-up callback updates the
 * guardian at the stored position.
 */
public class GuardianActionCallback extends FeeDialogs.j {

    public final MeProtectListFragment fragment;
    public final Guardian guardian;
    public final int position;
    public GuardianActionCallback(MeProtectListFragment fragment, Guardian guardian, int position) {
        this.fragment = fragment;
        this.guardian = guardian;
        this.position = position;
    }
    @Override
    public void a(int paymaterTokenType) {
        SecurityCheck.show(new WeakReference<>(MeProtectListFragment.getHostActivity(fragment)), 2,
                new GuardianDisableCallback(this));

    }
    @Override
    public void b(int paymaterTokenType) {
        SecurityCheck.show(new WeakReference<>(MeProtectListFragment.getHostActivity(fragment)), 2,
                new GuardianEnableCallback(this));
    }
}
