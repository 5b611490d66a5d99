/*
 * Reply with one boolean result flag, false when the key is absent.
 */
package quanolio.defi.walletsdk.model.response.defi;

public class ReferCodeSetResponse {
    public boolean result;
}
