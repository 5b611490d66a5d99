/*
 * Stand-in for AgentWeb's IWebLayout (the AgentWeb library, com.just.agentweb, is not served):
 * the view group AgentWeb puts into its parent, and the WebView inside it.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {

    V getLayout();

    T getWebView();
}
