/*
 * Wraps the StakeProduct list under the key markets; null when absent.
 */
package quanolio.defi.walletsdk.model.response.defi;

import java.util.List;

public class StakeProductInfoResponse {
    public List<StakeProduct> markets;


}
