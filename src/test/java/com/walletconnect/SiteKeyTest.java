/*
 * Checks SiteKey.registrableDomain on typed URLs that vary in scheme, letter case, port, subdomain
 * and fragment, and on input that has no host at all.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The DApp search history files a typed URL under a known dapp when their site keys match. */
public class SiteKeyTest {

    @Test
    public void siteKeyIsTheRegistrableDomain() {
        // Scheme, subdomain, path and fragment are dropped and case is lowered, so different ways
        // of typing one site share a key. localhost and an IPv4 address come back whole, without
        // the port.
        assertEquals("example.org", SiteKey.registrableDomain("https://app.example.org/#/swap?x=1"));
        assertEquals("example.org", SiteKey.registrableDomain("APP.Example.org/path"));
        assertEquals(SiteKey.registrableDomain("https://example.org"), SiteKey.registrableDomain("http://www.example.org/a"));
        assertEquals("localhost", SiteKey.registrableDomain("http://localhost:8080/"));
        assertEquals("127.0.0.1", SiteKey.registrableDomain("http://127.0.0.1:8080/x"));
    }

    @Test
    public void noHostGivesAnEmptyKey() {
        assertEquals("", SiteKey.registrableDomain(null));
        assertEquals("", SiteKey.registrableDomain("  "));
        assertEquals("", SiteKey.registrableDomain("http://"));
    }
}
