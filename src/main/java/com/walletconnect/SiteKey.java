package com.walletconnect;

import java.net.URI;

/** Site keys for the DApp browser. */
public class SiteKey {

    /**
     * The registrable domain of a URL: its host's last two labels ("https://app.example.org/#/x"
     * gives "example.org"); an IP address or one-label host as it stands. A URL without a scheme
     * is read as http. "" when no host can be read.
     */
    public static String registrableDomain(String url) {
        if (url == null || url.trim().isEmpty()) {
            return "";
        }
        String text = url.trim();
        if (!text.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
            text = "http://" + text;
        }
        String host;
        try {
            host = new URI(text.replace(" ", "%20")).getHost();
        } catch (Exception e) {
            return "";
        }
        if (host == null || host.isEmpty()) {
            return "";
        }
        host = host.toLowerCase();
        if (host.matches("[0-9.]+") || host.contains(":")) {
            return host;
        }
        String[] labels = host.split("\\.");
        if (labels.length <= 2) {
            return host;
        }
        return labels[labels.length - 2] + "." + labels[labels.length - 1];
    }
}
