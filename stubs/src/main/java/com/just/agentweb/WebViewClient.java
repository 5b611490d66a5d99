/*
 * Stand-in for AgentWeb's WebViewClient (the AgentWeb library, com.just.agentweb, is not served):
 * the platform client, which also keeps the page from opening links of other schemes than web
 * ones when the AgentWeb it serves intercepts unknown URLs.
 */
package com.just.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    boolean interceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if (interceptUnknownUrl && scheme != null && !DefaultWebClient.isWebScheme(scheme)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
