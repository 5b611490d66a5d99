/*
 * Keeps volume as a decimal string, so a 19-digit value like the sample stays exact where a double
 * would round it.
 */
package quanolio.defi.walletsdk.model.response;

public class SingleResultVolumeResponse {
    /*
    {
        "volume": "2989367738881075305"
    }
     */

    /**
     * volume : 2989367738881075305
     */
    public String volume;
}
