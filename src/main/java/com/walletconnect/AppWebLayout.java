/*
 * Builds the frame and WebView once, in the constructor, and hands back the same two objects on
 * every call, so AgentWeb drives the very view sitting inside the frame.
 */
package com.walletconnect;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

/**
 * The in-app web page's layout for AgentWeb: a full-size frame holding the WebView.
 */
public class AppWebLayout implements IWebLayout<WebView, FrameLayout> {

    public final FrameLayout layout;
    public final WebView webView;

    public AppWebLayout(Activity activity) {
        layout = new FrameLayout(activity);
        webView = new WebView(activity);
        // Both sizes match the parent, so the WebView fills the frame however the frame is sized.
        layout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public FrameLayout getLayout() {
        return layout;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
