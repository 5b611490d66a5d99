package com.walletconnect;

import java.net.URI;

/**
 * Domains of the pages the DApp browser opens.
 */
public class DomainUtils {

    /**
     * The registrable part of a URL's host: its last two labels ("https://app.example.org/x" gives
     * "example.org"). An IP address or a one-label host is returned whole; a URL without a host
     * gives "".
     */
    public static String getTopDomain(String url) {
        if (url == null || url.trim().isEmpty()) {
            return "";
        }
        String value = url.trim();
        if (!value.contains("://")) {
            value = "https://" + value;
        }
        String host;
        try {
            host = new URI(value).getHost();
        } catch (Exception e) {
            return "";
        }
        if (host == null || host.isEmpty()) {
            return "";
        }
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
