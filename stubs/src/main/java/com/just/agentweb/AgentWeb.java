/*
 * Stand-in for AgentWeb (the library com.just.agentweb is not served): a WebView put into a
 * parent view, set up through the builder chain the screens use, loading a URL, going back,
 * calling JS and reloading.
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps AgentWeb's builder chain around one WebView. The progress indicator, error view, security
 * type and ways of opening other pages are accepted and dropped. Each getter that in AgentWeb
 * returns a separate helper (settings, JS access, URL loader, life cycle, web creator) returns
 * this same object here.
 */
public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public static PreAgentWeb with(Activity activity) {
        return new PreAgentWeb(activity);
    }

    public static PreAgentWeb with(Fragment fragment) {
        return new PreAgentWeb(fragment.requireActivity());
    }

    public final WebView webView;

    AgentWeb(WebView webView) {
        this.webView = webView;
    }

    /** Goes one page back; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public AgentWeb getAgentWebSettings() {
        return this;
    }

    public WebSettings getWebSettings() {
        return webView.getSettings();
    }

    public AgentWeb getJsAccessEntrace() {
        return this;
    }

    public void callJs(String js) {
        webView.evaluateJavascript(js, null);
    }

    public AgentWeb getUrlLoader() {
        return this;
    }

    public void reload() {
        webView.reload();
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    /** The builder; ready() and go(url) finish it. */
    public static class PreAgentWeb {
        final Context context;
        ViewGroup parent;
        ViewGroup.LayoutParams params;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;
        IWebLayout webLayout;
        boolean interceptUnknownUrl;
        final Map<String, Object> jsInterfaces = new LinkedHashMap<>();
        AgentWeb agentWeb;

        PreAgentWeb(Context context) {
            this.context = context;
        }

        public PreAgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public PreAgentWeb useDefaultIndicator() {
            return this;
        }

        public PreAgentWeb setWebChromeClient(android.webkit.WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public PreAgentWeb setWebViewClient(android.webkit.WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public PreAgentWeb setMainFrameErrorView(int layoutRes, int clickId) {
            return this;
        }

        public PreAgentWeb setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb setWebLayout(IWebLayout layout) {
            this.webLayout = layout;
            return this;
        }

        public PreAgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public PreAgentWeb interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb addJavascriptInterface(String name, Object object) {
            jsInterfaces.put(name, object);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return this;
        }

        /** Builds the WebView into the parent (once). */
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        public PreAgentWeb ready() {
            if (agentWeb != null) {
                return this;
            }
            WebView webView;
            if (webLayout != null) {
                webView = webLayout.getWebView();
                parent.addView(webLayout.getLayout(), params);
            } else {
                webView = new WebView(context);
                parent.addView(webView, params);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            if (webViewClient instanceof WebViewClient) {
                ((WebViewClient) webViewClient).interceptUnknownUrl = interceptUnknownUrl;
            }
            webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
            webView.setWebChromeClient(webChromeClient != null ? webChromeClient : new WebChromeClient());
            for (Map.Entry<String, Object> js : jsInterfaces.entrySet()) {
                webView.addJavascriptInterface(js.getValue(), js.getKey());
            }
            agentWeb = new AgentWeb(webView);
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            if (url != null) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
