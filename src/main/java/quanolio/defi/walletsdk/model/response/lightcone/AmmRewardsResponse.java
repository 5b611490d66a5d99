/*
 * Holds two reward lists, current and last day, mapped by field name with no Gson annotations.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import java.util.List;

public class AmmRewardsResponse {
    public List<GetUserAllRewardsResponseData> current;
    public List<GetUserAllRewardsResponseData> lastDay;
}
