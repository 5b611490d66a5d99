/*
 * Pairs a tab's display name with its url in two public, mutable fields.
 */
package quanolio.defi.wallet.model;

public class BrowserTab {
    public String name;
    public String url;

    public BrowserTab(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
