/*
 * Stand-in for AgentWeb's DefaultWebClient (the AgentWeb library, com.just.agentweb, is not
 * served): how links to other apps are opened, and which schemes are web pages.
 */
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    static boolean isWebScheme(String scheme) {
        String s = scheme.toLowerCase(java.util.Locale.ROOT);
        return s.equals("http") || s.equals("https") || s.equals("about") || s.equals("file")
                || s.equals("data") || s.equals("javascript");
    }
}
