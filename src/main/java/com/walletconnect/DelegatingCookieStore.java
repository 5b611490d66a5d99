package com.walletconnect;

import java.util.List;

/**
 * A cookie store that hands its work to a cookie jar set later: d sets the jar, a removes it,
 * b saves the cookies of a response for its url, c loads the cookies for a url.
 */
public interface DelegatingCookieStore {
    void a();

    void b(oj3 url, List<np0> cookies);

    List<np0> c(oj3 url);

    void d(op0 cookieJar);
}
