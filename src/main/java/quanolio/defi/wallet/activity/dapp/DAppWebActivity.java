/*
 * Hosts a dApp inside an AgentWeb WebView and acts as its Ethereum provider. onCreate resolves the
 * dApp record and page URL, loads two scripts, and injects them at page start, or at page finish
 * when the URL contains "wepiggy". The page then posts JSON requests to JsBridge through the
 * "_tw_" interface. Signing and transaction requests go to WalletConnectSignMsg under its default
 * request code, and onActivityResult turns the returned id and result into
 * window.ethereum.sendResponse or sendError calls; other requests are answered inline. The static
 * open helpers check remote settings before launching and may show a per-URL notice dialog, saving
 * the user's choice in browse history.
 */
package quanolio.defi.wallet.activity.dapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.walletconnect.AndroidBug5497Workaround;
import com.walletconnect.DappOpenNoticeDialog;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.DarkMode;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.n2a;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DappWebLayout;
import com.walletconnect.AppDialog;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DappConfirmDialog;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.List;
import java.util.Locale;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.walletconnect.WalletConnectSignMsg;
import quanolio.defi.wallet.databinding.ActivityDappWebBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.walletsdk.model.DAppPrivateHistoryData;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse.DappData;
import quanolio.defi.walletsdk.walletconnect.Session;

import org.json.JSONObject;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.ShareImageUtils;

public class DAppWebActivity extends BaseActivity {

