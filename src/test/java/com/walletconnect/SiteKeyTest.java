package com.walletconnect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The DApp search history files a typed URL under a known dapp when their site keys match. */
public class SiteKeyTest {

    @Test
    public void siteKeyIsTheRegistrableDomain() {
        assertEquals("example.org", ji9.a("https://app.example.org/#/swap?x=1"));
        assertEquals("example.org", ji9.a("APP.Example.org/path"));
        assertEquals(ji9.a("https://example.org"), ji9.a("http://www.example.org/a"));
        assertEquals("localhost", ji9.a("http://localhost:8080/"));
        assertEquals("127.0.0.1", ji9.a("http://127.0.0.1:8080/x"));
    }

    @Test
    public void noHostGivesAnEmptyKey() {
        assertEquals("", ji9.a(null));
        assertEquals("", ji9.a("  "));
        assertEquals("", ji9.a("http://"));
    }
}
