package quanolio.defi.wallet.fragment.guardian;

import quanolio.defi.walletsdk.model.eventbusData.hebao.GuardianStatusEvent;

/**
 * The "recent activity" page of an address's detail screen: the activity between this wallet and
 * the address (GuardianActivityListFragment), redrawn when the address is renamed and reloaded
 * when its guardian status changes.
 */
public class GuardianActionFragment extends GuardianActivityListFragment {

    /** Rows name the address through the contacts, so a new name only needs a redraw. */
    public void onUserNameUpdated(String address, String name, String tag) {
        if (adapter != null && address != null && address.equalsIgnoreCase(this.address)) {
            adapter.notifyDataSetChanged();
        }
    }

    /** A status change of this address brings new activity: the list starts again from its first page. */
    public void onGuardianStatusChanged(GuardianStatusEvent event) {
        if (adapter != null && event.getGuardian() != null && event.getGuardian().equalsIgnoreCase(address)) {
            onLoadingShown();
        }
    }
}