    /**
     * Set in bindLayout; onCreate reads titleText from it, and the SSL handler skips its dialog
     * while it is null.
     */
    public ActivityDappWebBinding binding;
    /**
     * Assigned from go() near the end of onCreate; the bridge, the result handler, the menu
     * actions and onDestroy all call through it, so they require onCreate to have finished.
     */
    public AgentWeb agentWeb;
    /**
     * Never null after onCreate: it holds either the settings lookup result or a record built from
     * the intent's url and title.
     */
    public GetDappconifgResponse.DappData dappData;
    /**
     * Tag from the intent; together with dappData it selects the page URL in resolveUrl, so it
     * must be set before the first resolveUrl call.
     */
    public String tag;
    /**
     * Read once from R.raw.bridge and passed unchanged to callJs on each injection.
     */
    public String bridgeScript;
    /**
     * Formatted once in onCreate with the chain id and RPC URL current at that moment; nothing
     * here rebuilds it later.
     */
    public String providerScript;
    /**
     * True once the scripts were injected for the current load; reloadPage clears it so
     * onPageFinished may inject again.
     */
    public boolean jsInjected;
    /**
     * Held across each injectScripts call and the jsInjected update that follows it.
     */
    public final Object injectLock = new Object();
    /**
     * Chooses when injection happens: true injects on every page start; onCreate sets it false for
     * URLs containing "wepiggy", which moves injection to the first page finish.
     */
    public boolean injectEnabled = true;
    /**
     * Set in onCreate and cleared in onDestroy; the SSL error handler returns without a dialog
     * once it is null.
     */
    public BaseActivity currentActivity;
    /**
     * Latest menu dialog; reloadPage dismisses it, so reloadPage must only be reached after
     * showMenuDialog has run.
     */
    public AppDialog menuDialog;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dapp_web);
        try {
            // Any exception from the AndroidBug5497Workaround call is swallowed, so the screen
            // still opens without it.
            AndroidBug5497Workaround.assistActivity(this);
        } catch (Exception exception) {
        }
    }

    @Override
    public void initView() {
        // 18 dp is converted to pixels for the current density with DensityUtil before it is
        // passed as the last drawable argument.
        binding.contentLayout.setBackground(AppResources.createGradientDrawable(0, 0, AppResources.getColor(R.color.gray_F5F6F7), 1, DensityUtil.dp2px(this, 18f)));
    }

    @Override
    public void initData() {
        // The back button walks the web history, the right icon opens the menu and the left icon
        // closes the screen.
        binding.imageView.setOnClickListener(this::onBackClicked);
        binding.rightIconView.setOnClickListener(this::onMoreClicked);
        binding.leftIconView.setOnClickListener(this::onCloseClicked);
    }

    private String resolveUrl() {
        // The result depends on both dappData and tag as they are at the moment of the call; it
        // serves as the dApp's identity for allowance checks, sharing and sign requests.
        return RemoteSettings.getTagPage(dappData, tag);
    }

    @Override
    public void initOther() {
    }

    private void onBackClicked(View view) {
        // AgentWeb's back() reports whether it went back in the page history; when there is
        // nothing to return to, the activity finishes.
        if (!agentWeb.back()) {
            finish();
        }
    }

    private void onMoreClicked(View view) {
        showMenuDialog();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // binding must already be set when super.onCreate returns, since the next lines use it.
        super.onCreate(savedInstanceState);
        // Kept so the SSL dialog builder has a context and so teardown can be detected after
        // onDestroy.
        currentActivity = this;

        String url = getIntent().getStringExtra("url");
        binding.titleText.setText(getIntent().getStringExtra("title"));

        // Looks the URL up in the remote settings; a null result means no record was found for it.
        dappData = RemoteSettings.get(APP.getInstance())
                .F(1, url);
        // Builds a fallback record from the intent extras so later code can read dappData.url and
        // dappData.name without null checks.
        if (dappData == null) {
            DappData dappData = new DappData();
            this.dappData = dappData;
            dappData.url = url;
            this.dappData.name = getIntent().getStringExtra("title");
            if (TextChecks.isEmpty(this.dappData.name)) {
                this.dappData.name = url;
            }
        }
        // Runs before tag is read; resolveUrl is first called only after tag is set below.
        RemoteSettings.readTagUrls(this, dappData);

        tag = getIntent().getStringExtra("tag");
        onPreInit();


        // Times only the two script loads below; the duration is logged under TIME.
        long start = System.currentTimeMillis();

        bridgeScript = readRawResource(R.raw.bridge);
        // The chain id from TransactionServiceState.A and the RPC URL from the shared registry are
        // fixed into the provider script here.
        providerScript = buildProviderScript(TransactionServiceState.A, SharedContractRegistry
                .getShared(getApplicationContext()).q());
        Log.i("TIME", "COST>> " + (System.currentTimeMillis() - start));

        // AgentWeb is built on binding.webView at match-parent size (-1, -1); the page does not
        // load until go() later, after injectEnabled has been decided.
        AgentWeb.PreAgentWeb agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.webView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedIcon(WebView view, Bitmap icon) {
                        super.onReceivedIcon(view, icon);

                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);

                    }

                    @Override
                    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                        super.onReceivedTouchIconUrl(view, url, precomposed);
                    }
                })
                .addJavascriptInterface("_tw_", new JsBridge())
                .setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Log.i("TAG-onPageFinished", url);

                        String title = binding.titleText.getText().toString().trim();
                        if ((TextChecks.isEmpty(title) || title.startsWith("http")) && TextChecks.isNotEmpty(view.getTitle())) {
                            binding.titleText.setText(view.getTitle());
                        }
                        // The activity title is updated on every finish, even when the header text
                        // is kept.
                        DAppWebActivity.this.setTitle(view.getTitle());

                        // Only the deferred mode injects here, when injectEnabled is false and
                        // nothing was injected in this load. Example: a "wepiggy" URL gets the
                        // scripts at its first finish; after reloadPage clears jsInjected, the
                        // next finish injects again.
                        if (!jsInjected && !injectEnabled) {
                            synchronized (injectLock) {
                                injectScripts(view);
                                jsInjected = true;
                            }
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Log.i("TAG-onPageStarted", url);

                        // Default mode injects at every page start, including navigations inside
                        // the dApp, so each new document gets the provider.
                        if (injectEnabled) {
                            synchronized (injectLock) {
                                injectScripts(view);
                                jsInjected = true;
                            }
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                        // After onDestroy, or before binding exists, the handler returns without
                        // calling proceed or cancel.
                        if (currentActivity == null || binding == null) {
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                        String message = "";
                        // Four error kinds get their own message; any other kind leaves the
                        // message empty, so only the continue prompt follows a leading space.
                        switch (error.getPrimaryError()) {

                            case SslError.SSL_UNTRUSTED:
                                message = AppResources.getString(R.string.ssl_date_invalid);
                                break;
                            case SslError.SSL_EXPIRED:
                                message = AppResources.getString(R.string.ssl_expired);
                                break;
                            case SslError.SSL_IDMISMATCH:
                                message = AppResources.getString(R.string.ssl_idmismatch);
                                break;
                            case SslError.SSL_NOTYETVALID:
                                message = AppResources.getString(R.string.ssl_not_yet_valid);
                                break;
                        }
                        message += " " + AppResources.getString(R.string.ssl_continue);
                        builder.setTitle(AppResources.getString(R.string.ssl_warning));
                        builder.setMessage(message);
                        // Continue lets the load go ahead despite the certificate error; Cancel
                        // stops it.
                        builder.setPositiveButton(R.string.lab_continue, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.proceed();
                            }
                        });
                        builder.setNegativeButton(R.string.lab_cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        if (request == null) {
                            return null;
                        }
                        // Only logs the URL; every path ends in the superclass call, so no
                        // response is substituted here.
                        String method = request.getMethod();
                        String requestUrl = request.getUrl().toString();
                        Log.i("TAG-Intercept", requestUrl);
                        if (method.equalsIgnoreCase("GET")) {
                            if (requestUrl.contains("css")) {
                            } else
                                if (!request
                                        .isForMainFrame() && !requestUrl.contains(".js") && !requestUrl.contains("json") && !requestUrl.contains("css")) {
                                }
                        }
                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.i("TAG-shouldOverride", url);
                        if (url.startsWith("wc")) {

                        }
                        // Returning false on every path lets the WebView load the URL itself,
                        // including URLs starting with "wc".
                        return false;
                    }

                })
                .setMainFrameErrorView(com.just.agentweb.filechooser.R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new DappWebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready();

        // Remote WebView debugging is turned on only in the test environment.
        if (QuanolioApiConfig.isTestEnvironment()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Must be decided before go() so that the first page start already sees the chosen
        // injection mode.
        if (resolveUrl().contains("wepiggy")) {
            injectEnabled = false;
        }

        // Starts loading the resolved page and keeps the ready AgentWeb instance for later calls.
        this.agentWeb = agentWeb.go(resolveUrl());
        WebSettings webSettings = this.agentWeb.getAgentWebSettings().getWebSettings();
        // JavaScript must be enabled for the injected scripts to run; compatibility mixed-content
        // mode lets some HTTP subresources load inside HTTPS pages.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        DarkMode.applyUiMode(this);
    }

    // Receives provider requests posted by the injected page script.
    public class JsBridge {
        /**
         * Called on the WebView's JavaScript thread, not the UI thread. The message is JSON with a
         * numeric id, a name and an object field holding JSON text. Example:
         * {"id":7,"name":"estimateGas","object":"{}"} replies window.ethereum.sendResponse(7,
         * "0x0"). Any parse or lookup failure is printed, and the page gets no reply for that id.
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void postMessage(String message) {

            Log.i("TAG-postMessage", message);
            try {
                JSONObject object = new JSONObject(message);
                long id = object.getLong("id");
                String method = object.getString("name");
                // The object field carries the parameters as JSON text, which is parsed a second
                // time here.
                JSONObject params = new JSONObject(object.getString("object"));
                Log.i("TAG-request", method);

                switch (method) {
                    // Both message-signing names are sent as personal_sign with signTypedData
                    // false, and the page's data field is passed as the message.
                    case "signPersonalMessage":
                    case "signMessage": {
                        // The Custom call carries the page's request id, so the result returned in
                        // onActivityResult can be matched back to the request.
                        Session.MethodCall.Custom custom = new Session.MethodCall.Custom(id, "personal_sign"
                                , null);
                        getNavigator().f("dapp", true);
                        getNavigator().d("url", resolveUrl());
                        getNavigator().d("title", dappData.name);
                        getNavigator().f("signTypedData", false);
                        getNavigator().d("signMsg", params.getString("data"));
                        getNavigator().d("custom", new Gson().toJson(custom));
                        getNavigator().d("transaction", "");

                        // The result comes back through onActivityResult with this same request
                        // code.
                        getNavigator().k(WalletConnectSignMsg.class, WalletConnectSignMsg.defaultRequestCode);

                        break;
                    }
                    case "signTypedMessage": {
                        Session.MethodCall.Custom custom = new Session.MethodCall.Custom(id
                                , "eth_signTypedData"
                                , null);
                        getNavigator().f("dapp", true);
                        getNavigator().d("url", resolveUrl());
                        getNavigator().d("title", dappData.name);
                        getNavigator().f("signTypedData", true);
                        // raw is preferred over data; if neither exists, no signMsg value is
                        // passed at all.
                        if (params.has("raw"))
                            getNavigator().d("signMsg", params.getString("raw"));
                        else if (params.has("data"))
                            getNavigator().d("signMsg", params.getString("data"));
                        getNavigator().d("custom", new Gson().toJson(custom));
                        getNavigator().d("transaction", "");
                        getNavigator().k(WalletConnectSignMsg.class, WalletConnectSignMsg.defaultRequestCode);

                        break;
                    }
                    case "ecRecover": {

                        // The output of the n2a call for the message is compared, ignoring case,
                        // with the page's signature. A match replies with the current wallet
                        // address; anything else replies with the string "false".
                        String sigHash = n2a.u().E("personal_sign", params.getString("message"));
                        if (sigHash.equalsIgnoreCase(params.getString("signature"))) {
                            String response = "window.ethereum.sendResponse(" + id + ", \"" + CurrentWalletState.getCurrentWalletAddress(APP.getInstance()) + "\")";
                            agentWeb.getJsAccessEntrace().callJs(response);
                        } else {
                            String s = "window.ethereum.sendResponse(" + id + ", \"false\")";
                            agentWeb.getJsAccessEntrace().callJs(s);
                        }
                        break;
                    }
                    case "getBalance": {
                        // Any balance request, whatever its params, is answered with the fixed
                        // string "true".
                        String balance = "true";
                        String response = "window.ethereum.sendResponse(" + id + ", \"" + balance + "\")";
                        agentWeb.getJsAccessEntrace().callJs(response);
                        break;
                    }
                    case "estimateGas": {
                        // Every gas estimate is answered with "0x0".
                        String response = "window.ethereum.sendResponse(" + id + ", \"" + "0x0" + "\")";
                        agentWeb.getJsAccessEntrace().callJs(response);
                        break;
                    }
                    case "switchEthereumChain": {
                        String response = "window.ethereum.sendResponse(\"" + id + "\", \"" + true + "\")";
                        try {

                            // Example: chainId "0x38" loses its prefix to become "38" and parses
                            // as hex to 56. If 56 differs from TransactionServiceState.A, an alert
                            // is shown and the page gets sendError Cancelled.
                            String chainID = Numeric.cleanHexPrefix(params.getString("chainId"));
                            int chainId = new BigInteger(chainID, 16).intValue();

                            if (chainId != TransactionServiceState.A) {
                                // The alert is posted to the UI thread because this method runs on
                                // the bridge thread.
                                runOnUiThread(() -> new AppAlertDialog(DAppWebActivity.this)
                                        .p(AppResources.formatString(R.string.error_uesri_chainId,
                                                AccountUtils.getNetworkTypeName(APP.getInstance())))
                                        .w(8)
                                        .y(AppResources.getString(R.string.lab_action_desc_copy))
                                        .x(v -> {
                                        })
                                        .show());
                                response = "window.ethereum.sendError(" + id + ", [\"Cancelled\"])";
                                agentWeb.getJsAccessEntrace().callJs(response);
                                return;
                            }
                        } catch (Exception ignored) {
                            agentWeb.getJsAccessEntrace().callJs("window.ethereum.sendError(" + id + ", [\"Cancelled\"])");
                            return;
                        }
                        Log.i("TAG-postMessage", " switchEthereumChain response = " + response);
                        // The logged string quotes the id; the string actually sent is rebuilt
                        // with the id unquoted, like the other replies.
                        response = "window.ethereum.sendResponse(" + id + ", \"" + true + "\")";

                        agentWeb.getJsAccessEntrace().callJs(response);
                        break;
                    }
                    case "signTransaction": {

                        // The fee is taken from gas first, then from maxFeePerGas, else "0"; value
                        // defaults to "0" and data to an empty string.
                        String gasPrice = "0";
                        if (params.has("gas")) {
                            gasPrice = params.getString("gas");
                        } else if (params.has("maxFeePerGas")) {
                            gasPrice = params.getString("maxFeePerGas");
                        }
                        // from and to are required; if either is missing getString throws, and the
                        // request gets no reply.
                        Session.MethodCall.SendTransaction transaction = new Session.MethodCall.SendTransaction(id,
                                params.getString("from"), params.getString("to"), "", "", gasPrice, params.has(
                                "value") ?
                                params.getString("value") : "0", params.has("data") ? params.getString("data") : "");
                        getNavigator().f("dapp", true);
                        getNavigator().d("url", resolveUrl());
                        getNavigator().d("title", dappData.name);
                        // The serialized SendTransaction, which holds the request id, is passed
                        // before the signer screen is launched.
                        getNavigator().d("transaction", new Gson().toJson(transaction));
                        getNavigator().k(WalletConnectSignMsg.class, WalletConnectSignMsg.defaultRequestCode);


                        break;
                    }
                    case "requestAccounts": {
                        // Dialog and preference work is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            // Runs when the confirm dialog reports consent. It replies with a
                            // one-element address array, sets the page's address, then appends
                            // resolveUrl() to the allowance list so later requests skip the
                            // dialog. The view, notAsk and data arguments are not read.
                            private void grantAccess(long id, View view, boolean notAsk, DappData data) {
                                String response = "window.ethereum.sendResponse(" + id + ", [\"" + CurrentWalletState.getCurrentWalletAddress(getApplicationContext()) + "\"])";
                                Log.i("TAG-response", response);
                                agentWeb.getJsAccessEntrace().callJs(response);
                                agentWeb.getJsAccessEntrace().callJs("window.ethereum.setAddress(\"" + CurrentWalletState.getCurrentWalletAddress(getApplicationContext()) + "\")");
                                List<String> urls = WalletPrefsStore.readObjectList(DAppWebActivity.this, "quanolio:DAPP_ALLOWANCE", String.class);
                                // Appends without a duplicate check, so the same URL can appear
                                // more than once; checkAllowance still finds it.
                                urls.add(resolveUrl());
                                WalletPrefsStore.writeValue(DAppWebActivity.this, "quanolio:DAPP_ALLOWANCE", urls);
                            }

                            @Override
                            public void run() {
                                // URLs already in the allowance list get the address reply
                                // directly, with no dialog.
                                if (!checkAllowance()) {
                                    new DappConfirmDialog(DAppWebActivity.this)
                                            .o((view, notAsk, data) -> grantAccess(id, view, notAsk, data))
                                            .n(dappData)
                                            .p(2)
                                            .show();
                                } else {

                                    // Same reply as grantAccess, without the list update.
                                    String response = "window.ethereum.sendResponse(" + id + ", [\"" + CurrentWalletState.getCurrentWalletAddress(getApplicationContext()) + "\"])";
                                    Log.i("TAG-response", response);
                                    agentWeb.getJsAccessEntrace().callJs(response);
                                    agentWeb.getJsAccessEntrace().callJs("window.ethereum.setAddress(\"" + CurrentWalletState.getCurrentWalletAddress(getApplicationContext()) + "\")");
                                }
                            }
                        });
                    }
                    break;
                    // Unknown request names get no reply.
                    default: {
                    }
                    break;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or with no data intent, are ignored.
        if (requestCode == WalletConnectSignMsg.defaultRequestCode && data != null) {
            // A missing id defaults to 0, so the reply would go to request 0.
            long id = data.getLongExtra("id", 0L);
            String result = data.getStringExtra("result");
            // An empty result sends nothing back, leaving the request pending on the page.
            if (TextChecks.isEmpty(result)) {
                return;
            }
            // "reject" in any letter case becomes sendError Cancelled. Any other result, such as a
            // signature "0xabc", is sent as sendResponse(id, "0xabc").
            if (result.equalsIgnoreCase("reject")) {

                String response = "window.ethereum.sendError(" + id + ", [\"Cancelled\"])";
                agentWeb.getJsAccessEntrace().callJs(response);
            } else {
                String response = "window.ethereum.sendResponse(" + id + ", \"" + result + "\")";
                Log.i("TAG-response", response);
                agentWeb.getJsAccessEntrace().callJs(response);
            }
        }
    }




    /**
     * A new dialog is built on each call and stored in menuDialog so reloadPage can dismiss it.
     */
    public final void showMenuDialog() {
        menuDialog = new AppDialog(this);

        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_dapp_menu, null, false);
        menuDialog.setContentView(dialogLayout);

        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet of content height
        // pinned to the bottom.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = Gravity.BOTTOM;

        window.setAttributes(layoutParams);
        menuDialog.setCanceledOnTouchOutside(true);

        QuanolioTitleView titleView = dialogLayout.findViewById(R.id.titleView);
        titleView.setBackVisibility(View.GONE);
        titleView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialog.dismiss();
            }
        });
        // Refresh reloads the page, the browser button hands the URL to the clipboard helper, and
        // share sends it as text.
        dialogLayout.findViewById(R.id.refreshButton).setOnClickListener(this::reloadPage);
        dialogLayout.findViewById(R.id.browserButton).setOnClickListener(this::openInBrowser);
        dialogLayout.findViewById(R.id.shareButton).setOnClickListener(this::shareUrl);
        menuDialog.show();
    }

    /**
     * Case-insensitive linear search of the stored allowance list for resolveUrl(); a null list
     * counts as no grant.
     */
    public final boolean checkAllowance() {
        List<String> urls = WalletPrefsStore.readObjectList(DAppWebActivity.this, "quanolio:DAPP_ALLOWANCE", String.class);
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i)
                        .equalsIgnoreCase(resolveUrl()))
                    return true;
            }
        }
        return false;
    }

    public final void shareUrl(View view) {
        ShareImageUtils.shareText(DAppWebActivity.this, resolveUrl());
    }

    public final void openInBrowser(View view) {
        // Passes the resolved URL to WalletScreenHelper.copyToClipboard with the application
        // context.
        WalletScreenHelper.copyToClipboard(APP.getInstance(), resolveUrl());
    }

    public final void reloadPage(View view) {
        menuDialog.dismiss();
        // Clearing jsInjected lets onPageFinished inject again in deferred mode; default mode
        // injects at the reload's page start regardless.
        jsInjected = false;
        agentWeb.getUrlLoader().reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AgentWeb's own teardown follows the activity's; clearing currentActivity stops later SSL
        // callbacks from opening dialogs.
        agentWeb.getWebLifeCycle().onDestroy();
        currentActivity = null;
    }

    /**
     * Fills the template with chainId and rpcUrl. The result is JavaScript that builds
     * window.ethereum and trustwallet.solana from one config, sends trustwallet.postMessage
     * through window._tw_ as a JSON string, and sets isQuanolio. Locale.ROOT keeps %d in ASCII
     * digits, so chainId 56 yields "chainId: 56,". rpcUrl is inserted between the quotes as is.
     */
    public String buildProviderScript(long chainId, String rpcUrl) {
        String template = "(function() {\n" +
                "        var config = {\n" +
                "                ethereum: {\n" +
                "            chainId: %d,\n" +
                "                    rpcUrl: \"%s\"\n" +
                "        },\n" +
                "        solana: {\n" +
                "            cluster: \"mainnet-beta\",\n" +
                "        },\n" +
                "        isDebug: true\n" +
                "            };\n" +
                "        window.ethereum = new trustwallet.Provider(config);\n" +
                "        trustwallet.solana = new trustwallet.SolanaProvider(config);\n" +
                "        trustwallet.postMessage = (json) => {\n" +
                "            window._tw_.postMessage(JSON.stringify(json));\n" +
                "        }\n" +
                "        trustwallet.ethereum = window.ethereum;" +
                "        window.ethereum.isQuanolio = true;\n" +
                "    })();";
        return String.format(Locale.ROOT, template, chainId, rpcUrl);
    }

    // Injects the bridge script and the provider configuration into the page.
    public final void injectScripts(final WebView view) {
        // Posting to the view keeps both callJs calls on the UI thread and in order, with the
        // bridge script first and the provider script second.
        view.post(new Runnable() {
            @Override
            public void run() {

                agentWeb.getJsAccessEntrace().callJs(bridgeScript);
                agentWeb.getJsAccessEntrace().callJs(providerScript);

            }
        });
    }

    /**
     * The buffer is sized by available() and filled with one read, then decoded with the platform
     * default charset; an IOException yields an empty string, which onCreate stores as is.
     */
    public String readRawResource(int id) {
        Resources resources = getResources();
        String json = "";
        InputStream inputFlow = null;
        try {
            inputFlow = resources.openRawResource(id);
            byte[] buffer = new byte[inputFlow.available()];
            inputFlow.read(buffer);
            json = new String(buffer);
        } catch (IOException e) {
        } finally {
            try {
                if (inputFlow != null) {
                    inputFlow.close();
                }
            } catch (IOException e) {
            }
        }
        return json;
    }

    /**
     * Same as openDApp, which opens with an empty tag.
     */
    public static void start(BaseActivity activity, DappData sessionItem) {
        openDApp(activity, sessionItem);
    }

    /**
     * Same as openDAppWithTag with the given tag.
     */
    public static void start(BaseActivity activity, DappData sessionItem, String tag) {
        openDAppWithTag(activity, sessionItem, tag);
    }

    public static void openDApp(BaseActivity activity, DappData sessionItem) {
        openDAppWithTag(activity, sessionItem, "");
    }

    public static void openDAppWithTag(BaseActivity activity, DappData sessionItem, String tag) {

        // When the settings check on the URL returns false, a denial hint is shown and nothing
        // opens.
        if (!RemoteSettings.get(APP.getInstance()).q(sessionItem.url)) {
            AppToast.showHint(AppResources.getString(R.string.ssl_denied));
            return;
        }
        // With private mode on, every open goes through the notice dialog.
        boolean privateMode = (boolean) WalletPrefsStore.readValue(activity, "quanolio:DAPP_PRIVATE_MODE", false);

        List<DAppPrivateHistoryData> historyList = WalletPrefsStore
                .readObjectList(activity, "quanolio:DAPP_BROWSE_HISTORY1", DAppPrivateHistoryData.class);
        // Despite its name, true here means the notice dialog is shown. It turns false only for a
        // matching history entry marked notAsk while private mode is off.
        boolean notAsk = true;
        DAppPrivateHistoryData item = new DAppPrivateHistoryData();
        if (historyList != null) {
            for (int i = 0; i < historyList.size(); i++) {
                // URLs are compared ignoring case; with several matches, the last one becomes
                // item.
                if (historyList.get(i).url.equalsIgnoreCase(sessionItem.url)) {
                    if (!privateMode && historyList.get(i).notAsk) {
                        notAsk = false;
                    }
                    item = historyList.get(i);
                }
            }
        }
        if (notAsk) {
            // Drops the matching entry so recordHistoryAndOpen can add a fresh one with the new
            // choice; with no match, item is a new object and nothing is removed.
            historyList.remove(item);
            new DappOpenNoticeDialog(activity).o((View view, boolean b, DappData data)
                            -> recordHistoryAndOpen(historyList, activity, sessionItem, tag, view, b, data))
                    .n(sessionItem)
                    .show();
        } else {
            // Direct open: the url, title and tag extras are passed to the navigator and
            // DAppWebActivity is given to its i call; onCreate reads those same three keys.
            activity.getNavigator()
                    .d("url", sessionItem.url);
            activity.getNavigator()
                    .d("title", sessionItem.name);
            activity.getNavigator()
                    .d("tag", tag);
            activity.getNavigator()
                    .i(DAppWebActivity.class);
        }
    }

    /**
     * Called from the notice dialog callback. It saves a history entry with the dialog's url and b
     * as notAsk, so a later open of that URL with b true and private mode off skips the dialog. It
     * then launches the same way as the direct path, using sessionItem's url and name.
     */
    public static void recordHistoryAndOpen(List<DAppPrivateHistoryData> historyList, BaseActivity activity, DappData sessionItem, String tag, View view, boolean b, DappData data) {
        DAppPrivateHistoryData historyItem = new DAppPrivateHistoryData();
        historyItem.url = data.url;
        historyItem.notAsk = b;
        historyList.add(historyItem);
        WalletPrefsStore.writeValue(activity, "quanolio:DAPP_BROWSE_HISTORY1", historyList);
        activity.getNavigator()
                .d("url", sessionItem.url);
        activity.getNavigator()
                .d("title", sessionItem.name);
        activity.getNavigator()
                .d("tag", tag);
        activity.getNavigator()
                .i(DAppWebActivity.class);
    }


}
