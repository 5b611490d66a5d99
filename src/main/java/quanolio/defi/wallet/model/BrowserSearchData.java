package quanolio.defi.wallet.model;

import java.io.Serializable;

/**
 * One entry of the DApp search history: a known dapp (name, url, icon) or a bare url typed by the
 * user (name and icon empty).
 */
public class BrowserSearchData implements Serializable {
    public String name;
    public String url;
    public String icon;

    public BrowserSearchData(String name, String url, String icon) {
        this.name = name;
        this.url = url;
        this.icon = icon;
    }

    public BrowserSearchData(String url) {
        this("", url, "");
    }
}
