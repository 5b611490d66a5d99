/*
 * Builds an HTTP/1.1 request line from the method, a target and the protocol, where
 * isAbsoluteFormRequest decides whether the target is the whole URL or only its encoded path and
 * query.
 */
package com.walletconnect;

import java.net.Proxy;

import okhttp3.HttpUrl;

public final class RequestLineBuilder {
    public static String buildRequestLine(HttpRequest request,
                                          Proxy.Type proxyType) {
        StringBuilder builder = new StringBuilder();
        builder.append(request.method())
                .append(' ');
        if (isAbsoluteFormRequest(request, proxyType)) {
            builder.append(request.url());
        } else {
            // For path "/a" and query "b=1" a GET gives "GET /a?b=1 HTTP/1.1".
            builder.append(requestPath(request.url()));
        }
        builder.append(" HTTP/1.1");
        return builder.toString();
    }

    // A plain HTTP request sent through an HTTP proxy carries the full URL.
    public static boolean isAbsoluteFormRequest(HttpRequest request,
                                                Proxy.Type proxyType) {
        return !request.isHttps() && proxyType == Proxy.Type.HTTP;
    }

    public static String requestPath(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        // A null query, meaning the URL has no '?', leaves the path unchanged.
        if (query != null) {
            path = path + '?' + query;
        }
        return path;
    }
}
