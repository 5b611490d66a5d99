/*
 * Adapts a plain string to a text-only tab for FlycoTabLayout's CustomTabEntity interface.
 */
package quanolio.defi.wallet.model;

import com.flyco.tablayout.listener.CustomTabEntity;

public class StrTabEntity implements CustomTabEntity {
    public String name;

    public StrTabEntity(String name) {
        this.name = name;
    }

    @Override
    public String getTabTitle() {
        return name;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 is not a valid Android resource id, so neither the selected nor the unselected state
        // shows an icon.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
