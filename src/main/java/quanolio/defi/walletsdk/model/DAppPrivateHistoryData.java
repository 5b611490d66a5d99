/*
 * Public mutable pair of a URL string and a notAsk flag.
 */
package quanolio.defi.walletsdk.model;

public class DAppPrivateHistoryData {
    public String url;
    public boolean notAsk;
}
